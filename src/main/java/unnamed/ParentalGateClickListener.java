/*
 * Click listener for the parental gate's done button. It reports pass or fail to the registered
 * observer and then closes the gate.
 */
package unnamed;

import android.view.View;

import com.alnolin.android.sdk.activities.LEGOSDKParentalGate;
import com.alnolin.android.sdk.core.LEGOSDKCom;

/**
 * The parental gate's done button: the gate is passed when the answer typed is the calculation's;
 * either way the observer hears it once and the gate closes.
 */
public class ParentalGateClickListener implements View.OnClickListener {
    final LEGOSDKParentalGate gate;

    public ParentalGateClickListener(LEGOSDKParentalGate gate) {
        this.gate = gate;
    }

    /**
     * Spaces around the typed answer are dropped before an exact String.equals compare; for
     * example, " 12 " becomes "12". The observer is notified before it is cleared, and only then
     * does the activity finish.
     */
    @Override
    public void onClick(View view) {
        String typed = LEGOSDKParentalGate.getAnswerInput(gate).getText().toString().trim();
        LEGOSDKCom.getInstance().getObsParentalGate().onParentalGateCompleted(typed.equals(LEGOSDKParentalGate.getAnswer(gate)));
        LEGOSDKCom.getInstance().setObsParentalGate(null);
        gate.finish();
    }
}
