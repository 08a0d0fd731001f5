/*
 * Asks the buyer to confirm parental consent for a named item, as a full-screen dialog fragment.
 * newInstance stores the theme and the item name in the arguments, and onCreateDialog reads the
 * name back to fill in the description. Yes, No and Close are handled by separate listener classes
 * that get this dialog and reach the result listener through getResultListener.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ConfirmYesClickListener;
import unnamed.ConfirmNoClickListener;
import unnamed.ConfirmCloseClickListener;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NPSettlementFundConfirmDialog extends NPDialogBase {
	public static final String TAG = "NPSettlementFundConfirmDialog";

	public static final String KEY_ITEM_NAME = "itemName";

	public static NPSettlementFundConfirmDialog newInstance(Activity activity,
			String itemName) {
		NPSettlementFundConfirmDialog fragment = new NPSettlementFundConfirmDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_ITEM_NAME, itemName);

		fragment.setArguments(args);
		return fragment;
	}

	private NPSettlementFundConfirmDialog.NPSettlementFundConfirmListener resultListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setContentView(R.layout.settlement_fund_confirm);

		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView tvDesc = (TextView) dialog.findViewById(R.id.tvDesc);
		NXCommmonButton btnYes = (NXCommmonButton) dialog
				.findViewById(R.id.btnYes);
		NXCommmonButton btnNo = (NXCommmonButton) dialog
				.findViewById(R.id.btnNo);
		RelativeLayout backBtn = (RelativeLayout) dialog
				.findViewById(R.id.backBtn);
		RelativeLayout closeBtn = (RelativeLayout) dialog
				.findViewById(R.id.closeBtn);

		// Taken from the arguments, so the text always reflects what newInstance stored; the name
		// is inserted twice into the message.
		String itemName = getArguments().getString(KEY_ITEM_NAME);

		title.setText("保護者（親権者）同意確認");
		
		String descText = String
				.format("20歳未満の方が、[%s] を購入するためには、保護者（親権者）の同意が必要です。\n[%s] 購入について保護者の同意を得ましたか？",
						itemName, itemName);
		
		tvDesc.setText(descText);

		// The back button is hidden, leaving Yes, No, Close and the device back key as the ways
		// out.
		backBtn.setVisibility(View.GONE);

		btnYes.setOnClickListener(new ConfirmYesClickListener(this));
		btnNo.setOnClickListener(new ConfirmNoClickListener(this));
		closeBtn.setOnClickListener(new ConfirmCloseClickListener(this));
		
		return dialog;
	}
	
	@Override
	public void onBackPressed() {
		// The base handling runs first, and then the listener is told of the cancel.
		// setResultListener must have been called beforehand, because resultListener is used
		// without a null check.
		super.onBackPressed();
		
		resultListener.onCancel();
		
	}

	// The accessor its listeners (unnamed) reach it through.
	public static NPSettlementFundConfirmListener getResultListener(NPSettlementFundConfirmDialog dialog) { return dialog.resultListener; }

	public void setResultListener(NPSettlementFundConfirmDialog.NPSettlementFundConfirmListener listener) {
		this.resultListener = listener;
	}

    /**
     * Callbacks for the consent outcome: success, failure with an NXToyResult, or cancel.
     */
    public interface NPSettlementFundConfirmListener {
    		void onSuccess();

    		void onFail(NXToyResult result);

    		void onCancel();
    	}
}
