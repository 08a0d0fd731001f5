/*
 * Builds and shows a dialog listing the given terms, each underlined and clickable, with agree and
 * reject buttons; it inflates views and shows a dialog, so it has to run on the UI thread. Its
 * fields are read later by the three listeners it creates. TermLinkClickListener opens a term's
 * page, ConsignmentAgreeClickListener submits selectedTerms, and ConsignmentDisagreeClickListener
 * reports a cancel to listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.Iterator;
import java.util.List;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

public class ConsignmentDialogTask implements Runnable {

    final NXPTermsManager termsManager;
    final Activity activity;
    /**
     * A raw list expected to hold NXToyTerm items; each element is cast while iterating, so any
     * other element type throws ClassCastException.
     */
    final List terms;
    /**
     * Terms the user chose; the agree handler passes them to the terms manager together with
     * terms.
     */
    final List selectedTerms;
    final NPListener listener;

    public ConsignmentDialogTask(NXPTermsManager manager, Activity activity, List terms, List list, NPListener listener) {
        this.termsManager = manager;
        this.activity = activity;
        this.terms = terms;
        this.selectedTerms = list;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.ad_info_consignment_alert_dialog, null);

        TextView titleView = (TextView) view.findViewById(R.id.personal_info_consignment_title);
        final Button agreeBtn = (Button) view.findViewById(R.id.ad_info_consignment_agree);
        final Button rejectBtn = (Button) view.findViewById(R.id.ad_info_consignment_disagree);
        LinearLayout termsListLayout = (LinearLayout) view.findViewById(R.id.ad_info_consignment_terms_list);

        titleView.setText(localeManager.getString(R.string.npterms_extra_agree_title));

        Iterator it = terms.iterator();
        while (it.hasNext()) {
            final NXToyTerm item = (NXToyTerm) it.next();
            TextView termsItem = new TextView(activity);
            String strOptional = "";
            // The required or optional prefix is added only when the locale country is Korea;
            // elsewhere the title is shown alone.
            if (localeManager.getCountry() == NXLocale.COUNTRY.Korea) {
                // optional == 1 gives the optional label, and any other value, including 0, is
                // labeled required, so a title "T" becomes "(label)T".
                strOptional = item.optional == 1 ? String.format("(%s)", activity.getResources().getString(R.string.npterms_optional)) : String.format("(%s)", activity.getResources().getString(R.string.npterms_required));
            }

            SpannableString content = new SpannableString(strOptional + item.title);
            // The underline covers the whole text, prefix included.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            termsItem.setText(content);
            termsItem.setOnClickListener(new TermLinkClickListener(this, item));
            termsListLayout.addView(termsItem);
        }

        SpannableString content = new SpannableString(activity.getResources().getString(R.string.npres_privacy_information_consigment_contents_view_btn));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        // Because the dialog is not cancelable, back press and outside touches do not close it;
        // the agree and reject handlers dismiss it.
        builder.setView(view).setCancelable(false).create();
        // show() creates and displays the dialog, and the returned instance is kept so both button
        // handlers can dismiss it.
        AlertDialog dialog = builder.show();

        // The buttons belong to the inflated view that is already shown, so text and handlers set
        // after show still take effect.
        agreeBtn.setText(localeManager.getString(R.string.npres_privacy_information_consigment_agree_btn));
        agreeBtn.setOnClickListener(new ConsignmentAgreeClickListener(this, dialog));

        rejectBtn.setText(localeManager.getString(R.string.npres_privacy_information_consigment_disagree_btn));
        rejectBtn.setOnClickListener(new ConsignmentDisagreeClickListener(this, dialog));
    }
}
