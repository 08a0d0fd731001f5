/*
 * Logs each media player error as a warning with its what and extra codes, and returns true to
 * tell the Android MediaPlayer that the error was handled.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.MediaPlayer14;

public class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener
{
	final MediaPlayer14 player;

	public MediaPlayerErrorListener(MediaPlayer14 player)
	{
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		GameActivity.Log.warn("Error occurred while playing audio. (" + what + ", " + extra + ")");
		return true;
	}
}
