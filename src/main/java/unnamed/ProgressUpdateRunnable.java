package unnamed;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

public class ProgressUpdateRunnable implements Runnable 
{
	final GameActivity activity; 
	
	private String message = "";
	private int progress = 0;
	
	public ProgressUpdateRunnable(GameActivity gameActivity, String value, int number)
	{
		activity = gameActivity;
		
		message = value;
		progress = number; 
	}
	
	@Override
	public void run() 
	{
    	((TextView)activity.l.findViewById(R.id.loading_message)).setText(message);
		((TextView)activity.l.findViewById(R.id.loading_progress)).setText(Integer.toString(progress) + "%");
		
		// The progress bar width is a percentage of the source bitmap. At 50% of a 400 pixel
		// bitmap, 200 columns are kept.
		int offset = ((int)(((double)progress)*((double)activity.o.getWidth())/100.0));
		if (offset == 0)
			offset = 1;//Needs to be 1 (or more), things blow up if we try to create a 0x0 image

		Bitmap croppedBitmap = Bitmap.createBitmap(activity.o, 0, 0, offset, activity.o.getHeight());
		
		//Now scale the cropped bitmap by the activity's scale factors
	    int scaledWidth = (int)(croppedBitmap.getWidth()*activity.p);
	    int scaledHeight = (int)(croppedBitmap.getHeight()*activity.q); 
	    
	    //Catch small fractional values
	    if (scaledWidth == 0)
	    	scaledWidth = 1;
	    if (scaledHeight == 0)
	    	scaledHeight = 1;
	    
	    Bitmap resizedBitmap = Bitmap.createScaledBitmap(croppedBitmap, scaledWidth, scaledHeight, true);
	    
	    activity.n.setImageBitmap(resizedBitmap);

    	// The loading dialog is shown on the first update if it is not already visible.
    	if (!activity.l.isShowing())
			activity.l.show();
	}
}
