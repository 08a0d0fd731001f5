/*
 * UI-thread step after the policy fetch: it hides loading, then forwards the listener's terms
 * list, which stays unchanged when the fetch failed.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

class PolicyUiRunnable implements Runnable {

	final PolicyResultListener listener;
	
	PolicyUiRunnable(PolicyResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
        NPAgreeTermsDialog.hideLoading(listener.dialog);

        NPAgreeTermsDialog.forwardTermsList(listener.dialog, listener.terms);
	}
}
