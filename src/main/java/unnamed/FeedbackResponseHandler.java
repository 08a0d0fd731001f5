/*
 * Handles the message carrying a feedback request's outcome; the data bundle holds
 * feedback_response, feedback_status and request_type. It first hands the activity a fresh
 * ErrorObject, then picks one branch: a send needs both a response and status 201; a fetch with
 * 404 or 422 goes to FeedbackActivity.b; any other non-null response is passed on with its request
 * type. Everything else, including a missing bundle, sets an error message on the ErrorObject.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.hockeyapp.android.FeedbackActivity;
import net.hockeyapp.android.Strings;
import net.hockeyapp.android.objects.ErrorObject;

/**
 * Handler to process the feedback response.
 */
public class FeedbackResponseHandler extends Handler {


	final FeedbackActivity activity;

	public FeedbackResponseHandler(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		boolean error = false;
		FeedbackActivity.a(activity, new ErrorObject());

		if (msg != null && msg.getData() != null) {
			Bundle response_bundle = msg.getData();
			String response = response_bundle.getString("feedback_response");
			String status = response_bundle.getString("feedback_status");
			String request_type = response_bundle.getString("request_type");

			/* Check if the returned status is for send, send and also we expect 201.
			 * If we get back something other than status 201,  notify the user
			 */

			if (request_type.equals("send") && (response == null ||  Integer.parseInt(status) != 201)) {
				// A send answered with status 201 but no response body still ends up here, because
				// the send branch needs both.
				FeedbackActivity.a(activity).setMessage(Strings.get(1036));
				error = true;
			}
			else if (request_type.equals("fetch") && status != null && (Integer.parseInt(status) == 404 || Integer.parseInt(status) == 422)) {
				FeedbackActivity.b(activity);
			}
			else if (response != null) {
				FeedbackActivity.a(activity, response, request_type);
			}
			else {
				FeedbackActivity.a(activity).setMessage(Strings.get(1037));
				error = true;
			}

		} else {
			FeedbackActivity.a(activity).setMessage(Strings.get(1036));
			error = true;
		}


		if(error) {
			// The button re-enable is posted to the UI thread because this handler may run
			// elsewhere.
			activity.runOnUiThread(new FeedbackEnableButtonRunnable(this));
		}

		// Reports true only when none of the error branches ran.
		activity.onSendFeedbackResult(!error);

	}
}
