/*
 * Builds and shows a non-cancelable consignment alert from the
 * personal_info_consignment_alert_dialog layout, then wires its three clickable views. The agree
 * and disagree buttons each record a choice and close the alert, and the underlined contents line
 * opens a web page. The listeners are attached only after show(), because the agree and disagree
 * handlers need the shown AlertDialog to dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class ConsignmentDialogRunnable implements Runnable {
    final NPPushSettingDialog dialog;

    public ConsignmentDialogRunnable(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NPPushSettingDialog.z(this.dialog));
        // Inflated with a null parent, so the layout is not attached anywhere until setView hands
        // it to the alert.
        View layout = NPPushSettingDialog.A(this.dialog).getLayoutInflater().inflate(R.layout.personal_info_consignment_alert_dialog, null);
        TextView title = (TextView) layout.findViewById(R.id.personal_info_consignment_title);
        Button agreeBtn = (Button) layout.findViewById(R.id.personal_info_consignment_agree);
        Button disagreeBtn = (Button) layout.findViewById(R.id.personal_info_consignment_disagree);
        TextView contents = (TextView) layout.findViewById(R.id.personal_info_consignment_contents);
        title.setText(NPPushSettingDialog.B(this.dialog));
        SpannableString content = new SpannableString(NPPushSettingDialog.C(this.dialog).getResources().getString(R.string.npres_privacy_information_consigment_contents_view_btn));
        // The underline covers the whole string, from 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        contents.setText(content);
        // Because the alert is not cancelable, the back key cannot close it; in this code only the
        // agree and disagree handlers dismiss it.
        builder.setView(layout).setCancelable(false).create();
        AlertDialog alert = builder.show();
        agreeBtn.setOnClickListener(new ConsignmentAgreeClickListener2(this, alert));
        disagreeBtn.setOnClickListener(new ConsignmentDisagreeClickListener2(this, alert));
        // The contents handler gets no reference to the alert, so clicking it leaves the alert
        // open.
        contents.setOnClickListener(new ConsignmentLinkClickListener(this));
    }
}
