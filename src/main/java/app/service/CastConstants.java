package app.service;

import com.google.android.gms.common.api.a_2.f_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class CastConstants {
    /**
     * Only these two keys are kept; the other instances built in the static block are discarded.
     */
    public static final f_2 sessionKey = new f_2<>();
    public static final f_2 channelKey = new f_2<>();

    static {
        new f_2<>();
        new f_2<>();
        new f_2<>();
        new f_2<>();
        Charset charset = StandardCharsets.UTF_8;
        // Reading the pattern forces NamespaceUtil to initialize together with this class.
        Pattern pattern = NamespaceUtil.pattern;
    }
}
