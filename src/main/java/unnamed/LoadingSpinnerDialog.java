/*
 * Modal dialog that shows one bitmap, scaled to the screen width, spinning for as long as the
 * dialog is showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrivel.ue4.GameActivity;

//loading spinner
public class LoadingSpinnerDialog extends Dialog {

    private ImageView imageView;
    final GameActivity activity;

    public LoadingSpinnerDialog(GameActivity activity, Context context) {
        super(context, 2131361841);
        this.activity = activity;
        setTitle((CharSequence) null);
        // The dialog is not cancelable, so the back key cannot close it and only code can dismiss
        // it.
        setCancelable(false);
        setOnCancelListener(null);
        Bitmap bmp = BitmapFactory.decodeResource(this.activity.getResources(), 2130837725);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The factor is screen width over 1920. At 1080 pixels f is 0.5625, so a 200x200 bitmap
        // becomes 112x112 once the int cast truncates 112.5.
        float f = ((float) size.x) / 1920.0f;
        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, (int) (((float) bmp.getWidth()) * f), (int) (((float) bmp.getHeight()) * f), true);
        this.imageView = new ImageView(context);
        this.imageView.setImageBitmap(bmp2);
        this.imageView.setAlpha(1.0f);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout linearLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.addView(this.imageView, lp);
        addContentView(linearLayout, lp);
    }
    
    @Override
    public void show() {
        super.show();
        // Type 1 is RELATIVE_TO_SELF, so the 0.5 pivots spin the image about its own centre; a new
        // animation is built on every show.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // -1 repeats forever, and with the linear interpolator the image makes one full turn every
        // 500 ms at constant speed.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(500);
        this.imageView.setAnimation(rotateAnimation);
        this.imageView.startAnimation(rotateAnimation);
    }
}
