/*
 * Shows a menu plate as a dialog. The plate description and extra parameters arrive as JSON
 * strings in the fragment arguments. They are parsed with Gson once the dialog exists and then
 * feed an inflated NXPBaseplateView that holds one tile per plate item. The dialog registers
 * itself as the view's item click listener, so every tile tap comes back to onItemClick. That
 * method dispatches on the item code to an NPAccount screen, a web or external link, the push
 * settings dialog, or a result sent to the plate listener. The caller sets the plate listener, and
 * it is also told when the back key closes the plate.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import java.util.Map;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.auth.result.model.NXToyPlateInfo;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.plate.result.NXToyPlateActionPerformedResult;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.baseplate.view.NXPBaseplateView;
import kr.co.callalin.toy.android.ui.board.NPNCSDialog;

import org.json.JSONObject;

import unnamed.BasePlateCloseListener;
import unnamed.DataBackupListener;
import unnamed.DataRestoreListener;
import unnamed.PushSettingListener;

public class NXPBasePlateDialog extends NPDialogBase implements NXPBaseplateView.BaseplateItemClickListener {
    public static final String    TAG            = "NXPBasePlateDialog";
    /**
     * Bundle keys for the raw JSON strings; they are read back only in onCreateDialog.
     */
    public static final String    KEY_PLATE_INFO = "plateInfo";
    public static final String    KEY_PARAM_DATA = "params";

    /**
     * These three fields are filled in onCreateDialog and stay null if the base class returned no
     * dialog.
     */
    private NPAccount         account;
    private NXToyBasePlate   plate;
    /**
     * Free-form parameters decoded from JSON into a Map; Gson turns JSON numbers into Double
     * values here. They are handed to the help center and serialized again for support pages.
     */
    private Map<String,Object> paramMap;

    /**
     * Optional; every use is guarded by a null check, so a plate without a listener still works
     * but reports nothing.
     */
    private NPPlateListener plateListener;

    // Lets the listener classes report results to this dialog's plate listener.
    public static NPPlateListener getPlateListener(NXPBasePlateDialog dialog) {
        return dialog.plateListener;
    }

    /**
     * Stores the JSON text rather than parsed objects, so the arguments fit in a Bundle and
     * parsing waits until the dialog is created; the theme id is stored under the android:theme
     * key alongside them.
     */
    public static NXPBasePlateDialog newInstance(Activity activity, String plateInfo, String params) {
        NXPBasePlateDialog dialog = new NXPBasePlateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putString(KEY_PLATE_INFO, plateInfo);
        bundle.putString(KEY_PARAM_DATA, params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With no dialog from the base class, the fragment is dismissed and parsing is skipped.
        if (dialog == null) {
            dismiss();
        } else {
            account = NPAccount.getInstance(getActivity());
            // Parsed here because the framework asks for the dialog before onCreateView, so plate
            // is ready when createPlateView runs.
            plate = new Gson().fromJson(getArguments().getString(KEY_PLATE_INFO), NXToyBasePlate.class);
            paramMap = new Gson().fromJson(getArguments().getString(KEY_PARAM_DATA),Map.class);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPlateView();
    }

    /**
     * Inflates a new plate view, fills its title and tiles when a plate was parsed, and wires both
     * click paths; it is called for the first view and again on every configuration change.
     */
    private NXPBaseplateView createPlateView() {
        NXPBaseplateView baseplate = (NXPBaseplateView) View.inflate(getActivity(), R.layout.nxp_baseplate_view, null);
        if (plate != null) {
            baseplate.setTitle(plate.title);
            baseplate.setBaseplateInfo(plate);

            // Integer resource that sets the item count at which scrolling stays on. For example,
            // with a value of 9, a plate of 6 items (or no item list) gets scrolling turned off,
            // while 9 or more items leave the scroll view as it is.
            int scrollableCount = getResources().getInteger(R.integer.baseplate_view_scroll_enable_count);

            ToyLog.d("Baseplateview scrollableCount:" + scrollableCount);
            if (plate.items == null || plate.items.size() < scrollableCount) {
                baseplate.setScrollEnabled(false);
            }
        }
        // Tile taps return to onItemClick on this dialog; the close button goes to a separate
        // listener object built around this dialog.
        baseplate.setItemClickListener((NXPBaseplateView.BaseplateItemClickListener)NXPBasePlateDialog.this);
        baseplate.setOnCloseButtonClickListener(new BasePlateCloseListener(NXPBasePlateDialog.this));

        return baseplate;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilds the whole content view so the layout and the scroll threshold are read again
        // for the new configuration; tiles and listeners are recreated with it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setContentView(createPlateView());
        }
    }

    @Override
    public void onItemClick(NXToyPlateInfo nxToyPlateInfo) {
        // code is compared with equalsIgnoreCase, so it must not be null; case does not matter,
        // e.g. "FAQ" still opens the FAQ. A code that matches no branch leaves the tap without
        // effect.
        String     code     = nxToyPlateInfo.code;
        Activity activity = getActivity();
        if (code.equalsIgnoreCase("notice")) {
            account.showNotice(activity);
        } else if (code.equalsIgnoreCase("faq")) {
            account.showFAQ(activity);
        } else if (code.equalsIgnoreCase("terms")) {
            account.showTermsList(activity, nxToyPlateInfo.title);
        } else if (code.equalsIgnoreCase("account")) {
            account.showMyAccount(activity, nxToyPlateInfo.title);
        } else if (code.equalsIgnoreCase("gameinfo")) {
            account.showGameInfo(activity);
        } else if (code.equalsIgnoreCase("cc")) {
            // Only the help-center branch forwards the caller's parameter map.
            account.showHelpCenter(activity,paramMap);
        } else if (code.equalsIgnoreCase("url")) {
            handleUrl(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("url_extern")) {
            handleURLExtern(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("meta_js")) {
            handleMeta(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("forum")) {
            handleForum(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("game_data_migration_backup")) {
            handleDataBackup(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("game_data_migration_restore")) {
            handleDataRestore(nxToyPlateInfo);
        } else if (code.equalsIgnoreCase("push_sms")) {
            handlePushSms(nxToyPlateInfo);
        }else if (code.equalsIgnoreCase("today")) {
            // The today screen receives the group of the whole plate, not anything from the tapped
            // item.
            int platformGroup = plate.group;
            account.showToday(activity, platformGroup, false, null);
        }
    }

    public void setPlateListener(NPPlateListener listener) {
        plateListener = listener;
    }

    /**
     * Builds the target from meta: the url value, with "?" and the query value appended when a
     * query key exists. E.g. url "a/b" and query "x=1" give "a/b?x=1"; only a query gives "?x=1";
     * neither gives an empty string. meta must be non-null because isEmpty is called on it first.
     */
    private void handleUrl(NXToyPlateInfo info) {
        String uri="";

        if(!info.meta.isEmpty()&& info.meta.containsKey("url")){
            uri = info.meta.get("url").toString();
        }
        if(info.meta.containsKey("query")){
            uri = uri+"?"+info.meta.get("query").toString();
        }
        Activity activity =getActivity();
        // The parameter map is turned back into JSON text because NPNCSDialog takes its parameters
        // as a string.
        String params = new Gson().toJson(paramMap,Map.class);
        // A URI that contains this host string opens in NPNCSDialog under the plate title; any
        // other URI opens in the account web view under the item title.
        if(uri.contains("support.provider.example")){
            ToyLog.d(uri);
            NPNCSDialog
                    .newInstance(activity, plate.title, uri, params)
                    .showDialog(activity, "NPNCSDialog");
        }else{
            account.showWeb(activity,info.title,uri);
        }
    }

    /**
     * Hands the meta url to whichever app handles ACTION_VIEW. A missing url key leaves an empty
     * string, which is parsed into an empty Uri.
     */
    public void handleURLExtern(NXToyPlateInfo info){
        String url="";

        if(info.meta.containsKey("url")){
            url = info.meta.get("url").toString();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the target app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no app can take the intent; the exception is only logged and
        // the dialog stays open.
        try {
            getActivity().startActivity(intent);
        }
        catch (Exception e){
            ToyLog.d("exception :"+e);
        }
    }

    /**
     * Reports the tapped item's meta to the plate listener as a PlateButtonClick result with code
     * 0, then closes the plate.
     */
    public void handleMeta(NXToyPlateInfo info){
        NXToyPlateActionPerformedResult result  =  new NXToyPlateActionPerformedResult(0,"","");
        result.requestTag = NXToyRequestTag.PlateButtonClick.getValue();
        if(info.meta!=null){
            ToyLog.d("meta "+info.meta.toString());
            // org.json converts the meta map into a JSON object string; a null meta is reported as
            // an empty result string.
            result.result = new JSONObject(info.meta).toString();
        }else{
            result.result="";
        }

        if( plateListener!=null){
            plateListener.onActionPerformedResult(result);
        }

        // Dismissal happens after the listener call and whether or not a listener was set.
        dismiss();

    }

    /**
     * Sends a SUCCESS result tagged PlateClosed before the base class handles the back press, so
     * the listener hears about the close first.
     */
    @Override
    public void onBackPressed() {
        if(plateListener!=null){
            NXToyResult result = new NXToyResult(NXToyErrorCode.SUCCESS.getCode(),"","");
            result.requestTag = NXToyRequestTag.PlateClosed.getValue();
            plateListener.onActionPerformedResult(result);
        }
        super.onBackPressed();
    }


    public void handleForum(NXToyPlateInfo info){

        // -1 is passed on to showForum when meta has no forumId.
        int forumId = -1;
        if(info.meta.containsKey("forumId")){
            // The value goes through toString before parsing, so a Gson Double such as "3.0" is
            // read as a double and then converted to int.
            forumId = Double.valueOf(info.meta.get("forumId").toString()).intValue();
        }

        account.showForum(getActivity(), forumId);
    }


    /**
     * The listener object is given this dialog, so backup results can be routed through it.
     */
    public void handleDataBackup(NXToyPlateInfo info){
        account.showDataBackup(getActivity(),info.title,new DataBackupListener(this));
    }

    /**
     * Same pattern as backup, with a restore listener bound to this dialog.
     */
    private void handleDataRestore(NXToyPlateInfo info){
        account.showDataRestore(getActivity(),info.title,new DataRestoreListener(this));
    }

    /**
     * Copies the item title and four optional label texts from meta into a push menu option, then
     * opens the push settings dialog with a listener bound to this dialog.
     */
    private void handlePushSms(NXToyPlateInfo info){
        NXPPushMenuOption option = new NXPPushMenuOption();
        String            pushLabelName;
        String            smsLabelName;
        String            nightPushLabelName;
        String            emailLabelName;

        // Each label falls back to an empty string when its key is absent. meta must be non-null
        // because isEmpty is called on it.
        pushLabelName = (!info.meta.isEmpty() && info.meta.containsKey("push_label")) ? info.meta.get("push_label").toString() : "";
        smsLabelName = (!info.meta.isEmpty() && info.meta.containsKey("phone_label")) ? info.meta.get("phone_label").toString() : "";
        nightPushLabelName = (!info.meta.isEmpty() && info.meta.containsKey("night_push_label")) ? info.meta.get("night_push_label").toString() : "";
        emailLabelName = (!info.meta.isEmpty() && info.meta.containsKey("email_label")) ? info.meta.get("email_label").toString() : "";


        option.setTitle(info.title);
        option.setPushLabelName(pushLabelName);
        option.setSmsLabelName(smsLabelName);
        option.setNightPushLabelName(nightPushLabelName);
        option.setEmailLabelName(emailLabelName);

        NXPPush.showPushSettingDialog(getActivity(), option,new PushSettingListener(this));
    }

}
