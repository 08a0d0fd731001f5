/*
 * Sets up a share panel with a header title, a close button, a description line and a grid of
 * share choices. initView finds these by id and hides the back button; callers then fill the texts
 * and hand the grid a ListAdapter. A null adapter is logged and ignored.
 */
package kr.co.callalin.toy.android.ui.etc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPShareView extends NXPLinearLayout {

    private TextView titleText;
    private ImageButton closeButton;
    private TextView descriptionText;
    private GridView shareGrid;

    public NXPShareView(Context context) {
        super(context);
    }

    public NXPShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        View backView = findViewById(R.id.backBtn);
        if (backView != null) {
            // INVISIBLE keeps the header's spacing while the back button is hidden.
            backView.setVisibility(INVISIBLE);
        }

        // The description text sits under the npshare_title id, not under the header's title id.
        descriptionText = (TextView) findViewById(R.id.npshare_title);
        shareGrid = (GridView) findViewById(R.id.share_type_Info);

    }


    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setDescriptionText(String title) {
        if (descriptionText != null) {
            descriptionText.setText(title);
        }
    }

    public void setListAdapter(ListAdapter adapter) {
        // Returns before the grid check, so a null adapter leaves the grid's current adapter in
        // place and nothing is thrown.
        if (adapter == null) {
            ToyLog.d("NXPShareView Adapter is null");
            return;
        }

        if (shareGrid != null) {
            shareGrid.setAdapter(adapter);
        }
    }

}
