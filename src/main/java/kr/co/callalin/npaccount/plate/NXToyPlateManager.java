/*
 * Entry point for the SDK's menu screens. Each public show method first passes its name and
 * arguments to NPMapWrapper.action, then either opens a dialog directly or posts a request through
 * NXToyRequestPostman and hands the answer to a listener class that receives this manager. Those
 * listener classes can reach the manager's private state only through the static accessors at the
 * end, which expose the progress dialog, locale manager and preference controller. showPlate
 * prefers the base plates kept in preferences for the current locale and asks the server only when
 * none are kept. The single instance keeps the session, locale and preference singletons it was
 * built with.
 */
package kr.co.callalin.npaccount.plate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsListRequest;
import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.plate.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.npaccount.plate.request.NXToyGetGameInfoRequest;
import kr.co.callalin.npaccount.plate.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.baseplate.NPPlateDialog;
import kr.co.callalin.toy.android.ui.baseplate.NPUserInfoDialog;

import unnamed.GameInfoListener;
import unnamed.LoadingDialogTask;
import unnamed.PlateCustomerServiceListener;
import unnamed.PlateInfoListener;
import unnamed.PlateListTypeToken;
import unnamed.TermsListListener2;

/**
 * Opens the screens of the plates (the SDK's menu): a plate of a group, the terms list, the
 * user's account, the game's info and the customer-service menu. One instance for the process.
 */
public class NXToyPlateManager {

    /**
     * Set once by getInstance and kept for the life of the process; nothing in this class resets
     * it.
     */
    private static NXToyPlateManager instance;

    /**
     * The session manager itself is kept, and showMyAccount calls getSession() afresh on each call
     * rather than reading a value saved at construction.
     */
    private final NXToySessionManager session;
    private final NXToyLocaleManager localeManager;
    private final NXToyCommonPreferenceController preferenceController;
    /**
     * Only the static accessors below read or write it; it stays null until setProgressDialog
     * first assigns it.
     */
    private ProgressDialog progressDialog;

    /**
     * Private, so getInstance is the only way to build one; the context goes only to
     * NXToyLocaleManager.getInstance.
     */
    private NXToyPlateManager(Context context) {
        session = NXToySessionManager.getInstance();
        localeManager = NXToyLocaleManager.getInstance(context);
        preferenceController = NXToyCommonPreferenceController.getInstance();
    }

    /**
     * The manager, made on the first call; later calls ignore the context.
     */
    public static synchronized NXToyPlateManager getInstance(Context context) {
        // The method's lock makes the null check and the construction one step, so two first calls
        // on different threads still build a single manager.
        if (instance == null) {
            instance = new NXToyPlateManager(context);
        }
        return instance;
    }

    /**
     * Shows the terms of the service (the terms list of the base plate) under the given title.
     */
    public void showTermsList(Activity activity, String group) {
        // The call is reported before any request goes out.
        NPMapWrapper.action("showTermsList", "");
        // Asks for the base-plate kind of terms list, at the terms API version kept in
        // preferences.
        NXToyGetTermsListRequest request = new NXToyGetTermsListRequest(NXToyGetTermsListRequest.METHOD_BASEPLATE,
                preferenceController.getTermsApiVer());
        // Returns at once; TermsListListener2 gets this manager, the activity and the group to
        // deal with the server's answer.
        NXToyRequestPostman.getInstance().postRequest(request, new TermsListListener2(this, activity, group));
    }

    /**
     * Shows the user's account (how the user logged in) under the given title; without a login
     * no screen opens.
     */
    public void showMyAccount(Activity activity, String group) {
        NPMapWrapper.action("showMyAccount", "");
        // No callback exists on this path, so a caller without a login sees nothing happen and
        // hears nothing back.
        int loginType = session.getSession().getType();
        if (loginType != -1) {
            NPUserInfoDialog.newInstance(activity, group, loginType).showDialog(activity, NPUserInfoDialog.TAG);
        }
    }

    /**
     * Shows the plate of a group with the game's parameters (handed on to the plate's pages). The
     * plates that enterToy answered for the locale answer on the spot, and a group that is not
     * among them shows nothing; only when none are kept is the plate asked of the server. The
     * listener hears what the plate's items do.
     */
    public void showPlate(Activity activity, int group, Map<String, Object> params, NPPlateListener listener) {
        // The log map is built from the arguments as given, so a null params is logged as the
        // string "null" before it is replaced below.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("group", "" + group);
        map.put("params", "" + params);
        NPMapWrapper.action("showPlate", map);

        // From here on the dialogs and PlateInfoListener always receive a map, never null; Gson
        // turns an empty map into {}.
        if (params == null) {
            params = new HashMap<String, Object>();
        }

        // The kept plates are looked up by locale code, so plates kept for one locale never answer
        // for another.
        String basePlate = preferenceController.getBasePlate(localeManager.getLocale().getLocaleCode());
        // Once isNotNull accepts the kept value, the server is not asked, even when the list lacks
        // this group.
        if (NXStringUtil.isNotNull(basePlate)) {
            // The kept JSON is read as a list of NXToyBasePlate, with the generic list type
            // supplied by PlateListTypeToken.
            List<NXToyBasePlate> basePlates = NXJsonUtil.fromObject(basePlate, new PlateListTypeToken(this).getType());
            for (NXToyBasePlate plate : basePlates) {
                // The first plate whose group matches wins; a later plate with the same group is
                // never shown.
                if (plate.group == group) {
                    // The plate and the params both reach the dialog as JSON strings, so the
                    // values in params must be types Gson can serialize.
                    NPPlateDialog dialog = NPPlateDialog.newInstance(activity, new Gson().toJson(plate), new Gson().toJson(params));
                    dialog.setPlateListener(listener);
                    dialog.showDialog(activity, NPPlateDialog.TAG);
                    return;
                }
            }
            // Reached when the kept list has no plate of this group: only a debug line is written,
            // and the listener is never called.
            NXLog.debug("no plate of group " + group);
            return;
        }

        // Reached only when nothing is kept; PlateInfoListener receives the group, params,
        // activity and listener for when the server answers.
        NXToyRequestPostman.getInstance().postRequest(new NXToyGetPlateInfoRequest(group),
                new PlateInfoListener(this, group, params, activity, listener));
    }

    /**
     * Shows the game's info (its rating card), as the server answers it.
     */
    public void showGameInfo(Activity activity) {
        // Reported under the name showGame rather than showGameInfo; the request carries no
        // parameters.
        NPMapWrapper.action("showGame", "");
        NXToyRequestPostman.getInstance().postRequest(new NXToyGetGameInfoRequest(), new GameInfoListener(this, activity));
    }

    /**
     * Shows the customer-service menu, as the server answers it (a loading screen until then),
     * with the game's parameters (handed on to the 1:1 inquiry).
     */
    public void showCustomerService(Activity activity, Map<String, Object> params) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("params", "" + params);
        NPMapWrapper.action("showCustomerService", map);

        // runOnUiThread runs the loading task at once when called on the UI thread and queues it
        // otherwise. Either way the task gets this manager, as does the listener below, so both
        // can reach progressDialog through the accessors.
        activity.runOnUiThread(new LoadingDialogTask(this, activity));
        NXToyRequestPostman.getInstance().postRequest(new NXToyGetCustomerServiceInfoRequest(),
                new PlateCustomerServiceListener(this, activity, params));
    }

    // accessors of the listeners in unnamed
    public static ProgressDialog getProgressDialog(NXToyPlateManager manager) {
        // Returns null when no dialog has been set yet.
        return manager.progressDialog;
    }

    /**
     * Returns the value just assigned, so a caller can assign and use the dialog in one
     * expression.
     */
    public static ProgressDialog setProgressDialog(NXToyPlateManager manager, ProgressDialog dialog) {
        return manager.progressDialog = dialog;
    }

    public static NXToyLocaleManager getLocaleManager(NXToyPlateManager manager) {
        return manager.localeManager;
    }

    public static NXToyCommonPreferenceController getPreferenceController(NXToyPlateManager manager) {
        return manager.preferenceController;
    }
}
