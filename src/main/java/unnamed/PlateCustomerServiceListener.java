/*
 * Bridges the customer-service request callback to the UI. It keeps the plate manager, activity
 * and request params, and on completion posts a CustomerServiceResultTask with the result to the
 * activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.Map;

import kr.co.callalin.npaccount.plate.NXToyPlateManager;

public class PlateCustomerServiceListener implements NXToyRequestListener {
    final NXToyPlateManager plateManager;
    final Activity activity;
    final Map requestParams;

    public PlateCustomerServiceListener(NXToyPlateManager instance, Activity activity, Map params) {
        this.plateManager = instance; // 플레이트 매니저 인스턴스
        this.activity = activity; // 액티비티
        this.requestParams = params; // 요청에 사용되는 파라미터
    }

    @Override
    public void onComplete(NXToyResult result) {
        activity.runOnUiThread(new CustomerServiceResultTask(this, result));
    }

}
