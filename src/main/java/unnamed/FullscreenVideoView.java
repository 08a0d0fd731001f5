/*
 * VideoView that ignores the measure specs it is given and always sizes itself to the full
 * physical display, including any area the usable display size leaves out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.VideoView;

import com.evrivel.ue4.GameActivity;

public class FullscreenVideoView extends VideoView
{
	final GameActivity gameActivity;

    public FullscreenVideoView(GameActivity activity, Context context)
    {
        super(context);
        gameActivity = activity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	Display display = ((WindowManager) GameActivity.a.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        
        // getRealSize needs API 17; on older devices the size stays the usable display size.
        // Example: usable 1920x1080 with a real size of 2040x1080 adds 120 to the width.
        if (Build.VERSION.SDK_INT >= 17) {
            Point realSize = new Point();
        	Point outSize = new Point();
        	display.getSize(outSize);
        	display.getRealSize(realSize);
        	if(outSize.x < realSize.x) {
        		width += realSize.x-outSize.x;
        	}
        	if(outSize.y < realSize.y) {
        		height += realSize.y-outSize.y;
        	}
        }
        
        setMeasuredDimension(width, height);
    }
}
