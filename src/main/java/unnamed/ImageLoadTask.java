/*
 * Reads a file on a background thread through NXFileUtil.fileToString. It builds a script that
 * replaces the content of the element named by the web dialog's tagId with two hidden inputs, then
 * calls addImage on the name input. One input holds the string that was read and the other holds
 * the encoded file name. onPostExecute loads the script in the dialog's current web view.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

import kr.co.callalin.mdev.android.util.NXFileUtil;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class ImageLoadTask extends AsyncTask {
	final NPWebDialogBase base;

	final File file;

	public ImageLoadTask(NPWebDialogBase base, File file) {
		this.base = base;
		this.file = file;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object obj) {
		runScript((String) obj);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildImageScript((Void[]) params);
	}

	protected String buildImageScript(Void... params) {
		String base64 = NXFileUtil.fileToString(this.file);

		// The file name is entity-encoded so it cannot end the single-quoted value attribute or
		// the double-quoted script string.
		String builder = "javascript:$(\"#" + base.tagId + "\").html(\"" +
				"<input id='image' name='image_base64' type='text' style='display:none !important;' value='"
				+ base64 + "' />" +
				" " +
				"<input id='image-name' name='image_name' type='text' style='display:none !important;' value='"
				+ encodeForScript(file.getName()) + "' />\");addImage($('#image-name'));";

		return builder;
	}

	/**
	 * Same encoding as in FileUploadTask. Each listed character becomes "&#code;", e.g. '"'
	 * becomes "&#34;".
	 */
	private static String encodeForScript(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			switch (c) {
				case '&': case '<': case '>': case '"': case '\'': case '\\': case '%': case '\r': case '\n': case '\u2028': case '\u2029':
					sb.append("&#").append((int) c).append(';');
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	protected void runScript(String script) {
		super.onPostExecute(script);
		// Unlike in FileUploadTask, the script here always has content, so it is loaded without
		// checking whether it is empty.
		base.currentWebView.loadUrl(script);
	}
}
