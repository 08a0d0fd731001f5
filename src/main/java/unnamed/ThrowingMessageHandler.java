/*
 * Works like ThrowingHandler: every message it receives raises an unchecked RuntimeException from
 * handleMessage, and the activity field is only stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evrivel.ue4.GameActivity;

public class ThrowingMessageHandler extends Handler {
	final GameActivity activity;
	
	public ThrowingMessageHandler(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		throw new RuntimeException();
	}
}
