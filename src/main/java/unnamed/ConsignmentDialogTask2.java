/*
 * Runs as a Runnable to build and show the personal-info consignment alert for a push-setting
 * dialog. The alert cannot be cancelled. It inflates a custom layout, takes its title from the
 * stored term title and underlines the text of the contents link. Then it shows the alert and
 * attaches the agree, disagree and terms listeners. Each listener gets this task so it can reach
 * the shared dialog, and the agree and disagree listeners also get the shown alert so they can
 * dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class ConsignmentDialogTask2 implements Runnable {
	final NXPPushSettingDialog dialog;

	public ConsignmentDialogTask2(NXPPushSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NXPPushSettingDialog.getActivityForSms(this.dialog));
		LayoutInflater inflateForState = NXPPushSettingDialog.getActivityForTerms(this.dialog).getLayoutInflater();
		View inflate = inflateForState.inflate(R.layout.personal_info_consignment_alert_dialog, null);
		TextView title = (TextView) inflate.findViewById(R.id.personal_info_consignment_title);
		Button btnAgree = (Button) inflate.findViewById(R.id.personal_info_consignment_agree);
		Button btnDisAgree = (Button) inflate.findViewById(R.id.personal_info_consignment_disagree);
		TextView more = (TextView) inflate.findViewById(R.id.personal_info_consignment_contents);
		title.setText(NXPPushSettingDialog.getPendingMethod(this.dialog));

		String btnMore = NXPPushSettingDialog.getActivityForTitle(this.dialog).getResources().getString(R.string.npres_privacy_information_consigment_contents_view_btn);
		SpannableString content = new SpannableString(btnMore);
		// The underline covers the whole string, from 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		more.setText(content);
		alertDialogBuilder.setView(inflate).setCancelable(false).create();

		// The listeners are attached only after show(), because the agree and disagree listeners
		// need the AlertDialog instance it returns.
		AlertDialog alertDialog = alertDialogBuilder.show();

		btnAgree.setOnClickListener(new ConsignAgreeClickListener(this, alertDialog));
		btnDisAgree.setOnClickListener(new ConsignDisagreeClickListener(this, alertDialog));
		more.setOnClickListener(new ConsignTermsClickListener(this));
	}
}
