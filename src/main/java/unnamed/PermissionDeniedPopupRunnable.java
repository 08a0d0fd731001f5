/*
 * Shows the permission-denied popup through ShowModalPopupWithDetailSettings in the device
 * language. The first two letters of the lowercased default locale pick a translation, Chinese is
 * split further by region, and unlisted languages keep the English text.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

import java.util.Locale;

public class PermissionDeniedPopupRunnable implements Runnable {
    final GameActivity activity;

    public PermissionDeniedPopupRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String message = "If you have already denied the access, you can agree to it in the <b>Application Settings</b> on your device in order to play the game.";
        // Locale.toString gives forms such as "zh_TW" or "es_ES", which are lowercased here to
        // "zh_tw" and "es_es".
        String language = Locale.getDefault().toString().toLowerCase();
        // Example: "ru_RU" becomes "ru_ru", and its prefix "ru" picks the Russian text; "ja_jp"
        // reaches the default case and keeps English.
        switch (language.substring(0, 2)) {
            case "es":
                message = "Si ya había denegado el acceso, puede aceptarlo en Configuración de Aplicaciones en su dispositivo para poder jugar el juego.";
                break;
            case "fr":
                message = "Si vous avez déjà refusé cet accès, rendez-vous dans le menu Paramètres de votre appareil pour l'autoriser.";
                break;
            case "ru":
                message = "Если вы уже заблокировали доступ, можете изменить выбор в системном меню настроек приложения.";
                break;
            case "de":
                message = "Falls du den Zugriff schon verwehrt hast, kannst du ihn in den App-Einstellungen auf deinem Gerät gewähren, um das Spiel zu spielen.";
                break;
            case "th":
                message = "ถ้าคุณปฏิเสธไปแล้ว คุณสามารถเปลี่ยนสถานะได้ที่การตั้งค่าแอพพลิเคชั่นเพื่อเข้าเล่นเกม";
                break;
            case "vi":
                message = "Nếu bạn đã từ chối việc truy cập này, bạn có thể đồng ý trong mục Cài đặt Ứng dụng trên thiết bị của mình để chơi trò chơi này.";
                break;
            case "tr":
                message = "Eğer erişimi iptal ettiyseniz, oyunu oynayabilmek için Uygulama Ayarlarına giderek yeniden aktif hale getirebilirsiniz.";
                break;
            case "zh":
                // A bare "zh" locale has no region part and is matched whole.
                switch (language.length() >= 5 ? language.substring(0, 5) : language) {
                    // Taiwan, Hong Kong and Macau share one message, while "zh_cn" and a bare "zh"
                    // take the default branch.
                    case "zh_tw":
                    case "zh_hk":
                    case "zh_mo":
                        message = "若拒絕時， 需要在行動裝置應用程式設定中同意讀取權限才能使用。";
                        this.activity.ShowModalPopupWithDetailSettings(message);
                        // Both Chinese branches return here, so control never falls through to the
                        // outer default case or reaches the call at the end.
                        return;
                    default:
                        message = "若拒绝，终端手机应用程序中进行权限同意，也可正常使用游戏。";
                        this.activity.ShowModalPopupWithDetailSettings(message);
                        return;
                }
            default:
                break;
        }
        this.activity.ShowModalPopupWithDetailSettings(message);
    }
}
