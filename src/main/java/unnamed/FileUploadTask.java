/*
 * Uploads a file as multipart/form-data in a background AsyncTask. On success it adds a list item
 * with a delete button for the file to the dialog's web page. uploadFile writes the part header,
 * streams the file, closes the boundary and reads the JSON reply. It turns the reply's File ID,
 * Size and Name into a jQuery append script. runScript loads that script in the dialog's current
 * web view, but only when the script is non-empty.
 */
package unnamed;

import android.os.AsyncTask;

import com.callalin.core.util.NXStringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.toy.android.ui.board.NPNCSDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadTask extends AsyncTask {
	final NPNCSDialog dialog;

	final File file;

	public FileUploadTask(NPNCSDialog dialog, File file) {
		this.dialog = dialog;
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
		return uploadFile((Void[]) params);
	}

	protected String uploadFile(Void... params) {
		// The script stays empty in four cases: the file is missing, the header write fails, the
		// reply is not 200, or the reply lacks a non-zero ID, a non-zero Size and a name.
		String script = "";
		if (file.exists()) {
			URL url = null;
			try {
				url = new URL("https://support.publisher.example/Common/FileUploadPost");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Each part starts with "--" plus the boundary, and the body ends with "--" plus the
			// boundary plus "--".
			String BOUNDARY = "*******boundary*******";
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
			connection.setRequestProperty("Accept", "*/*");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			DataOutputStream wr = null;
			try {
				wr = new DataOutputStream(connection.getOutputStream());
				wr.writeBytes("--" + BOUNDARY + "\r\n");
				wr.writeBytes("Content-Disposition: form-data; name=\"saveFile\"; filename=\"" + file.getName() + "\"" + "\r\n");
				// The content type is guessed from the file extension. The blank line after the
				// part headers marks where the raw file bytes begin.
				wr.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(file.getName()));
				wr.writeBytes("\r\n");
				wr.writeBytes("Content-Transfer-Encoding: binary");
				wr.writeBytes("\r\n");
				wr.writeBytes("\r\n");
				wr.flush();
			} catch (IOException e) {
				e.printStackTrace();
				connection.disconnect();
				return script;
			}

			// The buffer holds 65535 bytes, and each pass writes only the currentRead bytes that
			// were actually filled.
			byte[] buf = new byte[1024 * 64 - 1];
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(file);
				int currentRead = 0;
				while ((currentRead = fileInputStream.read(buf)) != -1) {
					wr.write(buf, 0, currentRead);
				}

				wr.writeBytes("\r\n");
				wr.writeBytes("--" + BOUNDARY + "--");
				wr.writeBytes("\r\n");

				fileInputStream.close();
				wr.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			int responseCode = 0;
			try {
				// getResponseCode sends the request and waits for the reply. If it fails,
				// responseCode stays 0 and no script is built.
				responseCode = connection.getResponseCode();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (responseCode == HttpURLConnection.HTTP_OK) {
				NXHttpURLRequestResult response = new NXHttpURLRequestResult();
				response.responseHeaders = connection.getHeaderFields();

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024 * 64 - 1];
				InputStream is = null;
				try {
					is = new BufferedInputStream(connection.getInputStream());
					int readByteNumber;

					while ((readByteNumber = is.read(byteBuffer)) != -1) {
						bos.write(byteBuffer, 0, readByteNumber);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				response.bytes = bos.toByteArray();
				// The reply bytes are decoded with the platform's default charset.
				String json = new String(response.bytes, 0, response.bytes.length);

				try {
					is.close();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// If parsing fails, ID, Size and Name keep these defaults, and the check below
				// then blocks the script.
				int ID = 0;
				int Size = 0;
				String Name = "";
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject fileObject = (JSONObject) jsonObject.get("File");
					if (file == null) {
						ID = 0;
						Size = 0;
						Name = "";
					} else {
						ID = (Integer) fileObject.get("ID");
						Size = (Integer) fileObject.get("Size");
						Name = (String) fileObject.get("Name");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Example: a reply with ID 12, Size 2048 and Name a.png appends a list item whose
				// delete button has value 12 and data-file-totalsize 2048.
				if (ID != 0 && Size != 0 && NXStringUtil.isNotNull(Name)) {
					// The name is entity-encoded so it cannot end the double-quoted JavaScript
					// string or break the HTML markup around it.
					String builder = "javascript:$(\"#" + dialog.tagId + "\").append(\"<li><button type='button' onclick='deleteFile(this)' class='btn_delete' data-file-totalsize='" + Size + "' value='" + ID + "'>파일 삭제</button>" + encodeForScript(Name) + "</li>\")";
					script = builder;
				}
			}
			try {
				wr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			connection.disconnect();
		}

		return script;
	}

	/**
	 * Replaces quotes, backslashes, angle brackets, %, line breaks and U+2028/U+2029 with decimal
	 * entities, e.g. '<' becomes "&#60;". This keeps the value from ending the surrounding string
	 * or tag.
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

		// An empty script means the upload produced nothing to show, so the web view is left as it
		// is.
		if (NXStringUtil.isNotNull(script)) {
			dialog.currentWebView.loadUrl(script);
		}
	}
}
