/*
 * Decides, after a policy request, whether a login can finish or still needs terms agreement. If
 * the login result's termsAgree yields no additional terms and the code 2505 policy did not report
 * isTermsAgree 0, it continues with the GameCenter step or the default push policy. Each of those
 * ends in NXToyAuthManager.a with the login result. Otherwise it tries automatic agreement from
 * saved terms, which TermsAgreeListener completes. When that is off or terms remain, it opens the
 * terms agreement screen with fallbackListener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXJsonUtil;

import java.util.Iterator;
import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

public class TermsCheckListener implements NPListener {
    final NXToyAuthManager manager;
    final Activity activity;
    /**
     * Login result being completed; the follow-up listeners read and modify it.
     */
    final NXToyLoginResult result;
    final NPListener listener;
    final NXPPolicyManager policyManager;
    /**
     * Given to the terms screen and to TermsAgreeListener; listener itself is used only on the
     * direct path.
     */
    final NPListener fallbackListener;

    public TermsCheckListener(NXToyAuthManager authManager, NXToyLoginResult result, Activity activity,  NXPPolicyManager policyManager, NPListener listener, NPListener fallbackListener ) {
        super();
        this.manager = authManager;
        this.result = result;
        this.activity = activity;
        this.policyManager = policyManager;
        this.listener = listener;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXPTermsManager termsManager = NXPTermsManager.getInstance();
        // agree stays -1 unless, on errorCode 0, the policy list holds a code 2505 entry; if
        // several entries match, the last one wins.
        int agree = -1;

        // The cast and field read happen before errorCode is checked, so callers must always pass
        // an NXToyPolicyResult with a non-null result.
        List policyList = ((NXToyPolicyResult)result).result.policy;

        if(result.errorCode == 0) {
            if( policyList != null ) {
                Iterator iterator = policyList.iterator();
                while(iterator.hasNext()) {
                    NXToyPolicy policy = (NXToyPolicy) iterator.next();
                    if(policy.code == 2505) {
                        agree = policy.isTermsAgree;
                    }
                }
            }
        }

        // 필수약관 미동의로 인해서 약관동의화면으로 이동할 경우들을 다 포함해버려서 필요한 필수약관만 추출해서 화면에 보여주어야함.
        NXToyLoginResult loginResult =  this.result;
        List requiredTerms = loginResult.result.termsAgree;
        // The direct path below requires this list to be empty.
        List<NXToyTerm> additionalTerms = termsManager.getAdditionalTermsList(requiredTerms);

        // Example: with no additional terms, agree -1 (no matching policy, or a failed request) or
        // 1 continues the login, while agree 0 forces the terms branch.
        if(additionalTerms.size() == 0 && agree != 0) {
            loginResult.requestTag = NXToyRequestTag.convertLoginTypeToRequestTag(manager.getLoginType());

            // GameCenter logins with NXToyAuthManager.e true go through NXToyAuthManager.b and
            // then GameCenterPolicyListener, which also requests the default push policy; other
            // logins request it directly.
            if(manager.getLoginType() == NXToyLoginType.LoginTypeGameCenter.getValue() && NXToyAuthManager.e(manager) == true) {
                NXToyAuthManager.b(manager, activity, new GameCenterPolicyListener( this));
            } else {
                policyManager.setDefaultPushPolicyIfNotRegistered(activity, new PushPolicyFinishListener(this));
            }

        } else {
            // 자동 동의 기능
            // 약관동의 화면에서 자동 동의가 가능한 상태인지 체크한다.
            NXToyCommonPreferenceController xipPref = NXToyCommonPreferenceController.getInstance();
            // A missing preference controller counts as automatic agreement being off.
            boolean isOfAgree =  xipPref != null ? xipPref.getIsTermsOfAgree(): false;

            // When this is false, or the saved terms still leave terms to show, control falls
            // through to goTermsAgree with the most recently computed additionalTerms.
            if(isOfAgree) {
                // 저장된 약관 정보를 가져옴.
                NXToyTermResult.ResultSet resultSet = NXJsonUtil.fromObject(xipPref.getSaveTerms(), NXToyTermResult.ResultSet.class);
                // resultSet is used without a null check, so saved terms must parse whenever
                // automatic agreement is on.
                additionalTerms = termsManager.getAdditionalTermsList(requiredTerms, resultSet.terms);

                if(additionalTerms.size() == 0) {
                    NXLog.debug(resultSet.terms.toString());
                    NPListener termsListener = new TermsAgreeListener( this);

                    // The saved terms, not the login's list, are agreed to. The return skips the
                    // terms screen, leaving TermsAgreeListener to finish the login.
                    termsManager.agree(activity, resultSet.terms, termsListener);
                    return;
                }
            }

            // 자동 동의 처리를 할 수 없는 경우 AS-IS로직인 약관동의를 띄워주기 위해서 아래의 로직을 수행해줌.
            termsManager.goTermsAgree(activity, additionalTerms, false, fallbackListener);
        }
    }
}
