/*
 * Finishes a disconnect request: once the pending call yields a Status, it disconnects the game's
 * API client and reports success to the optional listener.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;

public class DisconnectCallback implements ResultCallback {
	final NPGoogleGame game;
	final NPAuthListener listener;

	public DisconnectCallback(NPGoogleGame game, NPAuthListener listener) {
		this.game = game;
		this.listener = listener;
	}

    @Override
    public void onResult(Result result) {
        handleDisconnect((Status) result);
    }

	/**
	 * The Status is never read, so the client is disconnected and 0 is reported even when the
	 * preceding call failed.
	 */
	public void handleDisconnect(Status status) {
		NPGoogleGame.getApiClient(game).disconnect();
		if (listener != null) {
			listener.onResult(0, "", null);
		}
	}
}
