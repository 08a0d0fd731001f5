/*
 * Lets a page's file input open the system image picker through the activity. The WebView hands a
 * ValueCallback to onShowFileChooser on Android 5 and later, or to openFileChooser on older
 * systems. The callback is stored and showFileSelector starts the picker with
 * FILE_CHOOSER_REQUEST_CODE. When the picker cannot start, the stored callbacks are answered with
 * null here. Otherwise the activity's result handler must take the callback through the getters,
 * answer it and clear it with the setters.
 */
package kr.co.callalin.mdev.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callalin.core.log.NXLog;

/**
 * <pre>
 * 파일 선택을 지원하는 WebChromeClient
 * Answers a page's file input with the system's image picker. The pick returns to the Activity
 * under FILE_CHOOSER_REQUEST_CODE; its owner hands it to the callback kept here
 * (getFilePathCallback from Android 5, getUploadMessage before) and clears that.
 * </pre>
 */
public class NXWebChromeClient extends WebChromeClient {

	/**
	 * The activity's result handler matches on this code to know the result is a file pick.
	 */
	public static final int FILE_CHOOSER_REQUEST_CODE = 1;

	protected final Activity activity;

	private ValueCallback<Uri[]> filePathCallback;

	private ValueCallback<Uri> uploadMessage;

	public NXWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	public ValueCallback<Uri[]> getFilePathCallback() {
		return filePathCallback;
	}

	public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
		this.filePathCallback = filePathCallback;
	}

	public ValueCallback<Uri> getUploadMessage() {
		return uploadMessage;
	}

	public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
		this.uploadMessage = uploadMessage;
	}

	/**
	 * Android 5 and later. A callback still waiting is answered with null first.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		// An unanswered earlier callback is released with null before being replaced, so that
		// request is not left waiting.
		if (this.filePathCallback != null) {
			this.filePathCallback.onReceiveValue(null);
		}
		this.filePathCallback = filePathCallback;
		showFileSelector();
		// Returning true tells the WebView that this client will answer the callback.
		return true;
	}

	/**
	 * Before Android 5 the WebView calls this hidden method by name.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		if (this.uploadMessage != null) {
			this.uploadMessage.onReceiveValue(null);
		}
		this.uploadMessage = uploadMsg;
		showFileSelector();
	}

	/**
	 * Opens the picker for one image. When no app can pick, the waiting callbacks get null.
	 */
	protected void showFileSelector() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		try {
			// The chooser shows an app list even when there are several pickers;
			// startActivityForResult delivers the pick to the activity's result handler.
			activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			NXLog.error("showFileSelector : " + e.toString());
			// Both callbacks are answered and cleared, because only one of them is set for a given
			// call and either may be the one waiting.
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			}
		}
	}
}
