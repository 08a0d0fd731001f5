/*
 * Resolves the video location at construction. When run, it builds a non-cancelable dialog holding
 * a FullscreenVideoView and, optionally, a skip button, then starts playback. The new view and
 * dialog overwrite activity.w and activity.u. The end of playback is signalled by
 * SetVideoEnd(true), from either VideoCompletionListener or StopMovieClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evrivel.ue4.GameActivity;

public class VideoPlaybackRunnable implements Runnable
{
    final GameActivity activity;    
	private String videoUrl;

	public VideoPlaybackRunnable(GameActivity gameActivity, String url, boolean bIsStreamURL)
	{
		activity = gameActivity;

		videoUrl = "";
		if (bIsStreamURL)
		{
			videoUrl = "file://" + url;
		}
		else
		{
			int id = activity.getResources().getIdentifier("raw/" + url, "id", activity.getPackageName());
			videoUrl = "android.resource://" + activity.getPackageName() + "/" + id;
		}
	}        

    @Override
    public void run() 
    {     		
        // create a new video view
        activity.w = new FullscreenVideoView(activity, GameActivity.a);
        
        activity.w.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout layout = new RelativeLayout(GameActivity.a);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        layout.addView(activity.w); 


        if (GameActivity.h(activity).get())
        {
			Button skipButton = new Button (GameActivity.a);
	        //Measure the video view to size the skip button from it
	        activity.w.measure(0, 0);
	        
	        // measure(0, 0) still yields the display size, because FullscreenVideoView ignores its
	        // specs. Example: 1920x1080 gives a 230x97 button with a 28-pixel margin.
	        int skipButtonWidth = (int) (activity.w.getMeasuredWidth() * 0.12);
	        int skipButtonHeight = (int) (activity.w.getMeasuredHeight() * 0.09);
	        
	        int buttonMargin = (int) (activity.w.getMeasuredWidth() * 0.015);
	        
	        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(skipButtonWidth, skipButtonHeight);
	        layoutParams.setMargins(buttonMargin,buttonMargin,buttonMargin,buttonMargin);
	        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        
			skipButton.setLayoutParams(layoutParams);
			
			skipButton.setBackgroundResource(2130837842);
			
			skipButton.setOnClickListener(new StopMovieClickListener(this));
						
			layout.addView(skipButton);			
		}

        activity.u = new Dialog(GameActivity.a,
            2131361840); 
        activity.u.setContentView(layout);

        
        //prevent the escape/back button from dismissing the dialog
        activity.u.setCancelable(false);
                
        activity.w.setOnCompletionListener(new VideoCompletionListener(this));
        
        Uri video = Uri.parse(videoUrl);
        activity.w.setVideoURI(video); 
        
        activity.w.requestFocus(); 
        activity.w.start();     
        if (!activity.u.isShowing()) 
        {
        	if (videoUrl.indexOf("android.resource") == -1)
        	{
	        	activity.updateFullscreen();
	        	
	        	if (activity.u.getWindow().getDecorView().getSystemUiVisibility() != GameActivity.a.getWindow().getDecorView().getSystemUiVisibility())
	        		activity.u.getWindow().getDecorView().setSystemUiVisibility(GameActivity.a.getWindow().getDecorView().getSystemUiVisibility());
        	}

        	activity.u.show();
        }                 
    }
}
