package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 수집 정책 다이얼로그를 표시하는 Runnable
 */
public class PhoneNumberPolicyDialogTask implements Runnable {
    final NXPPolicyManager policyManager;
    final Activity activity;
    final NPListener listener;

    public PhoneNumberPolicyDialogTask(NXPPolicyManager instance, Activity activity, NPListener listener) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.activity = activity; // 액티비티
        this.listener = listener; // 리스너
    }

    @Override
    public void run() {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(); // 로케일 매니저 인스턴스
        AlertDialog.Builder builder = new AlertDialog.Builder(activity); // 다이얼로그 빌더 생성
        View view = activity.getLayoutInflater().inflate(R.layout.phone_number_collection_alert_dialog,
                null); // 다이얼로그 레이아웃 인플레이트

        // The layout must contain all four of these IDs. A missing one returns null and fails at
        // setText below.
        Button confirmBtn = (Button) view.findViewById(R.id.phone_number_collection_policy_confirm); // 확인 버튼
        TextView msgTop = (TextView) view.findViewById(R.id.phone_number_collection_policy_msg_top); // 상단 메시지
        TextView msg = (TextView) view.findViewById(R.id.phone_number_collection_policy_msg); // 메시지
        TextView msgBottom = (TextView) view.findViewById(R.id.phone_number_collection_policy_msg_bottom); // 하단 메시지

        // 다이얼로그 메시지 설정
        msgTop.setText(localeManager.getString(R.string.npres_phone_number_collection_policy_msg_top)); // 상단 메시지 설정
        msg.setText(localeManager.getString(R.string.npres_phone_number_collection_policy_msg)); // 메시지 설정
        // Only the middle message is made bold, keeping its current typeface.
        msg.setTypeface(msg.getTypeface(), Typeface.BOLD); // 메시지 굵게 설정
        msgBottom.setText(localeManager.getString(R.string.npres_phone_number_collection_policy_msg_bottom)); // 하단 메시지 설정
        confirmBtn.setText(localeManager.getString(R.string.confirm)); // 확인 버튼 텍스트 설정

        // The dialog is non-cancelable, so the confirm button is the only way to close it and
        // notify the listener.
        builder.setView(view).setCancelable(false).create(); // 다이얼로그 설정
        // The dialog returned by show() is the one the confirm listener later dismisses.
        AlertDialog dialog = builder.show(); // 다이얼로그 표시

        // 확인 버튼 클릭 리스너 설정
        confirmBtn.setOnClickListener(new PolicyConfirmClickListener(this, dialog));
    }
}
