/*
 * A java.util.TimerTask, so a Timer runs it on that Timer's own thread; each run makes one static
 * call for the values the task was given.
 */
package unnamed;

import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;

import java.util.TimerTask;

/**
 * Sends the signature request again once its cooldown has passed.
 */
public class SignatureRetryTask extends TimerTask {
	final NxSDKGeneratedValues values;

	public SignatureRetryTask(NxSDKGeneratedValues values) {
		this.values = values;
	}

	@Override
	public void run() {
		NxSDKGeneratedValues.callSendSignatureRequest(values);
	}
}
