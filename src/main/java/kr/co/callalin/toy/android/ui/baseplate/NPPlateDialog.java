/*
 * Builds a menu dialog from a plate description. newInstance stores the plate JSON and a params
 * JSON string. onCreateDialog decodes both with Gson and collects item titles, and setupLayout
 * inflates the portrait or landscape layout and lets NPPlateAdapter draw one button per title.
 * Taps come back through onItemClick, whose index addresses plate.items in the order the titles
 * were collected. Each item's code selects an NPAccount screen, a web page or browser intent, a
 * push settings dialog, or a result handed to the NPPlateListener given to setPlateListener.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Map;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.auth.result.model.NXToyPlateInfo;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.plate.result.NXToyPlateActionPerformedResult;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.board.NPNCSDialog;

import org.json.JSONObject;

import unnamed.PlateActionResultAltListener;
import unnamed.PlateActionResultListener;
import unnamed.PlateActionResultSecondListener;
import unnamed.PlateCloseListener;

public class NPPlateDialog extends NPDialogBase implements NPPlateAdapter.ItemClickListener{
	public static final String KEY_PLATE_INFO = "plateInfo";
	public static final String KEY_PARAM_DATA = "params";

	public static final String TAG = "NPPlateDialog";
	
	/**
	 * Decoded plate; the order of its items defines the button positions.
	 */
	private NXToyBasePlate plate;
	/**
	 * Holds the titles in the same order as plate.items, so button index i matches item i.
	 */
	private ArrayList<String> titles;

	private NPPlateListener plateListener;

    public static NPPlateListener getPlateListener(NPPlateDialog dialog) {
        return dialog.plateListener;
    }

	/**
	 * Decoded from the params argument. It is passed to the help center and re-encoded for support
	 * pages.
	 */
	private Map<String, Object> params;
	private NPAccount account;
	
	public static NPPlateDialog newInstance(final Activity activity, final String plateInfo, final String params) {
		NPPlateDialog f = new NPPlateDialog();

		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString(KEY_PLATE_INFO, plateInfo);
		bundle.putString(KEY_PARAM_DATA, params);

		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		if(dialog == null){
			dismiss();
			return null;
		}
		
		account = NPAccount.getInstance();
		
		//get plate json data
		String plateInfo = getArguments().getString(KEY_PLATE_INFO);
		plate = new Gson().fromJson(plateInfo, NXToyBasePlate.class);

		String strParams = getArguments().getString(KEY_PARAM_DATA);
		// Gson decodes into an untyped Map here, so JSON numbers arrive as Double values.
		params = new Gson().fromJson(strParams, Map.class);
		
		titles = new ArrayList<String>();
		for (NXToyPlateInfo item : plate.items) {
			titles.add(item.title);
		}
		
		setupLayout(dialog, activity.getResources().getConfiguration().orientation);
		
		// If the no-argument getInstance yields null, the instance is fetched again with the
		// activity. This happens before the dialog is returned, so before any tap reaches
		// onItemClick.
		if (account == null) {
			account = NPAccount.getInstance(getActivity());
		}		
		
		return dialog;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-inflates the layout for the new orientation and builds a fresh adapter, so the
		// buttons and listeners are recreated rather than moved.
		setupLayout(getDialog(), newConfig.orientation);
	}
	
	public void setPlateListener(NPPlateListener plateListener) {
		this.plateListener = plateListener;
	}
	
	/**
	 * Dispatches on the item's code, ignoring case. A code matching none of the branches does
	 * nothing, and the dialog stays open.
	 */
	@Override
	public void onItemClick(int itemIndex) {
		NXToyPlateInfo itemData = plate.items.get(itemIndex);
		String code = itemData.code;
			
		if (code.equalsIgnoreCase("notice"))
		{
			account.showNotice(activity);
		}
		else if (code.equalsIgnoreCase("faq"))
		{
			account.showFAQ(activity);
		}
		else if (code.equalsIgnoreCase("terms"))
		{
			account.showTermsList(activity, itemData.title);
		}
		else if (code.equalsIgnoreCase("account"))
		{
			account.showMyAccount(activity, itemData.title);
		}
		else if(code.equalsIgnoreCase("gameinfo"))
		{
			account.showGameInfo(activity);
		}
		else if(code.equalsIgnoreCase("cc"))
		{
			account.showHelpCenter(activity, params);
		}
		else if (code.equalsIgnoreCase("url")) 
		{
			handleUrl(itemData);
		}
        else if (code.equalsIgnoreCase("url_extern"))
        {
        	handleURLExtern(itemData);
		}
		else if (code.equalsIgnoreCase("meta_js"))
		{
			handleMeta(itemData);
		}
		else if (code.equalsIgnoreCase("forum")) 
		{
			handleForum(itemData);
		}
		else if (code.equalsIgnoreCase("game_data_migration_backup")) 
		{
			handleDataBackup(itemData);
		}
		else if (code.equalsIgnoreCase("game_data_migration_restore")) 
		{
			handleDataRestore(itemData);
		}
		else if (code.equalsIgnoreCase("push_sms"))
		{
			handlePushSms(itemData);
		}
		else if (code.equalsIgnoreCase("today")) 
		{
			// The plate's group value is passed on as the app id.
			int todayAppId = plate.group;
			account.showToday(activity, todayAppId);
		}
	}	
	
	private void setupLayout(final Dialog dialog, int orientation){
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			dialog.setContentView(R.layout.plate_portrait);	
		}
		else {
			dialog.setContentView(R.layout.plate_landscape);	
		}
		
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		TextView title = (TextView) dialog.findViewById(R.id.title);
		RelativeLayout backBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
		RelativeLayout closeBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);
		
		if(NXStringUtil.isNotNull(plate.title)){
			title.setText(plate.title);
		}
		else{
			title.setText("Setting");
		}
		
		backBtn.setVisibility(View.GONE);

		//add close button
		closeBtn.setOnClickListener(new PlateCloseListener(this));
		
		NPPlateAdapter adapter = new NPPlateAdapter(activity, dialog, titles);
		adapter.setOnItemClickListener(this);
		adapter.showItem(orientation);
	}
	
    /**
     * Builds the address from meta url and, when a query key exists, appends ? plus meta query
     * even if url was absent; a url u with query a=1 becomes u?a=1. Addresses containing the
     * support host go to NPNCSDialog with the params as JSON, and everything else goes to showWeb.
     */
    @SuppressWarnings("unchecked")
	private void handleUrl(NXToyPlateInfo plate) {
        String url = "";
        if (!plate.meta.isEmpty() && plate.meta.containsKey("url")) {
            url = plate.meta.get("url").toString();
        }

        if (plate.meta.containsKey("query")) {
            url += "?" + plate.meta.get("query").toString();
        }

        Gson gson = new Gson();
        String paramsJson = gson.toJson(params, Map.class);

        if (url.contains("support.callalin.com"))
        {
            NXLog.debug(url);
            // this.plate is the dialog's plate because the parameter shadows the field. The
            // support dialog gets the plate title, while showWeb gets the item title.
            NPNCSDialog dialog = NPNCSDialog.newInstance(activity, this.plate.title, url, paramsJson);
            dialog.showDialog(activity, "NPNCSDialog");
        } else
        {
            account.showWeb(activity, plate.title, url);
        }
    }

    /**
     * Opens the meta url with whatever handles ACTION_VIEW, as a new task. The url is an empty
     * string when the key is missing.
     */
    public void handleURLExtern(NXToyPlateInfo plate)
    {
    	String url = "";
        if (plate.meta.containsKey("url")) {
            url = plate.meta.get("url").toString();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    
	/**
	 * Reports the item's meta back as a JSON object string, with code 0 and the PlateButtonClick
	 * request tag, or an empty result when meta is null, and then closes the dialog. plateListener
	 * must be set before such an item is tapped.
	 */
	public void handleMeta(NXToyPlateInfo plate)
	{
		NXToyPlateActionPerformedResult result = new NXToyPlateActionPerformedResult(0, "", "");
		result.requestTag = NXToyRequestTag.PlateButtonClick.getValue();
		if(plate.meta != null)
		{
			NXLog.debug("meta "+plate.meta.toString());
			JSONObject json = new JSONObject(plate.meta);
			result.result = json.toString();
			plateListener.onActionPerformedResult(result);
			dismiss();
		}
		else
		{
			result.result = "";
			plateListener.onActionPerformedResult(result);
			dismiss();
		}
	}
    
	@SuppressWarnings("unchecked")
	public void handleForum(NXToyPlateInfo plate)
	{
		int forumId = -1;
        if (plate.meta.containsKey("forumId")) {
            // Parsing goes through toString, so a Gson-decoded number such as 12.0 is read as a
            // double and then converted to int; -1 is passed on when the key is absent.
            forumId = Double.valueOf(plate.meta.get("forumId").toString()).intValue();
        }
        account.showForum(activity, forumId);
	}
	
	/**
	 * The result listener is built with this dialog, and the screen title comes from the item.
	 */
	public void handleDataBackup(NXToyPlateInfo plate)
	{
		account.showDataBackup(activity, plate.title, new PlateActionResultListener(this));
	}
	
	private void handleDataRestore(NXToyPlateInfo plate)
	{
		account.showDataRestore(activity, plate.title, new PlateActionResultAltListener(this));
	}
	
	/**
	 * Each label defaults to an empty string when its meta key is absent. The settings dialog is
	 * shown on getActivity() with a result listener built on this dialog.
	 */
	@SuppressWarnings("unchecked")
	private void handlePushSms(NXToyPlateInfo plate)
	{
		NXPPushMenuOption option = new NXPPushMenuOption();
		
		String pushLabelName = !plate.meta.isEmpty() && plate.meta.containsKey("push_label") ? plate.meta.get("push_label").toString() : "";
		String smsLabelName = !plate.meta.isEmpty() && plate.meta.containsKey("phone_label") ? plate.meta.get("phone_label").toString() : "";
		String nightPushLabel = !plate.meta.isEmpty() && plate.meta.containsKey("night_push_label") ? plate.meta.get("night_push_label").toString() : "";

		option.setPushLabelName(pushLabelName);
		option.setSmsLabelName(smsLabelName);
		option.setNightPushName(nightPushLabel);

		NXPPush.showPushSettingDialog(getActivity(), option, new PlateActionResultSecondListener(this));
	}
}
