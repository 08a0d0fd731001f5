/*
 * Runs a storage-permission guide before the account entry call, and then makes that call. On API
 * 23 and later, the guide is shown when read or write storage access is missing and either
 * GameActivity.o(activity) is true or Android asks for a rationale for write access. The guide
 * text is chosen by the default locale's language and passed to ShowModalPopup before the run goes
 * on. Shipping builds apply an NPOptions with setNgsmEnabled(true) to npAccount. Every run ends
 * with npAccount.enterToy, whether or not the guide was shown or access granted.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.evrivel.ue4.GameActivity;

import java.util.Locale;

import kr.co.callalin.npaccount.setting.NPOptions;

/**
 * Holds only the activity it acts on; all work happens in run(), which can be run more than once.
 */
public class CheckStoragePermissionTask implements Runnable {

    final GameActivity activity;

    public CheckStoragePermissionTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runtime permissions exist only from API 23 (M). On older versions the whole guide step,
        // including the GameActivity.d call, is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ Permission APIs
            GameActivity.Log.debug("[Toy] EnterToy: Check for EXTERNAL_STORAGE permission");

            int hasReadPerm = ActivityCompat.checkSelfPermission(GameActivity.Get(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWritePerm = ActivityCompat.checkSelfPermission(GameActivity.Get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Both parts must hold. For example, read granted, write denied, no rationale
            // requested and o(activity) false shows no guide.
            if ((hasReadPerm != PackageManager.PERMISSION_GRANTED || hasWritePerm != PackageManager.PERMISSION_GRANTED) &&
                    (GameActivity.o(activity) || ActivityCompat.shouldShowRequestPermissionRationale(GameActivity.Get(), Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                GameActivity.m(this.activity).set(false);

                // English default, kept for any language code not matched below.
                String text = "Allow access to <b>'Storage'</b> to save additional data on your device?";

                // Lowercased so that a locale such as "zh_TW" becomes "zh_tw" and matches the
                // cases below; the first two characters are the language code.
                String locale = Locale.getDefault().toString().toLowerCase();
                switch (locale.substring(0,2)) {
                    case "de": // 독일어
                        text = "Zugang zum <b>'Speicher'</b> erlauben, um zusätzliche Daten auf deinem Gerät zu speichern?";
                        break;
                    case "es": // 스페인어
                        text = "¿Permitir el acceso a la <b>‘memoria’</b> para guarder datos adicionales en su dispositivo?";
                        break;
                    case "fr": // 프랑스어
                        text = "Autoriser l'accès à 'l'espace de stockage' pour sauvegarder des données supplémentaires sur votre appareil\u00a0?";
                        break;
                    case "ru": // 러시아어
                        text = "Разрешить доступ к памяти устройства для сохранения дополнительных данных?";
                        break;
                    case "th": // 태국어
                        text = "อนุญาติให้เข้าถึง <b>‘ที่เก็บข้อมูล’</b> เพื่อบันทึกข้อมูลเพิ่มเติมในอุปกรณ์ไหม?";
                        break;
                    case "vi": // 베트남어
                        text = "Cho phép truy cập <b>'Bộ nhớ'</b> để lưu dữ liệu bổ sung trên thiết bị của bạn?";
                        break;
                    case "tr": // 터키어
                        text = "Ek bilgilerin cihazda <b>'saklanmasına'</b> izin vermek ister misiniz?";
                        break;
                    case "zh": // 중국어
                        // A locale shorter than five characters, such as a bare "zh", is used
                        // whole. Taiwan, Hong Kong and Macau get Traditional Chinese; all
                        // other zh locales get Simplified.
                        switch(locale.length() >= 5 ? locale.substring(0,5) : locale){
                            case "zh_tw": // 중국어 번체
                            case "zh_hk":
                            case "zh_mo":
                                text = "為了儲存遊戲附加的資源，需要<b>「儲存空間」</b>的讀取權限。";
                                break;
                            default: // 중국어 간체
                                text = "为保存游戏附加数据，需允许<b>“Storage”</b>访问权限。";
                                break;
                        }
                        break;
                }

                GameActivity.Log.debug("[Toy] EnterToy: Show Permission Guide");
                // The code reaches the enterToy step only after this call returns.
                activity.ShowModalPopup(text);
                GameActivity.Log.debug("[Toy] EnterToy: Guide terminated");
            }

            // Called on every API 23+ run, whether or not the guide was shown.
            GameActivity.d(activity, false);
        }

        // Outside shipping builds, npAccount keeps whatever options it already has.
        if (activity.nativeIsShippingBuild()) {
            NPOptions options = new NPOptions();
            options.setNgsmEnabled(true);
            activity.npAccount.setOptions(options);
        }

        // Reached on every path, so entry is attempted even while storage access is still denied.
        activity.npAccount.enterToy(GameActivity.a, GameActivity.p(activity));
    }
}
