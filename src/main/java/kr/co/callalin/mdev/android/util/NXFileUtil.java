/*
 * Makes a local File out of a picked Uri, copying content: Uris into a cache folder under a
 * cleaned-up display name, and turns a file's bytes into Base64 text. The failure paths log and
 * return a value instead of throwing: null, a file that does not exist, or an empty string.
 */
package kr.co.callalin.mdev.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.callalin.core.log.NXLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 파일 유틸
 * Turns picked content into files and files into text.
 */
public class NXFileUtil {

	private static final String UPLOAD_DIR = "nx_upload";

	/**
	 * The file behind a Uri. A file: Uri gives its own file; a content: Uri is copied into the
	 * app's cache under its display name. When the copy fails the returned file does not exist.
	 * A null Uri, or one without a path, gives null.
	 */
	public static File uriToFile(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// Any other scheme, or none, is read as a plain path; whether that file exists is not
		// checked.
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri.getPath() == null ? null : new File(uri.getPath());
		}

		File dir = new File(context.getCacheDir(), UPLOAD_DIR);
		dir.mkdirs();
		// A second copy with the same display name overwrites the first.
		File file = new File(dir, getDisplayName(context, uri));

		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			// openInputStream can return null when the provider gives no stream; throwing routes
			// that into the same cleanup.
			if (in == null) {
				throw new IOException("no stream for " + uri);
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Closed inside the try so that close errors also delete the partial copy, and set to
			// null so the error path does not close it again.
			out.close();
			out = null;
		} catch (IOException | SecurityException e) {
			NXLog.error("uriToFile : " + e.toString());
			close(out);
			// Deleted so the caller gets a path that does not exist instead of a partial file.
			file.delete();
		} finally {
			close(in);
		}
		return file;
	}

	/**
	 * The file's bytes as Base64 text on one line; an empty string when it cannot be read.
	 */
	public static String fileToString(File file) {
		if (file == null || !file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The whole file is held in memory, and its Base64 text is about a third larger again.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			// NO_WRAP leaves no line breaks in the text.
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			NXLog.error("fileToString : " + e.toString());
			return "";
		} finally {
			close(in);
		}
	}

	/**
	 * The provider's display name with path separators replaced, or a name made from the time.
	 */
	private static String getDisplayName(Context context, Uri uri) {
		String name = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
		} catch (RuntimeException e) {
			NXLog.debug("getDisplayName : " + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (name == null || name.trim().length() == 0) {
			String last = uri.getLastPathSegment();
			// Example: last segment "photo.jpg" gives "file_<millis>.jpg"; with no dot it is just
			// "file_<millis>".
			name = "file_" + System.currentTimeMillis() + (last != null && last.contains(".") ? last.substring(last.lastIndexOf('.')) : "");
		}
		// Example: "a/b.png" becomes "a_b.png", which keeps the copy directly inside the upload
		// folder.
		return name.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Closing errors are swallowed because by then the outcome has already been decided.
	 */
	private static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
