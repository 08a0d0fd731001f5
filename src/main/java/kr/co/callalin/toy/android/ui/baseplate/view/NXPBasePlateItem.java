/*
 * Represents one tile of the base plate grid. initView looks up the title text, the icon and the
 * inner item view, and each setter writes to its view only when that view was found. Background
 * changes go to the inner item view rather than to this layout, so the selector drawables chosen
 * by NXPBaseplateView land on that child.
 */
package kr.co.callalin.toy.android.ui.baseplate.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPBasePlateItem extends NXPLinearLayout {

    private TextView titleView;
    private ImageView iconView;
    private View     itemView;

    public NXPBasePlateItem(Context context) {
        super(context);
    }

    public NXPBasePlateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPBasePlateItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.baseplate_item_title);
        iconView = (ImageView) findViewById(R.id.baseplate_icon);
        itemView = findViewById(R.id.baseplate_item);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (itemView != null) {
            itemView.setBackgroundResource(resId);
        }
    }

    /**
     * The icon is applied as the ImageView background, not its image, so it is stretched to the
     * view's bounds.
     */
    public void setIcon(Drawable icon) {
        if (iconView != null) {
            iconView.setBackground(icon);
        }
    }

    public void setIconResource(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }

    }

}
