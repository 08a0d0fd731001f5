/*
 * Finishes saving a terms agreement. It clears the manager's pre-agreement flag, tags the result
 * as SaveTermsOfAgree, records the outcome in common preferences and then passes the result on. On
 * success it stores the agreed flag and the term result as JSON. On failure it clears the flag and
 * replaces the error with SAVE_TERMS_OF_AGREE_FAIL and empty texts.
 */
package unnamed;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

public class TermsAgreeSaveListener implements NPListener {

    final NXPTermsManager termsManager;
    final NPListener listener;

    public TermsAgreeSaveListener(NXPTermsManager manager, NPListener listener) {
        this.termsManager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result) {

        // This is cleared before the outcome is checked, so it is reset on failure as well.
        termsManager.isPreAgreement = false;
        result.requestTag = NXToyRequestTag.SaveTermsOfAgree.getValue();
        NXToyCommonPreferenceController controller = NXToyCommonPreferenceController.getInstance();
        
        if(result.errorCode == 0){
        	
            // The cast expects a successful save to return NXToyTermResult.
            NXToyTermResult termresult = ((NXToyTermResult)result);
            NXLog.debug("showTermsOfAgree : " + new Gson().toJson(termresult.result.terms));
            
            if(controller != null){
            	controller.setIsTermsOfAgree(true);
            	controller.setSaveTerms(new Gson().toJson(termresult.result));
            }
        }else{
        	controller.setIsTermsOfAgree(false);
        	// The server's own code and texts are dropped, so the listener sees only the generic
        	// save-failure code.
        	result.errorCode = NXToyErrorCode.SAVE_TERMS_OF_AGREE_FAIL.getCode();
        	result.errorText = "";
        	result.errorDetail = "";
        }

        if (listener != null) {
        	listener.onResult(result);
        }
    }
}
