/*
 * Click listener that drops clicks arriving within a delay of the last click it let through.
 * onClick checks the elapsed uptime against the delay and, when the click passes, records the time
 * and calls onClickView, which by default calls onSwallowClick. One listener instance keeps one
 * time, so sharing it across views makes them all share the delay.
 */
package kr.co.callalin.mdev.android.view.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that takes one click and swallows the clicks that follow it within the delay
 * time, so a double tap does not run the same action twice.
 */
public abstract class NXClickListener implements View.OnClickListener {

	/**
	 * Delay used until setClickEventDelayTime is called, in milliseconds.
	 */
	public static final int DEFAULT_CLICK_EVENT_DELAY_TIME = 500;

	private long clickEventDelayTime = DEFAULT_CLICK_EVENT_DELAY_TIME;

	/**
	 * Uptime of the last click that was taken; 0 before the first one.
	 */
	private long lastClickTime = 0;

	/**
	 * Sets how long, in milliseconds, clicks are swallowed after a taken click. 0 or less takes
	 * every click.
	 */
	public void setClickEventDelayTime(int delayTime) {
		this.clickEventDelayTime = delayTime;
	}

	/**
	 * The delay is shared by every view that uses this listener: a click on any of them within
	 * the delay after the last taken click is dropped.
	 */
	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		// Uptime does not move when the wall clock is changed. With a 500 ms delay: clicks at
		// 1000, 1300 and 1600 ms run, are dropped and run in turn, because the dropped click at
		// 1300 does not move lastClickTime.
		if (lastClickTime != 0 && now - lastClickTime < clickEventDelayTime) {
			return;
		}
		// The time is recorded before the action, so a click that arrives while the action is
		// still running is already measured against it.
		lastClickTime = now;
		onClickView(v);
	}

	/**
	 * Called for each click that is taken. By default it hands the click to onSwallowClick.
	 */
	public void onClickView(View v) {
		onSwallowClick(v);
	}

	/**
	 * Action of a taken click; subclasses override this (or onClickView). Does nothing here.
	 */
	protected void onSwallowClick(View v) {
	}
}
