/*
 * Lists the second-password states, each with an int code from 0 to 4 and a text, and maps a
 * numeric code back to its state.
 */
package kr.co.callalin.npaccount.secondpassword.constants;

public enum NXPSecondPasswordState
{
	Unregistered(0, "Unregistered"),Reset(1, "Reset"),Processing(2, "Processing"),Registered(3, "Registered"),Locked(4, "Locked");
	
	private int value;
	
	private String stateDescription;
	
	NXPSecondPasswordState(int value, String description){
	    this.value = value;
	    this.stateDescription = description;
    }
	
	public int getValue(){
		return this.value;
	}

	
	public String getStateDescription(){
		return this.stateDescription;
	}
	
    /**
     * Codes 1 to 4 map to their states. Any other code, including 0, negative numbers or 5, falls
     * to Unregistered, so the result is never null. Example: 3 gives Registered, and 9 gives
     * Unregistered.
     */
    public static NXPSecondPasswordState getStateByCode(int code){
        NXPSecondPasswordState state;
        switch(code){
		case 1:
	        	
	        	state = Reset;
	        	break;
	        	
	        case 2:
	        	
	        	state = Processing;
	        	break;
	        	
	        case 3:
	        	
	        	state = Registered;
	        	break;
	        	
	        case 4:
	        	
	        	state = Locked;
	        	break;
	        	
	        default:
	        	
	        	state = Unregistered;
	        	break;
        }
        
        return state;
    }
}
