/*
 * Runs after the NXToyAuthManager.b step in TermsCheckListener's GameCenter branch and ignores
 * that step's result. It then requests the default push policy, with GameCenterFinishListener as
 * the next step.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

class GameCenterPolicyListener implements NPListener {
    final TermsCheckListener parent;

    GameCenterPolicyListener(TermsCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        parent.policyManager.setDefaultPushPolicyIfNotRegistered(parent.activity, new GameCenterFinishListener( this));
    }
}
