/*
 * Copies an input stream into a named file in 4096-byte chunks and returns the byte count, or -1
 * for null arguments, a file that cannot be opened, or a read or write error.
 */
package com.bellatia.libjee.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static long copyToFile(InputStream input, String fname) {
        if (input == null || fname == null)
            return -1;

        long ret = -1;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fname);
            // ret is set before close, so an IOException from close is printed and the copied
            // count is still returned.
            ret = copy(input, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static long copy(InputStream input, OutputStream output) {
        if (input == null)
            return -1;

        long copied = 0;
        try {
            byte[] buffer = new byte[4096];
            int len;

            // Example: 10000 bytes may arrive as reads of 4096, 4096 and 1808, giving 10000; read
            // returns -1 at the end of the stream, which ends the loop.
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
                copied += len;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1; // a part copy is a failure
        }

        return copied;
    }

}
