/*
 * Collects a coupon code from the user and submits it through the account's putCoupon call, with a
 * progress dialog shown while it runs. Cancelling, by the button or by the back key when no
 * progress dialog is showing, sends a result with error code 10101 and a localized cancel message
 * to the account's couponListener, then closes the screen. Labels come from the locale manager and
 * are set again in onCreate, onResume and after a configuration change. The static getters give
 * the callback and runnable objects, which receive this activity, access to its private dialog,
 * account and locale manager.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPutCouponResult;

import unnamed.CouponResultCallback;
import unnamed.ShowErrorRunnable;

/**
 * 쿠폰 번호를 입력 받는 화면을 호출한다.
 */
public class NXToyCouponActivity extends NPActivity {
	
	/**
	 * Created in onCreate; Confirm shows it before checking the code and itself dismisses it only
	 * when the code is rejected.
	 */
	private NXProgressDialog mProgressDialog;
	private NPAccount mAccount;
	private NXToyLocaleManager mSM;

	/**
	 * Same view id as the EditText whose hint textViewSetting sets.
	 */
	private TextView mCoupon;

	public static NXProgressDialog getProgressDialog(NXToyCouponActivity activity) {
		return activity.mProgressDialog;
	}

	public static NPAccount getAccount(NXToyCouponActivity activity) {
		return activity.mAccount;
	}

	public static NXToyLocaleManager getLocaleManager(NXToyCouponActivity activity) {
		return activity.mSM;
	}
	
	/**
	 * Takes a View so the layout can use it as a click handler; onBackPressed passes null, and the
	 * argument is never read.
	 */
	public void Cancel(View v) {
		
		String sError;
		sError = mSM.getString(R.string.npres_put_coupon_user_canceled);
		
		NXToyPutCouponResult result = new NXToyPutCouponResult();
		result.errorCode = 10101;
		result.errorText = sError;
		result.errorDetail = sError;
		result.requestTag = NXToyRequestType.PutCouponPin.getCode();
		
		// The listener gets the cancel result before finish is called.
		mAccount.couponListener.onResult(result);
		
		finish();
	}

	/**
	 * The progress dialog is shown before the length check, so the rejected branch has to hide it
	 * again.
	 */
	public void Confirm(View v) {

		mProgressDialog.show();

		// Only text longer than five characters is sent: "abc123" (6) is submitted and "12345" (5)
		// goes to the error branch.
		if (mCoupon.getText() != null
				&& mCoupon.getText().length() > 5) {
			// 쿠폰 번호 등록 요청
			mAccount.putCoupon(mCoupon.getText().toString(), new CouponResultCallback(this));
			
		} else {
			// Undoes the show at the start of this method.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// When called on the UI thread, runOnUiThread runs the runnable at once; otherwise it
			// is posted.
			runOnUiThread(new ShowErrorRunnable(this));
			NXLog.error(mSM
					.getString(R.string.npcoupon_reg_error_desc));
		}
	}

	@Override
	public void onBackPressed() {
		// The back key does nothing while the progress dialog is visible, so a pending request
		// cannot be cancelled this way.
		if (!mProgressDialog.isShowing()) {
			Cancel(null);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		textViewSetting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before textViewSetting calls findViewById.
		setContentView(R.layout.coupon);
		
		mAccount = NPAccount.getInstance(this);
		// Must be assigned before textViewSetting, which dereferences mSM.
		mSM = NXToyLocaleManager.getInstance();

		textViewSetting();

		mProgressDialog = new NXProgressDialog(this);
		// FLAG_FULLSCREEN, FLAG_LAYOUT_INSET_DECOR 외의 플래그 제거
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Keeps only these two flags and clears every other window flag.
		lp.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(lp);

		// 쿠폰 번호
		mCoupon = (TextView) findViewById(R.id.npcoupon_reg_number);
		// Asks keyboards that read this private option to start in English input mode.
		mCoupon.setPrivateImeOptions("defaultInputmode=english;");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the labels each time the screen comes back, in case the locale changed
		// meanwhile.
		textViewSetting();
	}

	/**
	 * Looks the four views up on every call instead of caching them, so it works as soon as the
	 * layout is set.
	 */
	public void textViewSetting() {
		((TextView) findViewById(R.id.npcoupon_title)).setText(mSM
				.getString(R.string.npcoupon_reg_description));
		((EditText) findViewById(R.id.npcoupon_reg_number)).setHint(mSM
				.getString(R.string.npcoupon_reg_hint));
		((Button) findViewById(R.id.npcoupon_cancel_btn)).setText(mSM
				.getString(R.string.npcoupon_reg_cancel_btn));
		((Button) findViewById(R.id.npcoupon_confirm_btn)).setText(mSM
				.getString(R.string.npcoupon_reg_confirm_btn));
	}
}
