/*
 * Opens the base plate, terms, account, game info and customer service screens from a single
 * shared manager. Each show method first records the call through NPMapWrapper, then either starts
 * an Activity directly or sends an asynchronous request whose listener finishes the work.
 * showPlate reads the per-locale plate list cached in NPCommonPrefCtl and only asks the server
 * when that cache is empty. The listener passed to showPlate is kept in a field and called later
 * by onPlateActionPerformedResult. The static accessors at the end give those listener classes the
 * progress dialog, preferences and locale manager held here.
 */
package kr.co.callalin.npaccount.plate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyUserInfoActivity;
import kr.co.callalin.toy.api.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetGameInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;

import unnamed.CustomerServiceUiRunnable;
import unnamed.CustomerServiceInfoListener;
import unnamed.BasePlateListTypeToken;
import unnamed.PlateInfoListener;
import unnamed.TermsListListener;
import unnamed.GameInfoListener;

public class NXPlateManager
{
    /**
     * Shared instance, created by the first getInstance call; the Context of later calls is
     * ignored.
     */
    public static NXPlateManager instance;

    private NXToySessionManager session;
    private NXToyLocaleManager localeManager;
    private NPCommonPrefCtl prefCtl;
    /**
     * Listener from the latest showPlate call; every showPlate call replaces it, and the overloads
     * without a listener clear it to null.
     */
    private NPPlateListener listener;
    private ProgressDialog mProgressDialog;

    public NXPlateManager(Context context)
    {
        session = NXToySessionManager.getInstance(context);
        localeManager = NXToyLocaleManager.getInstance();
        // The no-argument getInstance returns null until NPCommonPrefCtl.getInstance(context,
        // suffix) has run, so that call must come before this constructor or showPlate will
        // dereference a null prefCtl.
        prefCtl = NPCommonPrefCtl.getInstance();
    }

    public static NXPlateManager getInstance(Context context)
    {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from building two managers.
        if (instance == null)
        {
            synchronized (NXPlateManager.class)
            {
                if (instance == null)
                {
                    instance = new NXPlateManager(context);
                }
            }
        }
        return instance;
    }

    public void onPlateActionPerformedResult(Activity activity, NXToyResult result)
    {
        // The plate Activity is closed before the result goes out, so the listener runs after the
        // screen is already finishing.
        activity.finish();
        NPMapWrapper.action("onPlateActionPerformed", "");
        if (listener != null)
            listener.onActionPerformedResult(result);
    }

    /**
     * 서비스 약관 조회 후 이용약관 화면 호출
     *
     * @param activity
     */
    public void showTermsList(Activity activity, final String group)
    {
        NPMapWrapper.action("showTermsList", "");
        NXToyGetTermsListRequest request = (NXToyGetTermsListRequest)NXToyRequestUtil.create(NXToyRequestType.GetTermsList, session);
        request.setListener(new TermsListListener(this, activity, group));
        request.setTermsMethod("baseplate");
        request.execAsync();
    }

    /**
     * 마이계정 화면 호출
     *
     * @param activity
     */
    public void showMyAccount(Activity activity, String group)
    {
        NPMapWrapper.action("showMyAccount", "");

        // When the session type is -1 nothing is started and the caller is not told.
        if (session.getSession().getType() != -1)
        {
            Intent intent = new Intent(activity, NXToyUserInfoActivity.class);
            intent.putExtra("loginTypeCode", session.getSession().getType());
            intent.putExtra("title", group);
            activity.startActivity(intent);
        }
    }

    /**
     * 공지 및 이벤트 화면 호출
     *
     * @param activity
     * @param group
     */
    public void showPlate(final Activity activity, final int group, final Map<String, Object> params)
    {
        showPlate(activity, group, params, null);
    }

    public void showPlate(final Activity activity, final int group, final Map<String, Object> params, NPPlateListener listener)
    {
        /**
         * 토이 베이스 플레이트 호출 로그는 항상 남긴다
         * */
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("group", "" + group);
        map.put("params", "" + params);
        NPMapWrapper.action("showPlate", map);

        // Stored before the cache lookup so that both the cached path and the server path report
        // to this listener.
        this.listener = listener;

        String jsonParams = null;
        // Null or empty params become "{}"; if Gson throws, jsonParams stays null and null is what
        // gets passed on.
        if(params == null || params.size() <= 0) {
            jsonParams = "{}";
        } else {
            try
            {
                jsonParams = new Gson().toJson(params);
            }
            catch (Exception e)
            {
            }
        }

        NXLog.debug(jsonParams + "");

        // The cache is keyed by locale code, so after a locale change the lookup reads a different
        // entry and may fall through to the server request.
        String basePlate = prefCtl.getBasePlate(localeManager.getLocale().getLocaleCode());
        if(NXStringUtil.isNotNull(basePlate))
        {
            List<NXToyBasePlate> basePlates = (List<NXToyBasePlate>)NXJsonUtil.fromObject(basePlate, new BasePlateListTypeToken(this).getType());
            // Linear search that stops at the first plate whose group matches; with cached groups
            // [0, 3] and group 3, the second entry is sent as JSON to NXToyPlateActivity.
            for (int index = 0 ; index < basePlates.size() ; index++)
            {
                NXToyBasePlate plate = basePlates.get(index);
                if (plate.group == group)
                {
                    Intent intent = new Intent(activity, NXToyPlateActivity.class);
                    intent.putExtra("plateInfo", new Gson().toJson(plate, NXToyBasePlate.class));

                    intent.putExtra("params", jsonParams);

                    activity.startActivity(intent);
                    return;
                }
            }

            // When the cache is present but no plate matches the group, the method returns without
            // opening a screen or calling the server.
            return;
        }

        // Reached only when no plate list is cached for the locale; PlateInfoListener receives the
        // serialized params and handles the response.
        NXToyGetPlateInfoRequest request = (NXToyGetPlateInfoRequest)NXToyRequestUtil.create(NXToyRequestType.GetPlateInfo, session);
        request.setListener(new PlateInfoListener(this, activity, jsonParams));
        request.setGroup(group);
        request.execAsync();
    }


    public void showPlate(final Activity activity, final Map<String, Object> params) {
        // Group 0 is the default plate group, and it is also what showCustomerService uses for
        // global sessions.
        showPlate(activity, 0, params);
    }

    /**
     * 게임정보 화면 호출
     *
     * @param activity
     */
    public void showGameInfo(final Activity activity)
    {
        NPMapWrapper.action("showGame", "");
        NXToyGetGameInfoRequest request = (NXToyGetGameInfoRequest)NXToyRequestUtil.create(NXToyRequestType.GetGameInfo, session);
        request.setListener(new GameInfoListener(this, activity));
        request.execAsync();
    }

    /**
     * 고객센터 화면 호출
     */
    public void showCustomerService(Activity activity)
    {
        showCustomerService(activity, null);
    }

    public void showCustomerService(Activity activity, Map<String, Object> params)
    {
        showCustomerService(activity, params, null);
    }

    public void showCustomerService(final Activity activity, final Map<String, Object> params, final NPPlateListener listener)
    {
        /**
         * 토이 고객센터 호출 로그는 베이스 플레이트 화면이 아니더라도 항상 남긴다
         * */
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("params", "" + params);
        NPMapWrapper.action("showCustomerService", map);


        String jsonParams = null;

        // Unlike showPlate, null or empty params leave jsonParams null here rather than "{}".
        if(params != null && params.size() > 0) {
            try
            {
                jsonParams = new Gson().toJson(params);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        NXLog.debug(jsonParams + "");


        // Global sessions skip the customer service request and open plate group 0 with the raw
        // params, so jsonParams built above is not used on that branch.
        if(session.getSession().isGlobal()) {
            showPlate(activity, 0, params, listener);
        } else {
            // The UI runnable is posted before the request starts, so it is queued before the
            // request listener can run.
            activity.runOnUiThread(new CustomerServiceUiRunnable(this, activity));
            NXToyGetCustomerServiceInfoRequest request = (NXToyGetCustomerServiceInfoRequest)NXToyRequestUtil.create(NXToyRequestType.GetSvcInfoForCS, session);
            request.setListener(new CustomerServiceInfoListener(this, activity, jsonParams));
            request.execAsync();
        }
    }

    // 내부 리스너에서 사용하는 접근자
    public static ProgressDialog getProgressDialog(NXPlateManager context)
    {
        return context.mProgressDialog;
    }

    /**
     * Returns the dialog it just stored.
     */
    public static ProgressDialog setProgressDialog(NXPlateManager context, ProgressDialog dialog)
    {
        return context.mProgressDialog = dialog;
    }

    public static NPCommonPrefCtl getPrefCtl(NXPlateManager context)
    {
        return context.prefCtl;
    }

    public static NXToyLocaleManager getLocaleManager(NXPlateManager context)
    {
        return context.localeManager;
    }
}
