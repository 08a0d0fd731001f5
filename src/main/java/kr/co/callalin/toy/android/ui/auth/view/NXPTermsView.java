/*
 * Presents a terms-agreement screen. initView hides the back button, wires the agree-all (right),
 * agree-and-start (left) and close buttons to one TermsClickListener, and creates the item list.
 * setTermsList then inflates an NXPTermsItem per term into npterms_terms and makes terms_layout
 * visible. Each row gets its own check-box and view-button handlers built from this view and its
 * term, and the listeners callers register are stored for the static getters to expose. termsItems
 * tracks the rows, so setAllCheckBoxBackgroundResource can restyle all of them at once. initView
 * must precede setTermsList, because it creates termsItems.
 */
package kr.co.callalin.toy.android.ui.auth.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.ToyLog;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.common.NPScrollView;

import unnamed.TermsClickListener;
import unnamed.TermsCheckBoxClickListener;
import unnamed.TermsViewClickListener;

public class NXPTermsView extends NXPLinearLayout {
    private TextView titleView;
    private TextView descriptionView;
    private ImageButton closeButton;
    private AppCompatButton rightButton;
    private Button leftButton;
    private NXClickListener nxClickListener;
    private OnClickListener closeButtonClickListener;
    /**
     * Rows in the order they were added; it is null until initView runs.
     */
    private List<NXPTermsItem> termsItems;

    //listener
    private NXPTermsAgreementStateChangeListener stateChangeListener;
    private NXPTermsViewContentsButtonClickListener contentsButtonClickListener;
    private NXPTermsAgreementButtonClickListener agreementButtonClickListener;

    public NXPTermsView(Context context) {
        super(context);
        this.nxClickListener = new TermsClickListener(this);
    }

    public NXPTermsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.nxClickListener = new TermsClickListener(this);
    }

    public NXPTermsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.nxClickListener = new TermsClickListener(this);
    }

    /**
     * TargetApi only silences lint's API-level check for this method; it adds no run-time guard
     * around the calls below.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void initView() {
        View backBtn = findViewById(R.id.backBtn);
        // INVISIBLE, unlike GONE, keeps the back button's space in the layout.
        backBtn.setVisibility(View.INVISIBLE);

        titleView = findViewById(R.id.title);
        titleView.setMaxLines(2);

        descriptionView = findViewById(R.id.terms_description);

        rightButton = findViewById(R.id.npterms_agree_all);
        rightButton.setOnClickListener(nxClickListener);

        // Text size shrinks uniformly between 3sp and 14sp in 1sp steps so that the label fits the
        // button's bounds.
        rightButton.setAutoSizeTextTypeUniformWithConfiguration(3, 14, 1, TypedValue.COMPLEX_UNIT_SP);

        leftButton = findViewById(R.id.npterms_agree_and_start);
        leftButton.setOnClickListener(nxClickListener);

        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(nxClickListener);

        // A fresh list is made on each initView; rows already in the container are not removed, so
        // they would drop out of setAllCheckBoxBackgroundResource.
        termsItems = new ArrayList<>();
    }

    /**
     * The required/optional prefix is added only for Korea: optional == 1 adds the
     * npterms_optional string, and any other value adds npterms_required. For example, optional 0
     * with title T gives "(<required text>) T". Other countries get the bare title.
     */
    private NXPTermsItem createTermsItem(NXToyTerm nxToyTerm, NXLocale.COUNTRY country) {
        // The cast requires the root element of nxp_terms_view_item to be an NXPTermsItem.
        NXPTermsItem termsItem = (NXPTermsItem) View.inflate(getContext(), R.layout.nxp_terms_view_item, null);

        String optionalRequiredText = "";
        if (country == NXLocale.COUNTRY.Korea) {
            if (nxToyTerm.optional == 1) {
                optionalRequiredText = String.format("(%s) ", getContext().getResources().getString(R.string.npterms_optional));
            } else {
                optionalRequiredText = String.format("(%s) ", getContext().getResources().getString(R.string.npterms_required));
            }
        }
        termsItem.setTermsTitle(optionalRequiredText + nxToyTerm.title);
        termsItem.setTag(nxToyTerm);

        // Each row gets new handler instances that capture its own term, and the row itself for
        // the check box, so a click identifies the exact term without searching termsItems.
        termsItem.setOnCheckBoxClickListener(new TermsCheckBoxClickListener(this, nxToyTerm,termsItem));
        termsItem.setOnTermsViewButtonClickListener(new TermsViewClickListener(this, nxToyTerm));
        return termsItem;
    }

    /**
     * Only stored; the close button itself is wired to nxClickListener in initView.
     */
    public void setOnCloseButtonClickListener(OnClickListener closeListener) {
        this.closeButtonClickListener = closeListener;
    }


    public void setTermsAgreementStateChangeListener(NXPTermsAgreementStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setTermsAgreementButtonClickListener(NXPTermsAgreementButtonClickListener agreementButtonClickListener) {
        this.agreementButtonClickListener = agreementButtonClickListener;
    }

    public void setTermsViewContentButtonClickListener(NXPTermsViewContentsButtonClickListener contentsButtonClickListener) {
        this.contentsButtonClickListener = contentsButtonClickListener;
    }

    public static NXPTermsAgreementButtonClickListener getAgreementButtonClickListener(NXPTermsView view) {
        return view.agreementButtonClickListener;
    }

    public static OnClickListener getCloseButtonClickListener(NXPTermsView view) {
        return view.closeButtonClickListener;
    }

    public static NXPTermsAgreementStateChangeListener getStateChangeListener(NXPTermsView view) {
        return view.stateChangeListener;
    }

    public static NXPTermsViewContentsButtonClickListener getContentsButtonClickListener(NXPTermsView view) {
        return view.contentsButtonClickListener;
    }

    /**
     * A null or empty list returns before terms_layout is made visible. Otherwise rows are
     * appended to both the container and termsItems, so a repeated call duplicates rows, and
     * scrolling is enabled for any non-empty list.
     */
    public void setTermsList(List<NXToyTerm> termsList, NXLocale.COUNTRY country) {
        ToyLog.d("setTermsList :" + termsList);
        if (termsList == null || termsList.isEmpty()) {
            ToyLog.d("setTermsList is null");
            return;
        }
        LinearLayout terms = findViewById(R.id.npterms_terms);

        for (NXToyTerm nxToyTerm : termsList) {
            NXPTermsItem termsItem = createTermsItem(nxToyTerm, country);
            terms.addView(termsItem);
            termsItems.add(termsItem);
        }

        NPScrollView scrollView = findViewById(R.id.terms_list_scrollview);
        if(scrollView != null){
            scrollView.setScrollEnabled(true);
        }

        // No null check here, so the layout must contain terms_layout.
        findViewById(R.id.terms_layout).setVisibility(VISIBLE);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDescriptionTextView(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    public void setCloseButtonVisibility(int visibility) {
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    public void setRightButtonText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    public void setRightButtonEnabled(boolean isEnabled) {
        if (rightButton != null) {
            rightButton.setEnabled(isEnabled);
        }
    }

    public void setLeftButtonText(String text) {
        if (leftButton != null) {
            leftButton.setText(text);
        }
    }

    public void setLeftButtonEnabled(boolean isEnabled) {
        if (leftButton != null) {
            leftButton.setEnabled(isEnabled);
        }
    }

    /**
     * Touches only rows added by setTermsList; for example, with three terms, all three check
     * boxes get resId.
     */
    public void setAllCheckBoxBackgroundResource(int resId) {
        for (NXPTermsItem item : termsItems) {
            item.setCheckBoxBackgroundResource(resId);
        }
    }

    public interface NXPTermsAgreementButtonClickListener {
        public void onLeftButtonClick();
        public void onRightButtonClick();
    }

    public interface NXPTermsAgreementStateChangeListener {
        /**
         * Passes both the term and the row that was clicked to the receiver.
         */
        public void onCheckBoxClick(NXToyTerm term, NXPTermsItem termsItem);
    }

    public interface NXPTermsViewContentsButtonClickListener {
        public void onShowTerms(String url, int type);
    }
}
