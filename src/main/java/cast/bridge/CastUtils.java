/*
 * Static helpers for the cast bridge. They cover a cached check that Google Play services and the
 * Cast context are usable, mapping of MIME strings to integer codes and of URL file names to MIME
 * types, and decoding of UTF-8 multibyte sequences into UTF-16 chars. There are also ASCII
 * upper-casing, a compare-and-set retry and a call dispatcher for q_2 values. The class keeps no
 * instance state; its interface methods either return a shared empty array or throw.
 */
package cast.bridge;

import android.app.UiModeManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.cast.a7_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.t5_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.internal.play_billing.v1_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import cast2.n_2;

import analytics.hits.v0_2;

public final class CastUtils
    implements a7_2, n_2, v0_2 {

    /**
     * Cached result, null until the first isCastAvailable call. Later calls return it without
     * using their context.
     */
    public static Boolean castAvailable;

    public static UiModeManager uiModeManager;

    public static final CastUtils alphaInstance = new CastUtils();
    public static final CastUtils betaInstance = new CastUtils();
    public static final CastUtils gammaInstance = new CastUtils();
    public static final CastUtils deltaInstance = new CastUtils();
    public static final CastUtils epsilonInstance = new CastUtils();
    public static final CastUtils zetaInstance = new CastUtils();
    public static final CastUtils etaInstance = new CastUtils();
    public static final CastUtils thetaInstance = new CastUtils();
    public static final CastUtils iotaInstance = new CastUtils();
    public static final CastUtils kappaInstance = new CastUtils();

    public static boolean isCastAvailable(Context context) {
        if (castAvailable != null) {
            return castAvailable;
        }
        try {
            // 0 is ConnectionResult.SUCCESS. getSharedInstance runs even when services are
            // missing, and a RuntimeException from it caches false.
            boolean available = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
            com.google.android.gms.cast.framework.CastContext.getSharedInstance(context);
            castAvailable = available;
            return available;
        } catch (RuntimeException e) {
            Log.w("JW Player", "Cast API not available");
            castAvailable = false;
            return false;
        }
    }

    public static int getStreamType(String mimeType) {
        // A null mimeType throws NullPointerException. Matching is exact but ignores case, so
        // inferMimeType's application/x-mpegURL yields 2, and any unmatched string yields 3.
        switch (mimeType.toLowerCase(Locale.US)) {
            case "hls":
            case "application/x-mpegurl": {
                return 2;
            }
            case "dash":
            case "mpd":
            case "application/dash+xml": {
                return 1;
            }
            case "ism": {
                return 0;
            }
        }
        return 3;
    }

    public static String inferMimeType(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            return "UNKNOWN";
        }
        // Checks run in this order and use contains, so the first hit wins. A segment containing
        // both mpd and mp4 yields application/dash+xml, and master.m3u8 yields
        // application/x-mpegURL.
        if (lastPathSegment.toLowerCase(Locale.US).contains("mpd")) {
            return "application/dash+xml";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("m3u8")) {
            return "application/x-mpegURL";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("ism")) {
            return "application/vnd.ms-sstr+xml";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("webm")) {
            return "video/webm";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("mp4")) {
            return "video/mp4";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("m4a")) {
            return "audio/m4a";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("mpa")) {
            return "audio/mpeg";
        } else if (lastPathSegment.toLowerCase(Locale.US).contains("mp3")) {
            return "audio/mp3";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Index-aligned with lengthExtra, 26 entries each. Each base is the previous base plus 2 to
     * the previous extra, for example 17 + 2^3 = 25, so entry i covers base[i] to base[i+1] - 1.
     */
    public static final int[] lengthBase = new int[]{1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209, 241, 305, 369, 497, 753, 1265, 2289, 4337, 8433, 16625};

    public static final int[] lengthExtra = new int[]{2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12, 13, 24};

    /**
     * The distance and copy tables follow the same rule, with 24 aligned entries each, for example
     * 2114 + 2^12 = 6210 and 134 + 2^6 = 198.
     */
    public static final int[] distanceBase = new int[]{0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194, 322, 578, 1090, 2114, 6210, 22594};

    public static final int[] distanceExtra = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24};

    public static final int[] copyBase = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102, 134, 198, 326, 582, 1094, 2118};

    public static final int[] copyExtra = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24};

    public static final int[] windowBits = new int[]{0, 0, 8, 8, 0, 16, 8, 16, 16};

    public static final int[] windowOffsets = new int[]{0, 8, 0, 8, 16, 0, 16, 8, 16};

    /**
     * Two-byte form. Lead bytes below -62 are rejected, since 0xC0 and 0xC1 only give overlong
     * encodings, as is any second byte that is not a continuation byte. For example 0xC3 0xA9
     * gives (3 << 6) | 41 = 233, which is é.
     */
    public static void decodeTwoByteUtf8(byte b1, byte b2, char[] resultArr, int resultPos) throws v1_2 {
        if (b1 < -62 || isUtf8TrailingByte(b2)) {
            throw v1_2.a();
        }
        resultArr[resultPos] = (char) ((b1 & 31) << 6 | b2 & 63);
    }

    public static void decodeThreeByteUtf8(byte b1, byte b2, byte b3, char[] resultArr, int resultPos) throws v1_2 {
        // Besides the continuation checks, 0xE0 needs a second byte of at least 0xA0 (-96) to
        // refuse overlong forms. 0xED needs one below 0xA0, so the surrogates U+D800 to U+DFFF are
        // refused.
        if (!isUtf8TrailingByte(b2) && ((b1 != -32 || b2 >= -96) && ((b1 != -19 || b2 < -96) && !isUtf8TrailingByte(b3)))) {
            resultArr[resultPos] = (char) ((b1 & 15) << 12 | (b2 & 63) << 6 | (b3 & 63));
            return;
        }
        throw v1_2.a();
    }

    public static void decodeFourByteUtf8(byte b1, byte b2, byte b3, byte b4, char[] resultArr, int resultPos) throws v1_2 {
        // The shift-and-add sum has zero top bits only for valid lead and second byte pairs. With
        // 0xF0 the second byte must be at least 0x90, so nothing is overlong; with 0xF4 it must be
        // below 0x90, so nothing goes above U+10FFFF.
        if (isUtf8TrailingByte(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0 || isUtf8TrailingByte(b3) || isUtf8TrailingByte(b4)) {
            throw v1_2.a();
        }
        int codepoint = ((b1 & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // Splits the code point into a UTF-16 surrogate pair; 55232 is 0xD800 - 0x40, which
        // absorbs the 0x10000 offset. For example U+1F600 gives 125 + 55232 = 0xD83D and 512 +
        // 56320 = 0xDE00.
        resultArr[resultPos] = (char) ((codepoint >>> 10) + 55232);
        resultArr[resultPos + 1] = (char) ((codepoint & 1023) + 56320);
    }

    /**
     * True for 0x00 to 0x7F, the bytes that are a whole character by themselves.
     */
    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    /**
     * Performs exactly the same test as isUtf8TrailingByte.
     */
    public static boolean isUtf8LeadByte(byte b) {
        return b > -65;
    }

    /**
     * True for any byte above -65, meaning any byte that is not a 0x80 to 0xBF continuation byte.
     * The decoders throw when this holds for a byte that has to continue the sequence.
     */
    public static boolean isUtf8TrailingByte(byte b) {
        return b > -65;
    }

    @Override
    public final String[] b() {
        return emptyStrings;

    }

    /**
     * Both WebView boundary methods always throw UnsupportedOperationException.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    public static final String[] emptyStrings = new String[0];

    /**
     * Looks the name up on host first. A value found there must be an m_2 and is invoked with
     * interpreter and args; any other value throws IllegalArgumentException. A name not on host is
     * accepted only if it is hasOwnProperty: its first argument is evaluated and tested with
     * host.b, returning q_2.d0 or q_2.e0.
     */
    public static q_2 callFunction(l_2 host, s_2 call, t5_2 interpreter, ArrayList args) {
        String function = call.a;
        if (host.b(function)) {
            q_2 value = host.zza(function);
            if (value instanceof m_2) {
                return ((m_2) value).a(interpreter, args);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", function));
            }
        } else if ("hasOwnProperty".equals(function)) {
            z4_2.g("hasOwnProperty", 1, args);
            return host.b(interpreter.b((q_2) args.get(0)).zzf()) ? q_2.d0 : q_2.e0;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", function));
        }
    }

    /**
     * Returns str itself when it has no a-z. Otherwise it copies once, at the first lowercase
     * char, and flips bit 0x20 on the remaining lowercase letters, so cast-v2 becomes CAST-V2;
     * non-ASCII letters are left unchanged.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch >= 'a' && ch <= 'z') {
                char[] chars = str.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if (c >= 'a' && c <= 'z') {
                        chars[i] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    /**
     * Repeats the compare-and-set as long as the field still holds {@code objValue}.
     *
     * @param atomicRef the updater of the field.
     * @param obj the object that holds the field.
     * @param objValue the value the field is expected to hold.
     * @param update the new value of the field.
     *
     * @return {@code true} once the update succeeded, {@code false} once the field holds a value other than
     *     {@code objValue}.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicRef, Object obj, Object objValue, Object update) {
        // The comparison is by reference, so an equal but different object counts as a changed
        // field and returns false.
        while (true) {
            if (atomicRef.compareAndSet(obj, objValue, update)) {
                return true;
            }
            if (atomicRef.get(obj) != objValue) {
                return false;
            }
        }
    }
}
