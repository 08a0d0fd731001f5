/*
 * Copies a file's bytes to another file, reporting the outcome as a boolean instead of throwing
 * IOException.
 */
package com.callalin.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NXFileUtil {

    private static boolean copyStream(InputStream in, File dst) {

        boolean result = false;
        try {
            // FileOutputStream creates or truncates dst; the stream is closed in finally even when
            // a read or write fails.
            OutputStream out = new FileOutputStream(dst);
            try {
                // 버퍼에 64K씩 담아서 복사한다.
                byte[] buf = new byte[64 << 10];
                while (true) {
                    int r = in.read(buf);
                    // A negative count from read marks the end of the input stream.
                    if (r < 0) {
                        break;
                    }
                    out.write(buf, 0, r);
                }
            } finally {
                out.close();
            }

            result = true;
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    public static boolean copyFile(File src, File dst) {

        boolean result = false;

        try {
            // A missing or unreadable source fails here and returns false; a failure while closing
            // the source also turns a finished copy into false.
            InputStream in = new FileInputStream(src);
            try {
                result = copyStream(in, dst);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }

        return result;
    }
}
