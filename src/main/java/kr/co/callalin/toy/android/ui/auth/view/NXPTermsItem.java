/*
 * Represents one row of a terms list. initView caches the row layout, title, view button and
 * check-box button by id. The setters then apply text, listeners, background and bottom margin to
 * those views. Each setter does nothing if initView has not run or the id is missing, so values
 * must be set after inflation.
 */
package kr.co.callalin.toy.android.ui.auth.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPTermsItem extends NXPLinearLayout {
    private LinearLayout itemLayout;
    private TextView titleView;
    private Button viewButton;
    /**
     * The check box is a plain Button with no checked state of its own; its look comes only from
     * setCheckBoxBackgroundResource.
     */
    private Button checkBox;

    public NXPTermsItem(Context context) {
        super(context);
    }

    public NXPTermsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPTermsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        itemLayout = this.findViewById(R.id.npterms_item);
        titleView = this.findViewById(R.id.npterms_item_title);
        viewButton = this.findViewById(R.id.npterms_item_view);
        checkBox = this.findViewById(R.id.npterms_item_checkbox);
    }

    public void setOnCheckBoxClickListener(OnClickListener listener) {
        if (checkBox != null) {
            checkBox.setOnClickListener(listener);
        }
    }

    public void setOnTermsViewButtonClickListener(OnClickListener listener) {
        if (viewButton != null) {
            viewButton.setOnClickListener(listener);
        }
    }

    public void setTermsTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCheckBoxBackgroundResource(int resId) {
        if (checkBox != null) {
            checkBox.setBackgroundResource(resId);
        }
    }

    /**
     * The cast requires itemLayout's parent to be a LinearLayout; setLayoutParams is called so
     * that the changed margin triggers a relayout.
     */
    public void setLayoutMarginBottom(int bottom) {
        if (itemLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();

            params.bottomMargin = bottom;
            itemLayout.setLayoutParams(params);
        }
    }
}
