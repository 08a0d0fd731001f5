/*
 * Shows the other login methods the user can switch or link to as a grid of icons, and passes the
 * tapped icon's login type to npAccount.changeAccount. The constructor picks the title from the
 * current login type. onCreate builds the views and then registers resultListener with npAccount,
 * and onStop unregisters it and dismisses the dialog. loadLoginTypes fills two parallel lists,
 * which buildIconRows lays out row by row with help from countInRow. The remaining private methods
 * handle outcomes: channeling-error alerts, a success alert, and recover and resolve requests,
 * which listener classes reach through the static trigger methods.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangeDialogResultListener;
import unnamed.ChangeRequestResultListener;
import unnamed.ChangeClickListener;
import unnamed.ChangeNoOpClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.ResultConfirmClickListener;

public class NPAccountMenuChangeDialog extends NPAccountMenuDialogBase {

	private LinearLayout iconLayout;
	private TextView descView;
	/**
	 * Parallel to loginTypes: index i holds the drawable for the login type at index i. Both lists
	 * are appended together so the indexes stay aligned.
	 */
	private List<Integer> iconTypes = new ArrayList<Integer>();
	private List<Integer> loginTypes = new ArrayList<Integer>();
	private String titleText2;
	/**
	 * Starts at 4. buildIconRows lowers it to 3 when there are at most three icons or exactly six.
	 */
	private int columnCount = 4;

	/**
	 * Registered with npAccount in onCreate, and also passed to changeAccount and
	 * resolveAlreadyLoginedUser.
	 */
	private NPListener resultListener = new ChangeDialogResultListener(this);
	private NPListener recoverListener = new ChangeRequestResultListener(this);

	public static void triggerRecoverUser(NPAccountMenuChangeDialog dialog) {
		dialog.recoverUser();
	}

	public static void triggerLoginIconClick(NPAccountMenuChangeDialog dialog, View v) {
		dialog.onLoginIconClick(v);
	}

	public static void triggerHandleChannelingError(NPAccountMenuChangeDialog dialog, NXToyResult result) {
		dialog.handleChannelingError(result);
	}

	public static void triggerResolveUser(NPAccountMenuChangeDialog dialog) {
		dialog.resolveUser();
	}

	public static void triggerShowLoginSuccess(NPAccountMenuChangeDialog dialog, NXToyResult result) {
		dialog.showLoginSuccess(result);
	}

	public NPAccountMenuChangeDialog(Activity activity, NPListener listener)
	{
		super(activity, listener);

		// Only a guest sees the "link account" title. Every other login type sees "change
		// account".
		if (loginType == NPAccount.LoginTypeGuest) {
			titleText2 = localeManager.getString(R.string.npres_account_menu_link_account_btn);
		}
		else {
			titleText2 = localeManager.getString(R.string.npres_account_menu_change_account_btn);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_menu_change_account);
		setFrame();

		setupViews();
		setOnClickListener();

		// Registered after the views are built. onStop unregisters it.
		npAccount.registerResultListener(resultListener);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(isProcessing == false){
			new NPAccountMenuDialog(mActivity, listener).show();
		}
	}

	@Override
	public void onBackBtnClick()
	{
		super.onBackBtnClick();
	}

	@Override
	public void onCloseBtnClick()
	{
		super.onCloseBtnClick();
	}

	private void setupViews()
	{
		setTitle(titleText2);

		iconLayout = (LinearLayout)findViewById(R.id.account_menu_login_icon);
		descView = (TextView)findViewById(R.id.account_menu_link_account_desc);


		String descText = "";

		// Game Center and every other non-guest type share the common text, so only the guest case
		// differs.
		if (loginType == NPAccount.LoginTypeGameCenter) {
			descText = localeManager.getString(R.string.npres_account_menu_link_account_common);
		}
		else if (loginType == NPAccount.LoginTypeGuest) {
			descText = localeManager.getString(R.string.npres_account_menu_link_account_guest);
		}
		else {
			descText = localeManager.getString(R.string.npres_account_menu_link_account_common);
		}

		descView.setText(descText);

		if (NXStringUtil.isNotNull(textColor)) {
			descView.setTextColor(Color.parseColor(textColor));
		}

		loadLoginTypes();
		buildIconRows();
	}

	@Override
	protected void setOnClickListener()
	{
		super.setOnClickListener();
	}

	@Override
	public void onStop()
	{
		npAccount.unregisterResultListener(resultListener);
		// Stopping the dialog also dismisses it, so it does not stay open after being stopped.
		super.dismiss();
	}

	private void loadLoginTypes()
	{
		// Both lists are cleared first so that a second call does not duplicate icons.
		iconTypes.clear();
		loginTypes.clear();

		NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
		// A missing preference controller or a null list is treated as an empty list, which gives
		// zero icons.
		List<Integer> toylist = (pref != null) ? pref.getDefaultLoginTypeList() : null;

		if (toylist == null) {
			toylist = new ArrayList<Integer>();
		}

		for (Iterator<Integer> i = toylist.iterator(); i.hasNext();) {
			Integer x = i.next();

			// The current login type and guest are never offered.
			if ((x != loginType) && (x != NPAccount.LoginTypeGuest)) {

				//구글 로그인 대체 옵션 사용 중 Google 로그인 상태이면 GameCenter 로그인은 제외
				if(!npAccount.getOptions().isGoogleSignInInsteadOfGcidLogin() || loginType != NPAccount.LoginTypeGoogle || x != NPAccount.LoginTypeGameCenter )
				{
					int iconId = NPLoginUIUtil.loginIconType(x);

					// NPLoginUIUtil returns -1 for types without an icon. Those types are left out
					// of both lists, which keeps the lists aligned.
					if (iconId != -1){
						iconTypes.add(iconId);
						loginTypes.add(x);
					}
				}
			}
		}

	}

	private void buildIconRows()
	{
		int iconWidth = 0;
		int iconHeight = 0;

		NXLog.debug("Line Count : " + iconTypes.size());

		// Sizes by icon count. Up to 3 icons: 3 columns at 70dp. Exactly 6: 3 columns at 55dp, as
		// two full rows. 4, 5, 7 or 8: 4 columns at 55dp. 9 or more: 4 columns at 45dp. The 6 case
		// must be tested before the "up to 8" case.
		if (iconTypes.size() <= 3) {
			columnCount = 3;
			iconWidth = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 70);
			iconHeight = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 70);
		}
		else if (iconTypes.size() == 6) {
			columnCount = 3;
			iconWidth = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55);
			iconHeight = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55);
		}
		else if (iconTypes.size() <= 8) {
			iconWidth = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55);
			iconHeight = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55);
		}
		else {
			iconWidth = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 45);
			iconHeight = NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 45);
		}

		// Ceiling division: 5 icons with 4 columns gives (4 / 4) + 1 = 2 rows. With zero icons,
		// Java's truncating division gives (-1 / 3) + 1 = 1, so one empty row is still added.
		int row = ((iconTypes.size() - 1) / columnCount) + 1;


		int sublen = 0;

		for (int i = 0; i < row; i++) {

			LinearLayout l0 = new LinearLayout(mActivity);
			LinearLayout.LayoutParams l0params = new LinearLayout.LayoutParams (
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT,
									0.0f
							);
			l0.setLayoutParams(l0params);
			l0.setOrientation(LinearLayout.HORIZONTAL);
			l0.setGravity(Gravity.CENTER_HORIZONTAL);

			if (i > 0) {
				// Rows after the first are spaced 10dp below the row above.
				l0params.topMargin = NXGraphicUtil.dipToPix(mActivity, 10);
			}

			int col = countInRow(i);

			for (int j = 0; j < col; j++)
			{
				ImageView img = new ImageView(mActivity);
				// sublen is the list index of this row's first icon.
				img.setBackgroundResource(iconTypes.get(sublen + j));

				LinearLayout.LayoutParams imagep = new LinearLayout.LayoutParams (
																iconWidth,
																iconHeight,
																0.0f
															);


				// The gap goes on the right of every icon except the last in the row, which keeps
				// the row centred.
				if (j != (col - 1)) {
					imagep.rightMargin = NXGraphicUtil.dipToPix(mActivity, 10);
				}

				img.setLayoutParams(imagep);
				l0.addView(img);

				// onLoginIconClick reads this tag back as the login type to switch to.
				img.setTag(loginTypes.get(sublen + j));
				img.setOnClickListener(new ChangeClickListener(this));
			}

			iconLayout.addView(l0);

			// Advancing by a full columnCount is correct because only the last row can be short.
			sublen = sublen + columnCount;
		}
	}

	/**
	 * Row 0 holds min(size, columnCount) icons, and each later row holds what remains, capped at
	 * columnCount. For example, 7 icons in 4 columns gives row 0 = 4 and row 1 = 7 − 4 = 3.
	 */
	private int countInRow(int row)
	{
		int r = 0;

		if (row == 0) {
			r = (iconTypes.size() <= columnCount) ? iconTypes.size() : columnCount;
		}
		else {
			 r = iconTypes.size() - (columnCount * row);
			 r = (r > columnCount) ? columnCount : r;
		}

		return r;
	}

	private void onLoginIconClick(View v)
	{
		NXLog.debug("isProcessing:" +  isProcessing);
		// Taps are ignored while an earlier change is still being processed.
		if(!isProcessing)
		{
			Integer type = (Integer)v.getTag();

			// Only the listed types set isProcessing. Any other type still calls changeAccount but
			// leaves the icons tappable.
			switch((NXToyLoginType.searchLoginTypeBigON(type)))
			{
			case LoginTypeFaceBook:
			case LoginTypeGoogle:
			case LoginTypeTwitter:
			case LoginTypeGuest:
			case LoginTypeNaver:
			case LoginTypeNaverChannel:
			case LoginTypeNXNet:
			case LoginTypeLegoId:
			case LoginTypeGameCenter:
				isProcessing = true;
				break;
			}

			npAccount.changeAccount(mActivity,
						type,
						resultListener
					);
		}
	}

	private void recoverUser()
	{
		npAccount.recoverUser(mActivity, recoverListener);
	}

	private void handleChannelingError(final NXToyResult result)
	{
		try {

			NXLog.debug("showChannelingGuideAlert :" + result.toString());

			// errorDetail must be a JSON object with both keys. A parse failure or a missing key
			// throws JSONException and falls back to a toast showing errorText.
			JSONObject json = new JSONObject(result.errorDetail);

			String channelingErrorMessage = json.getString("channelingErrorMessage");
			final String channelingUrl = json.getString("channelingUrl");

			// The agree/cancel alert appears only when both the message and the URL are present.
			// Otherwise the user gets a toast.
			if (NXStringUtil.isNotNull(channelingErrorMessage) && NXStringUtil.isNotNull(channelingUrl)) {
				NXLog.debug("channelingErrorMessage & channelingUrl not null");

				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
							.setTitle(localeManager.getString(R.string.alert))
							.setMessage(channelingErrorMessage)
							.setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn),
									new OpenUrlClickListener(this, channelingUrl))
							.setNegativeButton(localeManager.getString(R.string.npres_cancel),
									new ChangeNoOpClickListener(this));

				builder.create().show();
			}
			else {
				NXLog.debug("channelingErrorMessage or channelingUrl is null");

				Toast.makeText(mActivity, result.errorText, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			NXLog.debug("exception e:" + e.toString());

			Toast.makeText(mActivity, result.errorText, Toast.LENGTH_SHORT).show();
		}
		// Cleared on every path, so the icons accept taps again after any channeling error.
		isProcessing = false;
	}

	private void showLoginSuccess(final NXToyResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// Not cancelable, so the alert closes only through the confirm button.
		builder.setCancelable(false);

		String confirm = localeManager.getString(R.string.confirm);
		builder.setMessage(localeManager.getString(R.string.npres_account_menu_desc_login_success));
		builder.setPositiveButton(confirm, new ResultConfirmClickListener(this, result));

		builder.create().show();
	}

	private void resolveUser()
	{
		// The second argument is false for a guest login and true for every other login type.
		if (npAccount.getLoginType() == NPAccount.LoginTypeGuest) {
			npAccount.resolveAlreadyLoginedUser(mActivity, false, resultListener);
		}
		else {
			npAccount.resolveAlreadyLoginedUser(mActivity, true, resultListener);
		}
	}
}
