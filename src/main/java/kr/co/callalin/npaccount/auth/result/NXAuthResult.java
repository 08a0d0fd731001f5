/*
 * Wraps a response carrying a type number and a name, and it passes no request tag to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXAuthResult extends NXToyResult  {

    public ResultSet result = new ResultSet();

    /**
     * Goes through the three-argument form with empty strings, not through the two-argument
     * NXToyResult constructor that the next constructor calls.
     */
    public NXAuthResult(){
        this(0,"","");
    }

    public NXAuthResult(int responseCode, String errMsg){
        super(responseCode, errMsg);
    }

    public NXAuthResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData);
    }

    public class ResultSet extends NXClassInfo{
        public int type;
        public String name;
    }

}
