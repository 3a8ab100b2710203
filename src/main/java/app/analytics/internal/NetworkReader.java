/*
 * Offers a static helper that reads an HTTP connection's response body into a byte array. The
 * component's own initialization does nothing and returns false.
 */
package app.analytics.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkReader extends BaseComponent {
    protected NetworkReader() {
        super(null);
    }

    public static byte[] readConnectionBytes(HttpURLConnection httpURLConnection) throws IOException {
        byte[] toByteArray;
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            //Read the input stream
            inputStream = httpURLConnection.getInputStream();
            // Reads in 1024-byte chunks until read reports the end of the stream, so the whole
            // body is buffered in memory.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            toByteArray = byteArrayOutputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return toByteArray;
    }


    @Override
    public final boolean onInitialize() {
        return false;
    }
}
