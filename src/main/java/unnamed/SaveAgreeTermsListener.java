/*
 * Callback for saving term agreement that moves the result onto the host activity's UI thread,
 * where SaveAgreeTermsRunnable hides progress and then reports or toasts.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

public class SaveAgreeTermsListener implements NPListener
{
	final NPAgreeTermsDialog dialog;
	
	public SaveAgreeTermsListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public void onResult(final NXToyResult result)
    {
    	NPAgreeTermsDialog.getHostActivity(dialog).runOnUiThread(new SaveAgreeTermsRunnable(this, result));
    }
}
