/*
 * Reacts to a push policy lookup. Success and unexpected errors both answer the listener with a
 * new default result. The not-registered error first registers a policy set with ad and night
 * enabled through NXPPush.setPolicy, and that call's callback then answers the listener the same
 * way.
 */
package unnamed;

import android.content.Context;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushErrorCode;
import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 푸시 정책 가져오기 처리에 대한 결과 처리.
 */
public class GetPushPolicyListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;
    final Context context;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     * @param context 컨텍스트
     */
    public GetPushPolicyListener(NXPPolicyManager policyManager, NPListener listener, Context context) {
        this.policyManager = policyManager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXPPushLog.d("getPushPolicyResult: " + result);

        // The incoming result is not forwarded on any branch; the listener only ever receives a
        // freshly built NXToyResult.
        if (result.errorCode == 0) {
            if (listener != null) {
                NXToyResult invalidResult = new NXToyResult();
                listener.onResult(invalidResult);
            }
        } else if (result.errorCode == NXPPushErrorCode.NotRegisteredNpsn.getValue()) {
            // Both flags are set true before the call, so this registration enables the ad and
            // night pushes.
            NXPPushPolicies policies = new NXPPushPolicies();
            policies.setEnableAdPolicy(true);
            policies.setEnableNightPolicy(true);
            NXPPush.setPolicy(context, policies, new SetPushPolicyCallback(this));
        } else {
            if (listener != null) {
                NXToyResult invalidResult = new NXToyResult();
                listener.onResult(invalidResult);
            }
        }
    }
}
