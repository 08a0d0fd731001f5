package kr.co.callalin.toy.android.ui.permission.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXResourcesUtil;
import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;

/**
 * Full screen view that shows the permissions to be granted.
 * Information below is contained in this view.
 * - app image
 * - header
 * - permission contents
 * - caution text
 * - confirm button
 *
 */
public class NXPPermissionConfirmFullScreenView extends NXPLinearLayout
{
    /**
     * Target for confirm clicks; may be null, in which case clicks do nothing.
     */
    private NXPPermissionConfirmListener confirmListener;
    /**
     * The button always holds this one wrapper, so the target can be swapped or set later without
     * rebinding the button.
     */
    private NXClickListener confirmClickListener =
            new NXClickListener()
            {
                @Override
                public void onClickView(View view)
                {
                    if (confirmListener != null)
                    {
                        confirmListener.onConfirm(view);
                    }
                }
            };

    private ImageView appImageView;
    private TextView headerText;
    private TextView contentsText;
    private TextView footerText;
    private Button confirmButton;

    public NXPPermissionConfirmFullScreenView(Context context)
    {
        super(context);
    }

    public NXPPermissionConfirmFullScreenView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NXPPermissionConfirmFullScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the child views from the inflated layout. Until this runs, every setter below is a
     * no-op because the fields are null.
     */
    @Override
    public void initView()
    {
        appImageView = (ImageView) findViewById(R.id.permission_app_image);
        headerText = (TextView) findViewById(R.id.permission_header);
        contentsText = (TextView) findViewById(R.id.permission_contents);
        footerText = (TextView) findViewById(R.id.permission_footer);
        confirmButton = (Button) findViewById(R.id.permission_confirm);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    /**
     * Set title that contained in the header.
     *
     * @param title The header title in this view
     */
    public void setTitle(String title)
    {
        if (headerText != null)
        {
            headerText.setText(title);
        }
    }

    /**
     * Set caution text that contained in the footer.
     *
     * @param footerText The cautionary text
     */
    public void setFooterText(String footerText)
    {
        if (this.footerText != null)
        {
            this.footerText.setText(footerText);
        }
    }

    /**
     * Set the permissions that need to be granted to your game displayed in this view.
     * At this time, the content of this text should be in the format "${Permission name} : ${Why it's required}".
     * Separate the about ${Permission name} : ${Why it's required}" for the other permission with '\n'.
     * Below are a few examples of the text.
     * - required - camera : To upload profile pictures.
     * - required - phone : It is used for security verification.
     * - required - storage : To save game data safely.
     *
     * @param permissionContentsText Information about the rights to need
     */
    public void setPermissionContentsText(String permissionContentsText)
    {
        if (contentsText != null)
        {
            contentsText.setText(permissionContentsText);
        }
    }

    /**
     * Set text that contained in the confirm button
     *
     * @param confirmText Text to be displayed on the confirm button
     */
    public void setConfirmButtonText(String confirmText)
    {
        if (confirmButton != null)
        {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * Set the app image shown in this view on a white background.
     *
     * @param drawable Image to be displayed
     */
    public void setAppImageResource(@Nullable Drawable drawable)
    {
        // A null drawable clears the image but still sets the white background.
        if (appImageView != null)
        {
            appImageView.setBackground(NXResourcesUtil.getDrawableByResId(getContext(), R.drawable.nxp_drawable_white));
            appImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Show the default logo image with its default background.
     */
    public void setDefaultImageResource()
    {
        if (appImageView != null)
        {
            // CENTER shows the logo at its own size instead of scaling it to fill the view.
            appImageView.setBackground(NXResourcesUtil.getDrawableByResId(getContext(), R.drawable.permission_default_image_view_background));
            appImageView.setImageResource(R.drawable.nexon_logo);
            appImageView.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    /**
     * Set the visibility of the app image.
     *
     * @param visibility android.view.View.VISIBLE, android.view.View.INVISIBLE or android.view.View.GONE
     */
    public void setVisibilityImageResource(int visibility)
    {
        if (appImageView != null)
        {
            appImageView.setVisibility(visibility);
        }
    }

    /**
     * Set the confirm clickListener when the user clicks the confirm button.
     *
     * @param onConfirmButtonClickListener A clickListener when the user clicks the confirm button.
     */
    public void setOnConfirmButtonClickListener(NXPPermissionConfirmListener onConfirmButtonClickListener)
    {
        this.confirmListener = onConfirmButtonClickListener;
    }

    /**
     * Receives confirm clicks from the view, given the clicked button.
     */
    public interface NXPPermissionConfirmListener
    {
        /**
         * Called when a confirm button click
         *
         * @param view The clicked confirm button
         */
        void onConfirm(View view);
    }
}
