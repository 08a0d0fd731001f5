/*
 * Holds a list of achievements together with the NPGoogleGame instance it belongs to.
 */
package kr.co.callalin.android.sns;

import java.util.List;

public class NPGoogleGame$NPGPlusAcheivementResult{
	public List<NPGoogleGameAchievement> acheivements;
	final NPGoogleGame game; 
	
	public NPGoogleGame$NPGPlusAcheivementResult(NPGoogleGame g){
		game = g;
	}
	 
}
