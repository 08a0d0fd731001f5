/*
 * Handles the outcome of TermsCheckListener's automatic terms agreement. On success it marks every
 * term in the login result as agreed and hands that result to NXToyAuthManager.a with
 * fallbackListener. On failure it restores the session from NXToyAuthManager.g, copies the error
 * into the login result and reports it to fallbackListener, if one is set.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.Iterator;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

class TermsAgreeListener implements NPListener {
    final TermsCheckListener parent;

    TermsAgreeListener(TermsCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        if(result.errorCode == 0) {
            // 자동 동의 성공 시 약관 동의 값을 동의로 설정
            Iterator iterator = parent.result.result.termsAgree.iterator();
            while(iterator.hasNext()) {
                NXToyTerm term = (NXToyTerm) iterator.next();
                // Terms are updated in place, so the login result's own termsAgree entries now
                // report agreement.
                term.isAgree = 1;
            }
            // Delivery goes through fallbackListener, not the parent's listener.
            NXToyAuthManager.a(parent.manager, parent.activity, (NXToyResult) parent.result, parent.fallbackListener);
        } else {
            // 실패 시 세션 정보 롤백처리
            NXToyAuthManager.a(parent.manager).setSession(NXToyAuthManager.g(parent.manager));
            // The failed call's code, text and detail overwrite the login result's fields; all
            // other fields are kept.
            parent.result.errorCode = result.errorCode;
            parent.result.errorText = result.errorText;
            parent.result.errorDetail = result.errorDetail;
            if(parent.fallbackListener != null) {
                parent.fallbackListener.onResult(parent.result);
            }
        }
    }
}
