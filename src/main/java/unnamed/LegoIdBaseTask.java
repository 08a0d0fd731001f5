/*
 * Base for LegoId requests that need the shared endpoint configuration to be done first. start
 * checks legoId.endpointConfigStatus and then runs the subclass's onStart, rejects the call while
 * configuration is running, or begins configuration. After configuration,
 * LegoIdEndpointConfigListener records the outcome and calls onStart if it succeeded. notifyResult
 * is the null-safe path to the listener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public abstract class LegoIdBaseTask {
    protected  NPAuthListener listener;
    final NPLegoId legoId;

    public LegoIdBaseTask(NPLegoId legoId, NPAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    // 0: endpoint configured, 1: configuration in progress, otherwise: configure first
    public void start() {
        switch (legoId.endpointConfigStatus.get()) {
            case 0:
                onStart();
                return;
            case 1:
                notifyResult(NXToyErrorCode.LEGOID_CONFIGURATOR_IN_PROGRESS.getCode(), "Endpoint configration is not complete. try later.", null);
                return;
            default:
                configureEndpoint();
                return;
        }
    }

    public void configureEndpoint() {
        // The status is set to 1 before the request goes out, so a task started meanwhile is
        // turned away instead of configuring a second time.
        legoId.endpointConfigStatus.set(1);
        NPLegoId.runEnvironmentResolution(legoId);
        NPLegoIdReqeustManager.getInstance().executeEndpointConfigurator(NPLegoId.getContext(legoId), NPLegoId.getLegoExperience(legoId), NPLegoId.getLegoEnvironment(legoId), new LegoIdEndpointConfigListener(this));
    }

    protected void notifyResult(int resultCode, String resultMessage, Bundle data) {
        if (this.listener != null) {
            this.listener.onResult(resultCode, resultMessage, data);
        }
    }

    public abstract void onStart();
}
