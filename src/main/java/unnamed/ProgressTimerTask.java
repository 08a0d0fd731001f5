/*
 * On each tick, adds one to progress, clamped so 100 of 100 stays 100. It then hands a fresh
 * ProgressUpdateRunnable, holding the current message and value, to runOnUiThread.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask 
{
	final GameActivity activity; 
	
	public int maxProgress;
	public int progress;
	
	public String message;
	
	public ProgressTimerTask(GameActivity gameActivity)
	{
		super();
		
		activity = gameActivity;
	}
	
	@Override
	public void run() 
    {
		progress++;
		
		if (progress > maxProgress)
			progress = maxProgress;
		
		GameActivity.a.runOnUiThread(new ProgressUpdateRunnable(activity, message, progress));
	}
}
