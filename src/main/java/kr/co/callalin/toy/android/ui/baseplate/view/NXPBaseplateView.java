/*
 * Lays out a plate as a titled grid of NXPBasePlateItem tiles inside a scroll view that can be
 * switched off. initView finds the grid, the scroll view, the title and the header buttons.
 * setBaseplateInfo then inflates one tile per plate item, tags the tile with its NXToyPlateInfo,
 * and picks its icon from the item code and its background from its grid position. A single
 * BaseplateClickListener, created with this view, is attached to the close button and to every
 * tile. The owner's item and close listeners are only stored here and exposed through static
 * getters.
 */
package kr.co.callalin.toy.android.ui.baseplate.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.auth.result.model.NXToyPlateInfo;
import kr.co.callalin.toy.android.ui.common.NPScrollView;

import unnamed.BaseplateClickListener;

public class NXPBaseplateView extends NXPLinearLayout {

    private TextView                        titleView;
    /**
     * Stored rather than attached to a view; the owner sets it after inflation.
     */
    private BaseplateItemClickListener      itemClickListener;
    private View.OnClickListener            closeListener;
    /**
     * One shared instance serves the close button and all tiles, so a single object receives every
     * click in this view.
     */
    private NXClickListener                 clickListener = new BaseplateClickListener(this);
    private NPScrollView scrollView;
    private GridLayout                      container;

    // Accessors used by the click listener class.
    public static View.OnClickListener getCloseListener(NXPBaseplateView view) {
        return view.closeListener;
    }

    public static BaseplateItemClickListener getItemClickListener(NXPBaseplateView view) {
        return view.itemClickListener;
    }

    public NXPBaseplateView(Context context) {
        super(context);
    }

    public NXPBaseplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPBaseplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        container = (GridLayout) findViewById(R.id.baseplate_container);
        scrollView = (NPScrollView) findViewById(R.id.baseplate_scrollview);

        titleView = (TextView) findViewById(R.id.title);

        // INVISIBLE rather than GONE hides the back button but keeps its space in the header.
        View backView = findViewById(R.id.backBtn);
        if (backView != null) {
            backView.setVisibility(View.INVISIBLE);
        }
        View closeBtn = findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(clickListener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setItemClickListener(BaseplateItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * container is used without a null check, so initView must have found the grid first. Tiles
     * are appended, so a second call adds every item again after the first set.
     */
    public void setBaseplateInfo(@NonNull NXToyBasePlate info) {
        if (info.items != null) {
            int columnCount = container.getColumnCount();
            int basePlateItemSize = info.items.size();
            ToyLog.d("columnCount:" + columnCount + " , basePlateItem count:" + basePlateItemSize);

            for (int i = 0; i < basePlateItemSize; i++) {
                NXPBasePlateItem item = createBasePlateItem(info.items.get(i));
                container.addView(item);
                // The background depends on the tile's index and the grid's column count, not on
                // the item itself.
                applyItemBackground(item, columnCount, i);
            }
        }
    }

    /**
     * Index 0 gets type1, the rest of the first row type2, the first cell of each later row type3,
     * and all others type4. With 3 columns: 0 gives type1; 1 and 2 give type2; 3 and 6 give type3;
     * 4, 5 and 7 give type4.
     */
    private void applyItemBackground(NXPBasePlateItem item, int columnCount, int index) {
        if (index == 0) {
            item.setBackgroundResource(R.drawable.baseplate_item_type1_selector);
        } else if (index < columnCount) {
            item.setBackgroundResource(R.drawable.baseplate_item_type2_selector);
        } else if (index % columnCount == 0) {
            item.setBackgroundResource(R.drawable.baseplate_item_type3_selector);
        } else {
            item.setBackgroundResource(R.drawable.baseplate_item_type4_selector);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        if (scrollView != null) {
            scrollView.setScrollEnabled(enabled);
        }
    }

    @Nullable
    public NXPBasePlateItem createBasePlateItem(NXToyPlateInfo info) {
        NXPBasePlateItem item = (NXPBasePlateItem) View.inflate(getContext(), R.layout.nxp_baseplate_view_item,
                                                                null);
        item.setTitle(info.title);
        item.setIconResource(getIconResource(info.code));
        item.setOnClickListener(clickListener);
        // The tile carries its own plate info as its tag, which keeps the item data with the view
        // that the shared click listener receives.
        item.setTag(info);
        return item;
    }

    /**
     * Maps an item code to its tile icon without regard to case. url and url_extern share the link
     * icon, and gameinfo uses the grade icon; meta_js, any unknown code and a null code all fall
     * through to the meta icon.
     */
    private int getIconResource(String code) {
        return "notice".equalsIgnoreCase(code)
                       ? R.drawable.icon_baseplate_notice
                       : "faq".equalsIgnoreCase(code)
                                 ? R.drawable.icon_baseplate_faq
                                 : "terms".equalsIgnoreCase(code)
                                           ? R.drawable.icon_baseplate_terms
                                           : "gameinfo".equalsIgnoreCase(code)
                                                     ? R.drawable.icon_baseplate_grade
                                                     : "account".equalsIgnoreCase(code)
                                                               ? R.drawable.icon_baseplate_account
                                                               : "cc".equalsIgnoreCase(code)
                                                                         ?
                                                                         R.drawable.icon_baseplate_support
                                                                         : "forum".equalsIgnoreCase(code)
                                                                                   ? R.drawable.icon_baseplate_forum
                                                                                   : "url".equalsIgnoreCase(code)
                                                                                             ?
                                                                                             R.drawable.icon_baseplate_link
                                                                                             :
                                                                                             "url_extern".equalsIgnoreCase(
                                                                                                     code)
                                                                                                       ?
                                                                                                       R.drawable.icon_baseplate_link
                                                                                                       :
                                                                                                       "meta_js".equalsIgnoreCase(
                                                                                                               code)
                                                                                                                 ?
                                                                                                                 R.drawable.icon_baseplate_meta
                                                                                                                 :
                                                                                                                 "game_data_migration_backup".equalsIgnoreCase(
                                                                                                                         code)
                                                                                                                           ?
                                                                                                                           R.drawable.icon_baseplate_backup
                                                                                                                           :
                                                                                                                           "game_data_migration_restore".equalsIgnoreCase(
                                                                                                                                   code)
                                                                                                                                     ?
                                                                                                                                     R.drawable.icon_baseplate_restore
                                                                                                                                     :
                                                                                                                                     "push_sms".equalsIgnoreCase(
                                                                                                                                             code)
                                                                                                                                               ?
                                                                                                                                               R.drawable.icon_baseplate_push
                                                                                                                                               :
                                                                                                                                               "today".equalsIgnoreCase(
                                                                                                                                                       code)
                                                                                                                                                         ?
                                                                                                                                                         R.drawable.icon_baseplate_today
                                                                                                                                                         :
                                                                                                                                                         R.drawable.icon_baseplate_meta;
    }

    /**
     * Callback for tile taps that delivers the tapped item's plate info; NXPBasePlateDialog
     * implements it.
     */
    public interface BaseplateItemClickListener {
        void onItemClick(NXToyPlateInfo info);
    }

}
