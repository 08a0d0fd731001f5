/*
 * Turns a successful auth result into a JavaScript call run in the join web view.
 * NPNXComWebDialog.parseQueryString splits the NXComResult string. Its first element names the
 * function, and the remaining elements become quoted string arguments. Nonzero error codes are
 * ignored, so the page is left untouched.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.callalin.android.ui.NPNXComWebDialog;
import com.callalin.android.ui.NPNXComWebDialog.NXJoinWebViewClient;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;

/*
 * NXComResult 값을 자바스크립트 함수 호출로 바꿔 웹뷰에서 실행
 */
public class JsCallbackAuthListener implements NPAuthListener {
	final NXJoinWebViewClient webViewClient;
	public JsCallbackAuthListener(NXJoinWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onResult(int errorCode, String message, Bundle data) {
		if(errorCode==0) {
			String resultUrl = (String)data.getString("NXComResult");

			Log.e("PAPA", resultUrl);
			ArrayList<String> parsedUrlList = NPNXComWebDialog.parseQueryString(resultUrl);

			String strUrl = "javascript:"+parsedUrlList.get(0);
			strUrl += "(";
			// For example, the parsed list [cb, a, b] yields javascript:cb('a','b'); and a
			// one-element list yields javascript:cb();.
			for( int i = 1; i<parsedUrlList.size(); i++ ) {
				strUrl += "'";
				// 작은따옴표 문자열 밖으로 벗어나지 않도록 이스케이프
				strUrl += String.valueOf(parsedUrlList.get(i)).replace("\\", "\\\\").replace("'", "\\'");
				strUrl += "'";
				if(i+1<parsedUrlList.size()) {
					strUrl += ",";
				}
			}
			strUrl += ");";

			webViewClient.dialog.webview.loadUrl(strUrl);
		}
	}
}
