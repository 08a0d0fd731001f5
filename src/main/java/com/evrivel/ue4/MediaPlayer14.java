/*
 * Extends the platform MediaPlayer so the engine can pull decoded video frames. setVideoEnabled
 * creates a VideoBitmapRenderer and points the player's surface at it, and getVideoLastFrameData
 * reads frames from that renderer. The static accessors let the error and size listeners reach the
 * swizzle flag and the renderer, and release turns video off before the player itself is released.
 */
package com.evrivel.ue4;

import android.media.MediaPlayer;

import java.nio.Buffer;

import unnamed.MediaPlayerErrorListener;
import unnamed.VideoBitmapRenderer;
import unnamed.VideoSizeChangedListener;

/**
 * The engine's media player: the platform's player, whose video frames, once video is enabled,
 * go to a texture that the engine reads (needs the engine's GL context on the calling thread).
 */
public class MediaPlayer14 extends MediaPlayer
{
	private final boolean swizzlePixels;
	private VideoBitmapRenderer bitmapRenderer;

	public MediaPlayer14(boolean swizzlePixels)
	{
		this.swizzlePixels = swizzlePixels;
		setOnErrorListener(new MediaPlayerErrorListener(this));
	}

	public static boolean usesBgra(MediaPlayer14 player)
	{
		return player.swizzlePixels;
	}

	public static VideoBitmapRenderer getBitmapRenderer(MediaPlayer14 player)
	{
		return player.bitmapRenderer;
	}

	/**
	 * Starts or stops rendering the video; without a GL context the renderer is not ready and
	 * the video stays off.
	 */
	public boolean setVideoEnabled(boolean enabled)
	{
		// Enabling while already on, or disabling while already off, changes nothing and still
		// reports success.
		if (enabled && bitmapRenderer == null)
		{
			bitmapRenderer = new VideoBitmapRenderer(this);
			if (!bitmapRenderer.isReady())
			{
				// A renderer that is not ready is dropped, so a later call can try again.
				bitmapRenderer = null;
				return false;
			}
			setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
			setSurface(bitmapRenderer.getSurface());
		}
		else if (!enabled && bitmapRenderer != null)
		{
			// The listener and the surface are detached before the renderer is released, so the
			// player stops writing into it first.
			setOnVideoSizeChangedListener(null);
			setSurface(null);
			bitmapRenderer.release();
			bitmapRenderer = null;
		}
		// True when the state now matches the request, for example enabled true with a renderer
		// present, or enabled false with none.
		return enabled == (bitmapRenderer != null);
	}

	/** The newest frame's pixels, or null when no new frame has come. */
	public Buffer getVideoLastFrameData()
	{
		return bitmapRenderer == null ? null : bitmapRenderer.getFrame();
	}

	@Override
	public void release()
	{
		setVideoEnabled(false);
		super.release();
	}
}
