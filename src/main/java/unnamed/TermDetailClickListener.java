/*
 * Opens a term's full text, using the NXToyTerm stored as the clicked view's tag. When the
 * dialog's global flag is set it opens a web dialog on the page server's term URL. Otherwise it
 * shows a local dialog with the term's stored contents.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.android.ui.auth.NPTermsViewDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;

public class TermDetailClickListener implements View.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public TermDetailClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NXToyTerm term = (NXToyTerm) v.getTag();
        
        if(NPAgreeTermsDialog.isGlobalFlag(dialog)){
        	//Global
           	String detailUrl = NXToyServerURL.getPageServerURL()+"/term/text/"+term.termID;

        	NPWebDialogTitleBar.newInstance(NPAgreeTermsDialog.getOwnerActivity(dialog), term.title, detailUrl).showDialog(NPAgreeTermsDialog.getContextActivity(dialog), "NPWebDialogTitleBar");

        }else{
            NPTermsViewDialog.newInstance(NPAgreeTermsDialog.getViewActivity(dialog), term.title, term.contents).showDialog(NPAgreeTermsDialog.getPromptActivity(dialog), "NPTermsViewDialog");
        }
	}

}
