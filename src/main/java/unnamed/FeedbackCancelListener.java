/*
 * Cancel button handler for a feedback dialog: it calls FeedbackActivity.a with the activity and a
 * null ErrorObject, then cancels the clicked dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.hockeyapp.android.FeedbackActivity;
import net.hockeyapp.android.objects.ErrorObject;

public class FeedbackCancelListener implements DialogInterface.OnClickListener {
	public FeedbackCancelListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	final FeedbackActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FeedbackActivity.a( activity , (ErrorObject)null);

		dialog.cancel();
	}
}
