/*
 * Shows one clickable login icon per membership id taken from the "useMembershipList" intent
 * extra, skipping ids that have no icon resource. Icons are laid out in a grid of rows in
 * portrait, or in a single row in landscape, and are redrawn when the orientation changes. A tap
 * passes the icon's membership id to NPAccount.login; for some ids a progress dialog is shown
 * first. Activity results and permission results are forwarded to NPAccount. Listener objects
 * built with this activity reach its private state and its recovery and channeling-error paths
 * through the static helpers at the end.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXDeviceUtil;
import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.util.NXToyLoginUIUtil;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountActivityResultListener;
import unnamed.CancelClickListener;
import unnamed.ChannelingAgreeClickListener;
import unnamed.LoginListener;
import unnamed.RecoverAccountListener;

public class NXToyLoginATypeSelectActivity extends NPActivity implements View.OnClickListener {
	/**
	 * iconResIds and membershipIds are filled together, so index i in both lists describes the
	 * same icon; the drawing code relies on this to tag each image with its id.
	 */
	private ArrayList<Integer> iconResIds = new ArrayList<Integer>();
	private ArrayList<Integer> membershipIds = new ArrayList<Integer>();

	private View midContainer;
	private LinearLayout accountIconLayout;
	/**
	 * Reset by drawAccountIconPort before each portrait draw, and read by getImageCountPerLine, so
	 * it must be set before rows are counted.
	 */
	private int iconsPerLine = 3;
	private NPAccount account;

	private static final String nexonType = "nexon";
	private static final String facebookType = "facebook";
	private static final String googlePlusType = "google +";
	private static final String twitterType = "twitter";
	private static final String guestType = "guest";

	private static final String emailType = "email";

	private static final String naverType = "naver";
	private static final String naverChannelType = "naver_ch";

	private static final String daumChannelType = "daum_ch";

	private static final String nxNetType = "nxNet";

	private static final String gamecenterType = "gamecenter";

	private NXProgressDialog progressDialog;

	private TextView messageView;

	private View topContainer;
	private NXToyLocaleManager localeManager;

	private TextView titleView;
	private View backButton;
	private NPListener recoverListener = new RecoverAccountListener(this);
	private NPListener loginListener = new LoginListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_select_type_a);

		initialize();

		// The icon lists must be loaded before either draw method runs, because both read them.
		loadIconTypes();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            drawAccountIconPort();
        } else {
            drawAccountIconLand();
        }
		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
	}

	private void loadIconTypes() {
		iconResIds.clear();
		membershipIds.clear();

		Intent intent = getIntent();
		// The extra must be present: the loop below dereferences the list directly.
		ArrayList<Integer> useList = intent.getIntegerArrayListExtra("useMembershipList");
		for(int membershipId : useList){
			int resId = NXToyLoginUIUtil.loginIconType(membershipId);
			// Ids that map to -1 are dropped from both lists at once, which keeps the two lists
			// aligned.
			if( resId == -1)
				continue;
			iconResIds.add(resId);
			membershipIds.add(membershipId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 공통 창을 취소 하였을 경우.
		if (resultCode == RESULT_CANCELED) {
			progressDialog.dismiss();
		}
		
		account = NPAccount.getInstance(this);
		account.onActivityResult(this, requestCode, resultCode, data, new AccountActivityResultListener(this));
	}

	protected void initialize() {
		account = NPAccount.getInstance(this);
		progressDialog = new NXProgressDialog(this);
		localeManager = NXToyLocaleManager.getInstance();

		titleView = (TextView)findViewById(R.id.title);
		backButton = findViewById(R.id.backBtn);
		accountIconLayout = (LinearLayout)findViewById(R.id.accounTypeIconLayout);
		topContainer = findViewById(R.id.topContainer);

		midContainer = findViewById(R.id.midContainer);
		messageView = (TextView)findViewById(R.id.tvMessageArea);

		titleView.setText(localeManager.getString(R.string.np_email_login_title));
		backButton.setVisibility(View.INVISIBLE);

		messageView.setText(localeManager.getString(R.string.np_login_select_account_type_msg));
	}

	public void onBackBtnClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onClick(View v) {
		// Every icon is tagged with its Integer membership id by the draw methods, so the tag is
		// that id.
		Integer type = (Integer) v.getTag();

		// Only these ids show the progress dialog before login; any other id, for example 1, goes
		// straight to login without it.
		switch(type) {
		case 3:
		case 8:
		case 101:
		case 102:
		case 103:
		case 104:
		case 106:
		case 9998:
		case 9999:
			progressDialog.show();
			break;
		}
		
		account.login(this, type, loginListener);
	}
	
	public void drawAccountIconLand() {

        // Exactly six icons on a screen width of at most 800 fall back to the portrait grid, which
        // gives two rows of three instead of one wide row.
        if( iconResIds.size() == 6 && NXDeviceUtil.getScreenWidth(this.getWindowManager()) <= 800) {
            drawAccountIconPort() ;
        }else {
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,0);
            layout.setLayoutParams(lp);

            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            for(int i = 0; i < iconResIds.size(); i++) {
                ImageView imageView = new ImageView(this);

                imageView.setImageResource(iconResIds.get(i));
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0);
                // The last icon gets no right margin, so the centred row has no trailing gap.
                if( i != iconResIds.size() -1) {
                    lp.rightMargin = NXGraphicUtil.dipToPix(this, 15f);
                }

                imageView.setLayoutParams(lp);
                layout.addView(imageView);

                imageView.setTag(membershipIds.get(i));
                imageView.setOnClickListener(this);
            }

            accountIconLayout.addView(layout);
        }
	}

	/**
	 * port 로그인창 그리는 로직
	 */
	public void drawAccountIconPort() {
		// Four icons give a 2x2 grid; every other count uses rows of three.
		if (iconResIds.size() == 4) {
			iconsPerLine = 2;
		} else {
			iconsPerLine = 3;
		}

		// 계정 수 만큼 이미지를 출력시키기 위한 변수
		int lineCount = (iconResIds.size() - 1) / iconsPerLine + 1;

		// 현재 줄의 첫 아이콘 인덱스
		int cursor = 0;
		// Worked example: with 5 icons and 3 per line, lineCount = (5-1)/3+1 = 2, so row 0 holds
		// icons 0-2 and row 1 holds icons 3-4.
		for(int i = 0; i < lineCount; i++) {
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,0);
			layout.setLayoutParams(lp);

			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);

			// Only rows after the first get the 15dp top spacing.
			if (i > 0) {
				lp.topMargin = NXGraphicUtil.dipToPix(this, 15f);
			}

			// 한줄에 그릴 display 계정 수를 알아 오는 로직
			int imagePerLine = getImageCountPerLine(i);
			for (int j = 0; j < imagePerLine; j++) {
				ImageView imageView = new ImageView(this);

				// cursor + j indexes the shared lists, so cursor must point at the first icon of
				// the current row.
				imageView.setBackgroundResource(iconResIds.get(cursor + j));
				lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0);
				if(j != imagePerLine -1) {
					lp.rightMargin = NXGraphicUtil.dipToPix(this, 15f);
				}

				imageView.setLayoutParams(lp);
				layout.addView(imageView);

				imageView.setTag(membershipIds.get(cursor + j));
				imageView.setOnClickListener(this);
			}

			accountIconLayout.addView(layout);
			// The cursor advances by a full row width; only the last row can hold fewer icons, so
			// this never skips an icon.
			cursor += iconsPerLine;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Old rows are removed before redrawing; otherwise a second set of icons would be
			// added under the first. Orientations other than portrait and landscape leave the
			// layout unchanged.
			accountIconLayout.removeAllViews();
			drawAccountIconPort();
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			accountIconLayout.removeAllViews();
			drawAccountIconLand();
		}
	}

	/**
	 * 한 라인에 그릴 display 수를 알아 오는 로직
	 */
	public int getImageCountPerLine(int line) {
		int count = 0;

		if (line == 0) {
			if (iconResIds.size() <= iconsPerLine) {
				count = iconResIds.size();
			} else {
				count = iconsPerLine;
			}
		} else {
			count = iconResIds.size() - (iconsPerLine * line);

			if (count > iconsPerLine) {
				count = iconsPerLine;
			}
		}

		return count;
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the login progress dialog is up, so a login in progress cannot be
		// abandoned this way.
		if (progressDialog.isShowing()) {
			return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The containers are hidden while paused and shown again in onResume.
		topContainer.setVisibility(View.GONE);
		midContainer.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
	}

	public void onCloseBtnClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		account.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Static entry to the private recovery path, for callers outside this class such as the
	 * listener objects.
	 */
	public static void triggerRecoverAccount(NXToyLoginATypeSelectActivity activity) {
		activity.recoverAccount();
	}

	private void recoverAccount() {
		// The account instance is fetched again before use rather than relying on the field.
		account = NPAccount.getInstance(this);
		account.recoverUser(this, recoverListener);
	}

	public static void handleChannelingResult(NXToyLoginATypeSelectActivity activity, NXToyResult result) {
		activity.showChannelingError(result);
	}

	private void showChannelingError(NXToyResult result) {
		try {
			// errorDetail must be JSON with both keys; bad JSON or a missing key throws
			// JSONException and falls back to the plain error-text toast.
			JSONObject errorDetail = new JSONObject(result.errorDetail);
			String errorMessage = errorDetail.getString("channelingErrorMessage");
			final String url = errorDetail.getString("channelingUrl");

			// The agree button hands the url to ChannelingAgreeClickListener; if either value
			// fails the check, only a toast with errorText is shown.
			if(NXStringUtil.isNotNull(errorMessage) && NXStringUtil.isNotNull(url)) {
				new AlertDialog.Builder(NXToyLoginATypeSelectActivity.this)
						.setTitle(localeManager.getString(R.string.alert))
						.setMessage(errorMessage)
						.setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn), new ChannelingAgreeClickListener(this, url))
						.setNegativeButton(localeManager.getString(R.string.npres_cancel), new CancelClickListener(this))
						.create().show();

			}else {
				Toast.makeText(getApplicationContext(), result.errorText, Toast.LENGTH_SHORT).show();
			}
		}catch(JSONException e) {
			Toast.makeText(getApplicationContext(), result.errorText, Toast.LENGTH_SHORT).show();
		}
	}

	public static NPAccount getAccount(NXToyLoginATypeSelectActivity activity) {
		return activity.account;
	}

	public static NXProgressDialog getProgressDialog(NXToyLoginATypeSelectActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Replaces the activity's account and returns the new value.
	 */
	public static NPAccount setAccount(NXToyLoginATypeSelectActivity activity, NPAccount account) {
		activity.account = account;
		return activity.account;
	}

	public static NPListener getLoginListener(NXToyLoginATypeSelectActivity activity) {
		return activity.loginListener;
	}
}
