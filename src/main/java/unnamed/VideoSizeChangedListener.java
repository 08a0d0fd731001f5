/*
 * Passes each new video size from the media player to the bitmap renderer, whose setSize drops its
 * pixel buffer when the size differs.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evrivel.ue4.MediaPlayer14;

public class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener
{
	final MediaPlayer14 player;

	public VideoSizeChangedListener(MediaPlayer14 player)
	{
		this.player = player;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
	{
		MediaPlayer14.getBitmapRenderer(this.player).setSize(width, height);
	}
}
