/*
 * Turns the push policy lookup response into an NXPPushPolicies wrapped in an
 * NXToyGetPushPolicyResult tagged GetPushPolicy. A failed response is copied into that result type
 * with its code, text and detail. On success, push entries with key "1" and key "2" become the ad
 * and night policies, and every kind entry becomes a game policy. Either section, or its map, may
 * be null. The listener is optional in both paths.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.Iterator;

import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.npaccount.push.NXPPushPolicy;
import kr.co.callalin.npaccount.push.NXPPushSettingImplV2;
import kr.co.callalin.npaccount.push.result.v2.NXToyGetPolicyResult;
import kr.co.callalin.npaccount.push.result.v2.NXToyGetPolicyResult$PoliciesAgreeStatement;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 푸시 정책 조회 콜백
 * 조회 결과를 NXPPushPolicies로 변환해 리턴한다.
 *
 */
public class PushPolicyListener implements NXToyRequestListener {
    final NXPPushSettingImplV2 settingImpl;
    final NPListener listener;

    public PushPolicyListener(NXPPushSettingImplV2 settingImpl, NPListener listener) {
        this.settingImpl = settingImpl;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if(result.errorCode != 0) {
            NXPPushLog.d("get policy failed. errorCode:" + result.errorCode + " , message:" + result.errorText);
            // The failure keeps the server's error code, text and detail, but takes the
            // GetPushPolicy tag and this result type.
            NXToyGetPushPolicyResult retResult = new NXToyGetPushPolicyResult(result.errorCode, result.errorText, result.errorDetail);
            retResult.requestTag = NXToyRequestTag.GetPushPolicy.getValue();

            if(this.listener != null) {
                this.listener.onResult(retResult);
            }

            return;
        }

        NXPPushPolicies policies = new NXPPushPolicies();
        NXToyGetPolicyResult policyResult = (NXToyGetPolicyResult) result;

        // Both the section and its map are checked, so a response without a push section still
        // succeeds, with no ad or night policy.
        if(policyResult.push != null && policyResult.push.policies != null) {
            Iterator pushKeys = policyResult.push.policies.keySet().iterator();

            while(pushKeys.hasNext()) {
                String key = (String)pushKeys.next();
                NXToyGetPolicyResult$PoliciesAgreeStatement statement = policyResult.push.policies.get(key);
                Boolean enable = statement.enable;
                String name = statement.name;
                // A policy is built for every push key, but only "1" and "2" are stored. For
                // example, a push entry keyed "3" is built and then dropped.
                NXPPushPolicy pushPolicy = new NXPPushPolicy(key, enable, name);
                switch(key) {
                    case "1":
                        policies.setAdPolicy(pushPolicy);
                        break;
                    case "2":
                        policies.setNightPolicy(pushPolicy);
                }
            }
        }

        // Kind keys are not filtered, so every entry is added through putGamePolicy. For example,
        // three kind entries give three game policies.
        if(policyResult.kind != null && policyResult.kind.policies != null) {
            Iterator kindKeys = policyResult.kind.policies.keySet().iterator();

            while(kindKeys.hasNext()) {
                String kindKey = (String)kindKeys.next();
                NXToyGetPolicyResult$PoliciesAgreeStatement kindStatement = policyResult.kind.policies.get(kindKey);
                Boolean kindEnable = kindStatement.enable;
                String kindName = kindStatement.name;
                policies.putGamePolicy(new NXPPushPolicy(kindKey, kindEnable, kindName));
            }
        }

        // Success is reported even when neither section held any policies, in which case the
        // NXPPushPolicies is left as constructed.
        NXToyGetPushPolicyResult retResult = new NXToyGetPushPolicyResult(NXToyErrorCode.SUCCESS.getCode(), "success");
        retResult.requestTag = NXToyRequestTag.GetPushPolicy.getValue();
        retResult.result.policies = policies;
        if(this.listener != null) {
            this.listener.onResult(retResult);
        }
    }
}
