/*
 * Builds a non-cancelable alert on the engine's activity and blocks the calling thread in show
 * until a button press stores its index in pressed and wakes it. Creating the dialog, setting its
 * show listener and showing it are posted to the UI thread in that order. styleButton wires each
 * button's click to dismiss the dialog and notify the waiting thread.
 */
package com.evrivel.ue4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import unnamed.ButtonsOnShowListener;
import unnamed.CreateDialogRunnable;
import unnamed.ShowDialogRunnable;

/**
 * A message box that the engine shows from its own thread: show() waits until a button is
 * pressed and returns its index, in the order the buttons were added.
 */
public class MessageBox01
{
	public AlertDialog.Builder dialogBuilder;
	public AlertDialog dialog;
	public ArrayList<String> buttonTexts = new ArrayList<String>();
	/**
	 * -1 means no press yet; show keeps waiting while the value is negative.
	 */
	private int pressed = -1;

	public MessageBox01(String caption, String text)
	{
		dialogBuilder = new AlertDialog.Builder(GameActivity.Get()).setTitle(caption).setMessage(text).setCancelable(false);
	}

	public void addButton(String text)
	{
		buttonTexts.add(text);
	}

	public int show()
	{
		// The first three buttons are the dialog's own; the others join their row when it shows.
		if (buttonTexts.size() >= 1)
			dialogBuilder.setPositiveButton(buttonTexts.get(0), null);
		if (buttonTexts.size() >= 2)
			dialogBuilder.setNegativeButton(buttonTexts.get(1), null);
		if (buttonTexts.size() >= 3)
			dialogBuilder.setNeutralButton(buttonTexts.get(2), null);
		// The three posts run in order, so dialog exists before its listener is set and before it
		// shows. show must not run on the UI thread, because these posts could never run while it
		// waits.
		GameActivity.Get().runOnUiThread(new CreateDialogRunnable(this));
		GameActivity.Get().runOnUiThread(() -> dialog.setOnShowListener(new ButtonsOnShowListener(this)));
		GameActivity.Get().runOnUiThread(new ShowDialogRunnable(this));
		synchronized (this)
		{
			// The loop re-checks after every wakeup, so a spurious wakeup does not end the wait.
			while (pressed < 0)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
					// Restores the interrupt flag and returns -1, the same value that means no
					// button was pressed.
					Thread.currentThread().interrupt();
					return -1;
				}
			}
			return pressed;
		}
	}

	/** Gives the button its index: pressing it closes the box with that index. */
	public void styleButton(Button button, int index)
	{
		button.setOnClickListener((View v) -> {
			dialog.dismiss();
			// Same monitor as the wait in show, so the store and the notify cannot land between
			// its check and its wait.
			synchronized (this)
			{
				pressed = index;
				notifyAll();
			}
		});
	}
}
