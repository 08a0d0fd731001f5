/*
 * Acts on a funds settlement policy result by opening one of two dialogs or sending a plain
 * callback. Errors, statuses other than 1 and 2, and a missing policy go straight to listener.
 * Status 2 opens the settlement dialog wired to resultListener. Status 1 opens the item confirm
 * dialog, whose FundsSettlementConfirmCallback reads resultListener from this object. The title
 * and message text go to whichever dialog is built.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 자금 정산 정책 결과를 보여주기 위한 부분.
 */
public class ShowFundsSettlementListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;
    final Activity activity;
    final String titleText;
    final String messageText;
    final NPListener resultListener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     * @param activity 엑티비티
     * @param titleText 타이틀 텍스트
     * @param messageText 메시지 텍스트
     * @param resultListener 결과 리스너
     */
    public ShowFundsSettlementListener(NXPPolicyManager policyManager, NPListener listener,
                                       Activity activity, String titleText, String messageText,
                                       NPListener resultListener) {
        this.policyManager = policyManager;
        this.listener = listener;
        this.activity = activity;
        this.titleText = titleText;
        this.messageText = messageText;
        this.resultListener = resultListener;
    }

    @Override
    public void onResult(NXToyResult result) {
        // On error, the listener gets a new default result that keeps only the original request
        // tag, not the error code or text.
        if (result.errorCode != 0) {
            NXLog.debug("Method Name : showFundsSettlement : error result : " + result.toString());

            NXToyResult callbackResult = new NXToyResult();
            callbackResult.requestTag = result.requestTag;
            if (listener != null) {
                listener.onResult(callbackResult);
            }
        } else {
            // The cast relies on a zero errorCode implying a funds settlement policy result.
            NXToyFundsSettlementPolicyResult fundsSettlementPolicyResult = (NXToyFundsSettlementPolicyResult) result;
            NXPPolicy policy = fundsSettlementPolicyResult.result.policy;
            // A successful response with no policy is forwarded as is, keeping its success code.
            if (policy == null) {
                if (listener != null) {
                    listener.onResult(result);
                }
            } else {
                if (policy.getStatus() == 2) {
                    // This dialog reports directly to resultListener, not to listener.
                    NPSettlementFundDialog dialog = NPSettlementFundDialog.newInsatnce(activity, titleText, messageText);
                    dialog.setResultListener(resultListener);
                    dialog.setPolicyTerms(policy.getTermsList());
                    dialog.showDialog(activity, "NPSettlementFundDialog");
                } else if (policy.getStatus() == 1) {
                    NPSettlementFundItemConfirmDialog dialog = NPSettlementFundItemConfirmDialog.newInstance(activity, titleText, messageText);
                    // Passing this lets the callback reach resultListener once the dialog reports
                    // a result.
                    dialog.setResultListener(new FundsSettlementConfirmCallback(this));
                    dialog.setPolicyTerms(policy.getTermsList());
                    dialog.showDialog(activity, "NPSettlementFundItemConfirmDialog");
                } else {
                    NXToyResult callbackResult = new NXToyResult();
                    callbackResult.requestTag = result.requestTag;

                    if (listener != null) {
                        listener.onResult(callbackResult);
                    }
                }
            }
        }
    }
}
