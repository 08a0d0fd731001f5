/*
 * Handles the game-info request's completion. On errorCode 0 it serializes the result set to JSON
 * with Gson and opens NPGameInfoDialog with it. Otherwise it logs the result and posts
 * GameInfoErrorAlertTask to the UI thread to show the error text.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.npaccount.plate.result.NXToyGameInfoResult;
import kr.co.callalin.toy.android.ui.baseplate.NPGameInfoDialog;

/**
 * 게임 정보를 처리하는 리스너
 */
public class GameInfoListener implements NXToyRequestListener {
    final NXToyPlateManager plateManager;
    final Activity activity;

    public GameInfoListener(NXToyPlateManager instance, Activity activity) {
        this.plateManager = instance;
        this.activity = activity; // 액티비티
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // The cast requires every successful result handed here to be an NXToyGameInfoResult.
            NXToyGameInfoResult.ResultSet resultSet = ((NXToyGameInfoResult) result).result;
            String gameInfoJson = new Gson().toJson(resultSet);
            // Unlike the error branch, this dialog is created and shown on whatever thread
            // onComplete runs on.
            NPGameInfoDialog dialog = NPGameInfoDialog.newInstance(activity, gameInfoJson);
            dialog.showDialog(activity, "NPGameInfoDialog");
        } else {
            NXLog.error(result.toString());
            activity.runOnUiThread(new GameInfoErrorAlertTask(this, result));
        }
    }
}
