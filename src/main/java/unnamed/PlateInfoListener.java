/*
 * Handles the plate-info request's completion. On errorCode 0 it builds an NXToyBasePlate from the
 * stored groupId and the response's items and title. It serializes that plate and the original
 * request params with Gson, then opens NPPlateDialog with both strings and the caller's
 * NPPlateListener. On failure it logs the result and posts PlateErrorAlertTask to the UI thread.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.Map;

import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.npaccount.plate.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.android.ui.baseplate.NPPlateDialog;

/**
 * 플레이트 정보를 처리하는 리스너
 */
public class PlateInfoListener implements NXToyRequestListener {
    final NXToyPlateManager plateManager;
    /**
     * The response does not carry the group, so the requested group id is kept here and written
     * into the built plate.
     */
    final int groupId;
    final Map requestParams;
    final Activity activity;
    final NPPlateListener plateListener;

    public PlateInfoListener(NXToyPlateManager instance, int groupId, Map params, Activity activity,
            NPPlateListener listener) {
        this.plateManager = instance; // 플레이트 매니저 인스턴스
        this.groupId = groupId; // 플레이트 그룹 ID
        this.requestParams = params; // 요청 매개변수
        this.activity = activity; // 액티비티
        this.plateListener = listener; // 플레이트 리스너
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NXToyPlateInfoResult.ResultSet resultSet = ((NXToyPlateInfoResult) result).result;
            // Only group, items and title are filled; every other plate field keeps its default.
            NXToyBasePlate tempPlate = new NXToyBasePlate();
            tempPlate.group = groupId;
            tempPlate.items = resultSet.items;
            tempPlate.title = resultSet.title;

            String plateJson = new Gson().toJson(tempPlate);
            String paramsJson = new Gson().toJson(requestParams);
            NPPlateDialog dialog = NPPlateDialog.newInstance(activity, plateJson, paramsJson);
            // Set before showDialog, so the listener is in place once the dialog appears.
            dialog.setPlateListener(plateListener);
            dialog.showDialog(activity, "NPPlateDialog");
        } else {
            NXLog.error(result.toString());
            activity.runOnUiThread(new PlateErrorAlertTask(this, result));
        }
    }
}
