/*
 * Gives StreamUtils.copyToFile a stream that fails partway through and expects -1, the failure
 * result, rather than the count of bytes already copied.
 */
package com.bellatia.libjee.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtilsTest {

    @Test
    public void aStreamBrokenMidwayIsAFailedCopy() throws Exception {
        InputStream broken = new InputStream() {
            int left = 10000;

            @Override
            public int read() throws IOException {
                // left is checked and then decremented, so the first 10000 reads return 'x' and
                // the 10001st read throws.
                if (left-- <= 0) throw new IOException("stream broken");
                return 'x';
            }
        };
        File file = File.createTempFile("copy", null);
        file.deleteOnExit();
        assertEquals(-1, StreamUtils.copyToFile(broken, file.getPath()));
    }
}
