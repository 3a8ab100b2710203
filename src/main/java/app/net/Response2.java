package app.net;

import com.google.android.gms.internal.pal.j5_2;

import java.io.Closeable;
import java.util.ArrayList;

/**
 * Basic interface for a response object that handles response info from the server.
 */
public interface Response2 extends Closeable {
    int code();
    String message();
    j5_2 headers();
    /**
     * Raw list, so element types are not checked.
     */
    ArrayList cookies();
    boolean isSuccessful();
}
