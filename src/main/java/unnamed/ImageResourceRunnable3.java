/*
 * Replaces the background of the loading_screen view inside activity.l with the drawable named by
 * imageName, looked up by name when run.
 */
package unnamed;

import android.widget.ImageView;

import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

public class ImageResourceRunnable3 implements Runnable 
{
	final GameActivity activity;    
	
	public String imageName;

	public ImageResourceRunnable3(GameActivity gameActivity, String name)
	{
		activity = gameActivity;
		imageName = name; 
	}

	@Override
	public void run() 
	{
		// getIdentifier returns 0 when no drawable has that name.
		int resourceID = activity.getResources().getIdentifier(imageName, "drawable", GameActivity.a.getPackageName());
		
		ImageView image = (ImageView)activity.l.findViewById(R.id.loading_screen);
		image.setBackgroundResource(resourceID);
    }
}
