/*
 * Forwards a completed rewarded action to TnkSession with the caller's context and keeps no state.
 */
package com.callalin.hit;

import android.content.Context;

import com.tnkfactory.ad.TnkSession;

/**
 * The game's side of the reward service: tells it that the player completed the rewarded action.
 */
public class TnkManager
{
	public static void actionCompleted(Context context)
	{
		TnkSession.actionCompleted(context);
	}
}
