/*
 * Shows a closing banner made of an image and up to three buttons, and takes image results from
 * Universal Image Loader. initView must run after inflation: it finds the image and the buttons
 * and gives each one it finds the same click listener, built from this view. The setters store
 * per-button texts and OnClickListeners. The loader callbacks put a finished bitmap into the
 * banner image or log a failed load.
 */
package kr.co.callalin.toy.android.ui.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;

import unnamed.ClosingBannerClickListener;

public class NXPClosingBannerView extends NXPRelativeLayout implements ImageLoadingListener {
    // layout
    private ImageView bannerImageView;
    private Button exitButton;
    private Button customButton;
    private Button closeButton;

    private OnClickListener exitButtonClickListener;
    private OnClickListener customButtonClickListener;
    private OnClickListener closeButtonClickListener;
    /**
     * Listeners supplied by the caller; this class only stores them.
     */
    private OnClickListener closingBannerClickListener;

    private NXClickListener clickListener;

    public NXPClosingBannerView(Context context) {
        super(context);

        // Built once per instance and shared by the image and every button wired up in initView.
        clickListener = new ClosingBannerClickListener(this);
    }


    public NXPClosingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        clickListener = new ClosingBannerClickListener(this);
    }

    public NXPClosingBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clickListener = new ClosingBannerClickListener(this);
    }

    @Override
    public void initView() {
        bannerImageView = (ImageView) findViewById(R.id.closingBannerImageView);
        if (bannerImageView != null) {
            bannerImageView.setOnClickListener(clickListener);
        }

        exitButton = (Button) findViewById(R.id.closingBannerExitButton);
        if (exitButton != null) {
            exitButton.setOnClickListener(clickListener);
        }

        customButton = (Button) findViewById(R.id.closingBannerCustomButton);
        if (customButton != null) {
            customButton.setOnClickListener(clickListener);
        }

        closeButton = (Button) findViewById(R.id.closeBtn);
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
    }

    /**
     * When the exit button was not found, both the text and the listener are dropped.
     */
    public void setExitButton(String btnName, OnClickListener onClickListener) {
        if (exitButton != null) {
            exitButton.setText(btnName);

            exitButtonClickListener = onClickListener;
        }
    }

    /**
     * Also makes the custom button visible; as with the exit button, nothing is stored when the
     * button is missing.
     */
    public void setCustomButton(String btnName, OnClickListener onClickListener) {
        if (customButton != null) {
            customButton.setVisibility(VISIBLE);
            customButton.setText(btnName);

            customButtonClickListener = onClickListener;
        }
    }

    public void setOnCloseButtonClickListener(OnClickListener listener) {
        closeButtonClickListener = listener;
    }

    public void setOnClosingBannerClickListener(OnClickListener listener) {
        closingBannerClickListener = listener;
    }

    /**
     * Fallback artwork, shown centered at its own size in place of a loaded image.
     */
    public void setDefaultClosingBannerImage() {
        if (bannerImageView != null) {
            bannerImageView.setImageResource(R.drawable.nexon_logo);
            bannerImageView.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure is only logged; the image view keeps whatever it already shows.
        ToyLog.d("closingBanner image load failed. imageUri:" + imageUri + " , failReason:" + failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap always goes into the banner image view, not into the view argument that the
        // loader passes.
        if (bannerImageView != null) {
            bannerImageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
