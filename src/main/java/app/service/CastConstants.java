/*
 * Holds two shared client keys for session and channel use; its class initializer also creates
 * four more keys and reads NamespaceUtil.pattern, which forces that class to initialize first.
 */
package app.service;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class CastConstants {
    public static final Api.ClientKey sessionKey = new Api.ClientKey<>();
    public static final Api.ClientKey channelKey = new Api.ClientKey<>();

    static {
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        Charset charset = StandardCharsets.UTF_8;
        Pattern pattern = NamespaceUtil.pattern;
    }
}
