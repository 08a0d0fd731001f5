/*
 * Resolves a raw movie resource into an android.resource URI once, at construction. When run, it
 * loads that URI into activity.r, makes the view visible with looping set on prepare, and starts
 * it.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.evrivel.ue4.GameActivity;

public class PatchMovieRunnable implements Runnable  
{
	final GameActivity activity; 
	
	public String movieUrl;
	
	public PatchMovieRunnable(GameActivity gameActivity, String movieName)
	{
		activity = gameActivity;
		
		// If raw/movieName does not exist, getIdentifier returns 0 and the URI ends in /0.
		int id = activity.getResources().getIdentifier("raw/" + movieName, "id", activity.getPackageName());
		movieUrl = "android.resource://" + activity.getPackageName() + "/" + id;
		GameActivity.Log.debug("[JAVA] - PatchMovieRunnable(" + movieName + "):" + movieUrl);
	}
	
    @Override
    public void run()
    {
	 	Uri video = Uri.parse(movieUrl);
      	activity.r.setVideoURI(video); 
      	activity.r.requestFocus(); 
      	activity.r.setVisibility(View.VISIBLE);             		      		
      	// Looping is applied in the prepared callback rather than directly, because the
      	// MediaPlayer only exists once preparation is under way.
      	activity.r.setOnPreparedListener(new LoopingPreparedListener(this));
      	activity.r.start();    		
    }
}
