/*
 * Copies one file to another. copyFile opens the source, and copyStream streams it into the
 * destination through a 64 KB buffer, with each stream closed in its own finally block. Every
 * IOException is turned into a false result, so callers only learn whether the copy succeeded, not
 * which step failed.
 */
package kr.co.callalin.mdev.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NXFileUtil {
	// 실제 복사는 이 함수에서 수행한다.
	private static boolean copyStream(InputStream input, File destination) {

		try {
			OutputStream output = new FileOutputStream(destination);
			try {
				try {
					byte[] buffer = new byte[64 * 1024];
					int count;

					while (true) {
						count = input.read(buffer);
						// read returns a negative count only at end of stream. A zero count writes
						// nothing and loops again.
						if (count < 0) {
							break;
						}

						output.write(buffer, 0, count);
					}

					return true;
				} finally {
					output.close();
				}
			} catch (IOException e) {
				return false;
			}
		} catch (IOException e) {
			return false;
		}

	}

	// 원본을 destination으로 복사합니다. destination이 없을 경우 생성합니다.
	public static boolean copyFile(File src, File destination) {

		try {
			InputStream input = new FileInputStream(src);
			try {
				try {
					return copyStream(input, destination);
				} finally {
					input.close();
				}
			} catch (IOException e) {
				return false;
			}
		} catch (IOException e) {

		}

		return false;
	}
}
