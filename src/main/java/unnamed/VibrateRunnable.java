/*
 * Applies one vibration request. A duration below 1 (zero or negative) cancels any running
 * vibration; any other value vibrates for that many milliseconds.
 */
package unnamed;

import android.os.Vibrator;

import com.evrivel.ue4.GameActivity;

public class VibrateRunnable implements Runnable 
{
	final GameActivity activity; 
	private int duration = 0;
	private Vibrator vibrator;
	public VibrateRunnable(GameActivity gameActivity, int number, Vibrator vibrator)
	{
		activity = gameActivity;
		
		duration = number; 
		
		this.vibrator = vibrator;
	}
	
	@Override
	public void run() 
	{
		if (duration < 1)
			vibrator.cancel();
		else
			vibrator.vibrate(duration);
	}
}
