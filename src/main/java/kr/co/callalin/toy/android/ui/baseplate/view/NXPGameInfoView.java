/*
 * Shows the game information panel: a header with a title and a close button, a grid of rating
 * icons, and text lines for the age rating, service title, company name and company number.
 * initView resolves each child once and hides the back button. Every setter then writes to its
 * view only when that view exists, so a layout without one of them still works. Rating icons are
 * added one wrapper layout per call and appended to the grid in call order.
 */
package kr.co.callalin.toy.android.ui.baseplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPGameInfoView extends NXPLinearLayout {
        private TextView titleView;
        private ImageButton closeButton;
        private GridLayout ratingContainer;
        private TextView ageRatingView;
        private TextView serviceTitleView;
        private TextView companyNameView;
        private TextView companyNoView;

        public NXPGameInfoView(Context context) {
            super(context);
        }

    public NXPGameInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPGameInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
         titleView = (TextView) findViewById(R.id.title);
         closeButton = (ImageButton) findViewById(R.id.closeBtn);
         // INVISIBLE keeps the back button's space in the header while hiding it.
         View backView = findViewById(R.id.backBtn);
        if (backView != null) {
            backView.setVisibility(View.INVISIBLE);
        }
         ratingContainer = (GridLayout) findViewById(R.id.gameGrbInfo);
         ageRatingView = (TextView) findViewById(R.id.ageRating);
         serviceTitleView = (TextView) findViewById(R.id.serviceTitle);
         companyNameView = (TextView) findViewById(R.id.companyName);
         companyNoView = (TextView) findViewById(R.id.companyNo);
    }

    /**
     * The listener is attached straight to the button, so this must run after initView has found
     * it; an earlier call does nothing.
     */
    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        // Looks the title view up again on each call, so the title is set whether or not initView
        // has already run.
        titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Each call inflates a new wrapper layout, puts the given drawable in its image view, and
     * appends it to the grid. Earlier icons are never removed, so repeated calls add up. The inner
     * image view is used without a null check.
     */
    public void addGrbFieldRating(int iconResId) {
        if (ratingContainer != null) {
            LinearLayout container = (LinearLayout) View.inflate(getContext(), R.layout.nxp_game_info_grb_image,
                                                                 null);
            ImageView ratingView = (ImageView) container.findViewById(R.id.imgGrbRating);
            ratingView.setImageResource(iconResId);
            ratingContainer.addView(container);
        }
    }

    public void setAgeRating(String rating) {
        if (ageRatingView != null) {
            ageRatingView.setText(rating);
        }
    }

    public void setServiceTitleText(String serviceTitle) {
        if (serviceTitleView != null) {
            serviceTitleView.setText(serviceTitle);
        }
    }

    public void setCompanyNameText(String companyName) {
        if (companyNameView != null) {
            companyNameView.setText(companyName);
        }
    }

    public void setCompanyNoText(String companyNo) {
        if (companyNoView != null) {
            companyNoView.setText(companyNo);
        }
    }

}
