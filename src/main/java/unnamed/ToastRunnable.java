/*
 * Shows the stored message as a short toast on the given context. Toast needs a thread with a
 * Looper, so this runs on the main thread, for example through runOnUiThread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;

/**
 * 토스트 메시지를 표시하는 Runnable
 */
public class ToastRunnable implements Runnable {
    final NXPPolicyManager policyManager;
    final Context context;
    final String message;

    public ToastRunnable(NXPPolicyManager instance, Context context, String message) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.context = context; // 컨텍스트
        this.message = message; // 토스트 메시지
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
