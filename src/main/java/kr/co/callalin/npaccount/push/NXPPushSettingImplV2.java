/*
 * Version 2 push settings: getPolicy fetches the current policies and setPolicy uploads changes,
 * both by posting requests through NXToyRequestPostman with listeners that receive this object and
 * the caller's NPListener. setPolicy splits an NXPPushPolicies into two maps from policy key to
 * enabled flag, one for the ad and night policies and one for game policies, and adds session and
 * device identifiers.
 */
package kr.co.callalin.npaccount.push;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;
import kr.co.callalin.npaccount.push.request.v2.NXToyGetPolicyRequest;
import kr.co.callalin.npaccount.push.request.v2.NXToyPostPolicyRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PushPolicyListener;
import unnamed.PushPolicyResultListener;

public class NXPPushSettingImplV2 implements NXPPushSetting {
    /**
     * Same key values that NXPPushPolicies gives its ad and night policies.
     */
    public static final String KEY_AD_PUSH_POLICY = "1";
    public static final String KEY_NIGHT_PUSH_POLICY = "2";


    public static final String RESPONSE_POLICIES = "policies";
    public static final String RESPONSE_KIND = "kind";
    public static final String RESPONSE_PUSH = "push";
    public static final String RESPONSE_NAME = "name";
    public static final String RESPONSE_ENABLE = "enable";

    @Override
    public void getPolicy(Context context, NPListener listener) {
        // Fetching needs only the service id and NP token; no device id is sent.
        String serviceId = NXToySessionManager.getInstance().getSession().getServiceId();
        String npToken = NXToySessionManager.getInstance().getSession().getNptoken();

        NXToyGetPolicyRequest getPolicyRequest = new NXToyGetPolicyRequest(serviceId, npToken);
        NXToyRequestPostman.getInstance().postRequest(getPolicyRequest, new PushPolicyListener(this, listener));
    }

    @Override
    public void setPolicy(Context context, @NonNull NXPPushPolicies npPushPolicies, String pushToken, NPListener listener) {
        // Both maps are built before the request, so an NXPPushPolicies with no policies set still
        // produces a request, with two empty maps.
        Map<String, Boolean> adPolicy = buildPolicyMap(npPushPolicies);
        Map<String, Boolean> gamePolicy = buildGamePolicyMap(npPushPolicies);
        String serviceId = NXToySessionManager.getInstance().getSession().getServiceId();
        String npToken = NXToySessionManager.getInstance().getSession().getNptoken();
        String npsn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        NXToyPostPolicyRequest postPolicyRequest = new NXToyPostPolicyRequest(serviceId, npToken, npsn, adPolicy, gamePolicy);
        NXToyRequestPostman.getInstance().postRequest(postPolicyRequest, new PushPolicyResultListener(this, listener));
    }

    /**
     * Keys come from each policy, so with ad enabled and night disabled the map is {"1": true,
     * "2": false}; an absent policy adds no entry. If both policies carry the same key, the night
     * value overwrites the ad value.
     */
    private Map<String, Boolean> buildPolicyMap(NXPPushPolicies npPushPolicies) {
        Map<String, Boolean> policyData = new HashMap<String, Boolean>();
        NXPPushPolicy adPolicy = npPushPolicies.getAdPolicy();
        NXPPushPolicy nightPolicy = npPushPolicies.getNightPolicy();

        NXPPushLog.d("========  toyPush setting info ======");

        if (adPolicy != null) {
            NXPPushLog.d("adPolicy index:" + adPolicy.getKey() + "  , isEnabled:" + adPolicy.isEnabled());
            policyData.put(adPolicy.getKey(), adPolicy.isEnabled());
        }

        if (nightPolicy != null) {
            NXPPushLog.d("nightPolicy index:" + nightPolicy.getKey() + "  , isEnabled:" + nightPolicy.isEnabled());
            policyData.put(nightPolicy.getKey(), nightPolicy.isEnabled());
        }

        return policyData;
    }

    /**
     * Copies each game policy into a map by key; since the source list comes from a map with
     * unique keys, no entry is overwritten here.
     */
    private Map<String, Boolean> buildGamePolicyMap(NXPPushPolicies npPushPolicies) {
        Map<String, Boolean> gameSettings = new HashMap<String, Boolean>();
        List<NXPPushPolicy> gamePolicyList = npPushPolicies.getGamePolicyList();

        NXPPushLog.d("========  gamePush setting info ======");
        for(NXPPushPolicy policy : gamePolicyList) {
            NXPPushLog.d("policy index:" + policy.getKey() + "  , isEnabled:" + policy.isEnabled());
            gameSettings.put(policy.getKey(), policy.isEnabled());
        }

        return gameSettings;
    }
}
