/*
 * Gathers stateless player helpers: orientation mapping, argument and ad session checks, HEVC
 * codec strings, CIE lightness and sRGB luminance math, animator grouping, localized error JSON,
 * and RxJava fast paths that call a Callable upstream directly and hand its mapped source to the
 * observer. The instance methods implement the interfaces the class declares: they serialize a
 * p2_2 message to bytes, supply Gson with maps, report the default locale's language and size a
 * CardView's rounded background. No method writes shared state, so the helpers can be called in
 * any order. labToArgb and getMidGrayLuminance use the same L* to Y curve.
 */
package app.player;

import com.google.common.base.Function;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import io.reactivex.rxjava3.exceptions.Exceptions;

import ch.blick.news.fr.R;

import com.google.android.gms.internal.cast.a7_2;
import com.google.android.gms.internal.cast.h8_2;
import com.google.android.gms.internal.cast.j6_2;
import com.google.android.gms.internal.cast.l6_2;
import com.google.android.gms.internal.cast.l8_2;
import com.google.android.gms.internal.cast.m6_2;
import com.google.android.gms.internal.cast.p2_2;
import com.google.android.gms.internal.cast.x6_2;
import com.google.android.gms.internal.play_billing.b3_2;
import com.google.android.gms.internal.play_billing.c3_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import androidx.media3.common.util.Util;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.iab.omid.library.jwplayer.b.m_2;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeToObservable;

import com.google.gson.internal.ObjectConstructor;

import analytics.hits.v0_2;

import text.StringFormatter;

import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

import java.lang.ref.WeakReference;

public final class AppUtils implements Function, a7_2, ObjectConstructor, v0_2 {
    /**
     * Each of these fields holds a separate instance of a class with no instance state, so they
     * behave identically and differ only as references.
     */
    public static final AppUtils resultConverter=new AppUtils();
    public static final AppUtils toBytesConverter=new AppUtils();
    public static final AppUtils defaultSupplier=new AppUtils();
    public static final AppUtils failureReporter=new AppUtils();
    public static final AppUtils nullChecker=new AppUtils();
    public static final b3_2 messageFactory=new b3_2();
    public static final c3_2 descriptorFactory=new c3_2();
    /**
     * Indexed by the profile space argument of buildHevcCodecString, so only 0 to 3 are accepted;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] profileSpaces={"", "A", "B", "C"};
    public static final byte[] startCodeBytes={0, 0, 0, 1};
    public static final float[][] rgbToXyzMatrix={new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] xyzFromRgbMatrix={new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final float[][] xyzToRgbMatrix={new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] whitePoint={95.047f, 100.0f, 108.883f};
    public static final AppUtils mapperInstance=new AppUtils();
    public static final AppUtils observerInstance=new AppUtils();
    public static final AppUtils errorMapper=new AppUtils();
    public static final AppUtils resolverInstance=new AppUtils();

    /**
     * Accepts only the four ActivityInfo orientations that getNaturalOrientation can return. It
     * returns 1 for landscape (0) or reverse landscape (8) and 0 for portrait (1) or reverse
     * portrait (9). For example, 8 gives 1, 9 gives 0, and 4 throws IllegalArgumentException.
     */
    public static int toOrientationFlag(int orientation) {
        int valid;
        int[] validOrientations={0, 8, 1, 9};
        int index=0;
        while(true) {
            if(index >= validOrientations.length) {
                valid=0;
                break;
            }
            if(orientation==validOrientations[index]) {
                valid=1;
                break;
            }
            index++;
        }
        if(valid==0){
            throw new IllegalArgumentException("Invalid orientation supplied: ".concat(String.valueOf(orientation)));
        }
        return orientation == 0 || orientation == 8 ? 1 : 0;
    }

    // Maps the display rotation to a screen orientation constant, taking the device's natural orientation into account.
    public static int getNaturalOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // A display taller than wide at rotation 0 or 2, or wider than tall at 1 or 3, is
        // naturally portrait, so rotations 0 to 3 map to 1, 0, 9, 8; otherwise they map to 0, 1,
        // 8, 9. A 1080 by 2340 phone at rotation 0 yields 1, while a 2560 by 1600 tablet at
        // rotation 0 yields 0. A square display takes the second mapping, and an unrecognised
        // rotation always gives 0.
        return (((rotation != 0 && rotation != 2) || height <= width) && ((rotation != 1 && rotation != 3) || width <= height)) ? rotation == 0 ? 0 : rotation == 1 ? 1 : rotation == 2 ? 8 : rotation == 3 ? 9 : 0 : rotation == 0 ? 1 : rotation == 1 ? 0 : rotation == 2 ? 9 : rotation == 3 ? 8 : 1;
    }

    /**
     * The exception message is appended to the caller's builder, which is therefore modified and
     * should already hold any prefix; a null message appends the text null.
     */
    public static void logError(Exception exception, StringBuilder messageBuilder, String tag, int level) {
        messageBuilder.append(exception.getMessage());
        OTLogger.b(level, tag, messageBuilder.toString());
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either throws.
     */
    public static void requireNonEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Passes only when the session's e flag is set and its f flag is clear; the f check is
     * delegated to checkAdSessionNotFinished, and each failure throws IllegalStateException with
     * its own message.
     */
    public static void checkAdSessionStarted(m_2 adSession) {
        if (!adSession.e) {
            throw new IllegalStateException("AdSession is not started");
        }
        checkAdSessionNotFinished(adSession);
    }

    public static void checkAdSessionNotFinished(m_2 adSession) {
        if (adSession.f) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * The profile space becomes a letter prefix and the profile is written in decimal. The
     * compatibility flags are written in uppercase hex, the tier as H or L followed by the level,
     * then each kept constraint byte as two hex digits. Example: space 1, low tier, profile 1,
     * flags 6, level 93 and constraint bytes {0xB0, 0, 0, 0, 0, 0} give hvc1.A1.6.L93.B0.
     */
    public static String buildHevcCodecString(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder(Util.formatInvariant("hvc1.%s%d.%X.%c%d", profileSpaces[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        // Trailing zero constraint bytes are omitted
        int length = constraintBytes.length;
        // Only trailing zeros are dropped; a zero that precedes a nonzero byte is still written as
        // 00.
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (int index = 0; index < length; index++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return builder.toString();
    }

    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null result and an empty list both mean no receiver matches the intent.
        return (receivers == null || receivers.size() <= 0) ? false : true;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Converts a CIE L* lightness to an opaque neutral gray (a* and b* of zero), so X, Y and Z use
     * one normalized value scaled by whitePoint. Below 1 it returns opaque black (0xFF000000), and
     * above 99 it returns opaque white (-1, all bits set).
     */
    public static int labToArgb(float f) {
        if (f < 1.0f) {
            return -16777216;
        }
        if (f > 99.0f) {
            return -1;
        }
        float fy = (f + 16.0f) / 116.0f;
        // Y uses the cube of fy above L* 8 and the linear segment of the CIE inverse at or below
        // it.
        float yValue = f > 8.0f ? fy * fy * fy : f / 903.2963f;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452f;
        // X and Z share one choice keyed on the cube rather than L*; cube is overwritten in the
        // linear case so Z picks up the same value as X.
        float xValue = aboveEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        if (!aboveEpsilon) {
            cube = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        float[] white = whitePoint;
        // Worked example: L* 50 gives fy 0.5690 and cube 0.1842, so X is 17.51, Y 18.42 and Z
        // 20.06, which ColorUtils.XYZToColor turns into a mid gray.
        return androidx.core.graphics.ColorUtils.XYZToColor(xValue * white[0], yValue * white[1], white[2] * cube);
    }

    /**
     * Expects a 0 to 255 sRGB channel and applies the sRGB inverse transfer function, returning
     * linear luminance on a 0 to 100 scale. For example, 255 gives 100, and 10 falls in the linear
     * segment: 10 / 255 / 12.92 × 100, about 0.30.
     */
    public static float toLinearLuminance(int component) {
        float f = component / 255.0f;
        return (f <= 0.04045f ? f / 12.92f : ((float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d))) * 100.0f;
    }

    /**
     * Mutates the caller's list by inserting the placeholder at index 0. The placeholder's
     * duration is the largest start delay plus duration, for example 400 for animators of (delay
     * 100, duration 300) and (0, 350). An empty list gives a zero-length placeholder, and a
     * non-Animator element throws ClassCastException.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList animators) {
        long maxDuration = 0;
        for (int i = 0; i < animators.size(); i++) {
            Animator animator = (Animator) animators.get(i);
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        // A no-op animator spanning the longest child keeps the set's total duration
        ValueAnimator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(maxDuration);
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }

    /**
     * Builds {language: {"errors": {errorTypeName: message}}}, keyed by the default locale's
     * language code, with one entry per playback error type read from string resources. A cleared
     * reference or a JSONException yields an empty object instead of throwing.
     */
    public static JSONObject buildErrorMessagesJson(WeakReference<Context> contextRef) {
        try {
            Context context = contextRef.get();
            if (context == null) {
                return new JSONObject();
            }
            JSONObject result = new JSONObject();
            String language = Locale.getDefault().getLanguage();
            JSONObject localeMessages = new JSONObject();
            JSONObject errors = new JSONObject();
            String badConnectionKey = app.playback.error.ErrorType.badConnection.name();
            String badConnectionMessage = context.getString(R.string.jwplayer_errors_bad_connection);
            // An empty resource string becomes null, and org.json's put removes the key for a null
            // value, so empty messages are omitted rather than written as empty text.
            errors.put(badConnectionKey, badConnectionMessage.isEmpty() ? null : badConnectionMessage);
            String cantLoadPlayerKey = app.playback.error.ErrorType.cantLoadPlayer.name();
            String cantLoadPlayerMessage = context.getString(R.string.jwplayer_errors_cant_load_player);
            errors.put(cantLoadPlayerKey, cantLoadPlayerMessage.isEmpty() ? null : cantLoadPlayerMessage);
            String cantPlayVideoKey = app.playback.error.ErrorType.cantPlayVideo.name();
            String cantPlayVideoMessage = context.getString(R.string.jwplayer_errors_cant_play_video);
            errors.put(cantPlayVideoKey, cantPlayVideoMessage.isEmpty() ? null : cantPlayVideoMessage);
            String liveStreamDownKey = app.playback.error.ErrorType.liveStreamDown.name();
            String liveStreamDownMessage = context.getString(R.string.jwplayer_errors_live_stream_down);
            errors.put(liveStreamDownKey, liveStreamDownMessage.isEmpty() ? null : liveStreamDownMessage);
            String protectedContentKey = app.playback.error.ErrorType.protectedContent.name();
            String protectedContentMessage = context.getString(R.string.jwplayer_errors_protected_content);
            errors.put(protectedContentKey, protectedContentMessage.isEmpty() ? null : protectedContentMessage);
            String technicalErrorKey = app.playback.error.ErrorType.technicalError.name();
            String technicalErrorMessage = context.getString(R.string.jwplayer_errors_technical_error);
            errors.put(technicalErrorKey, technicalErrorMessage.isEmpty() ? null : technicalErrorMessage);
            localeMessages.put("errors", errors);
            result.put(language, localeMessages);
            return result;
        } catch (JSONException e) {
            e.getMessage();
            return new JSONObject();
        }
    }

    /**
     * Returns false when the source is not a Callable, so the caller takes the regular
     * subscription path. Otherwise the Callable is called synchronously and true is returned once
     * the observer has been completed, errored or subscribed to the mapped source; a null value
     * completes the observer without calling the mapper.
     */
    public static boolean subscribeCallableToCompletable(Observable source, io.reactivex.rxjava3.functions.Function mapper, CompletableObserver observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        Callable callable = (Callable) source;
        CompletableSource completable;
        try {
            Object value = callable.call();
            if (value != null) {
                Object mapped = mapper.apply(value);
                io.reactivex.rxjava3.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                completable = (CompletableSource) mapped;
            } else {
                completable = null;
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.error(error, observer);
            return true;
        }
        if (completable == null) {
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.complete(observer);
        } else {
            // Subscribing happens outside the try, so an exception thrown here propagates to the
            // caller instead of reaching the observer.
            completable.subscribe(observer);
        }
        return true;
    }

    /**
     * Same fast path as subscribeCallableToCompletable, but the MaybeSource is bridged to the
     * Observable observer through MaybeToObservableObserver.
     */
    public static boolean subscribeCallableToMaybe(Observable source, io.reactivex.rxjava3.functions.Function mapper, Observer observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        Callable callable = (Callable) source;
        io.reactivex.rxjava3.core.MaybeSource maybe;
        try {
            Object value = callable.call();
            if (value != null) {
                Object mapped = mapper.apply(value);
                io.reactivex.rxjava3.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                maybe = (io.reactivex.rxjava3.core.MaybeSource) mapped;
            } else {
                maybe = null;
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.error(error, observer);
            return true;
        }
        if (maybe == null) {
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.complete(observer);
        } else {
            maybe.subscribe(new MaybeToObservable.MaybeToObservableObserver(observer));
        }
        return true;
    }

    /**
     * Same fast path again; the SingleSource reaches the observer through the wrapper that
     * SingleToObservable.create returns.
     */
    public static boolean subscribeCallableToSingle(Observable source, io.reactivex.rxjava3.functions.Function mapper, Observer observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        Callable callable = (Callable) source;
        SingleSource single;
        try {
            Object value = callable.call();
            if (value != null) {
                Object mapped = mapper.apply(value);
                io.reactivex.rxjava3.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null SingleSource");
                single = (SingleSource) mapped;
            } else {
                single = null;
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.error(error, observer);
            return true;
        }
        if (single == null) {
            io.reactivex.rxjava3.internal.disposables.EmptyDisposable.complete(observer);
        } else {
            single.subscribe(SingleToObservable.create(observer));
        }
        return true;
    }

    /**
     * The Y value of L* 50 on the same curve labToArgb uses: (66 / 116) cubed × 100, about 18.42.
     */
    public static float getMidGrayLuminance() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    // Murmur3-style bit mixing of an int
    public static int hashInt(int i) {
        // Each long product is truncated back to int, matching 32-bit wrapping multiplication; an
        // input of 0 hashes to 0.
        return (int) (Integer.rotateLeft((int) (i * -862048943L), 15) * 461845907L);
    }

    /**
     * The value f is stored as the drawable's padding. The background is updated and redrawn only
     * when the padding or either inset flag changed, but the shadow padding is recomputed on every
     * call. The card background must be a RoundRectDrawable or the cast throws.
     */
    public void setCardElevation(CardViewDelegate delegate, float f) {
        androidx.cardview.widget.RoundRectDrawable background = (androidx.cardview.widget.RoundRectDrawable) delegate.getCardBackground();
        boolean useCompatPadding = delegate.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.getPreventCornerOverlap();
        if (f != background.mPadding || background.mInsetForPadding != useCompatPadding || background.mInsetForRadius != preventCornerOverlap) {
            background.mPadding = f;
            background.mInsetForPadding = useCompatPadding;
            background.mInsetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        updateCardPadding(delegate);
    }

    /**
     * With compat padding, the horizontal padding is the drawable padding plus (1 − cos 45°) ×
     * radius when corner overlap is prevented, rounded up. Example: padding 4 and radius 10 give 4
     * + 2.93, so 7 pixels on the left and right.
     */
    public void updateCardPadding(CardViewDelegate delegate) {
        if (!delegate.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        Drawable drawable = delegate.getCardBackground();
        float padding = ((androidx.cardview.widget.RoundRectDrawable) drawable).getPadding();
        float radius = ((androidx.cardview.widget.RoundRectDrawable) drawable).getRadius();
        CardView cardView = (CardView) delegate.getCardView();
        int horizontal = (int) Math.ceil(cardView.getPreventCornerOverlap() ? (float) ((1.0d - androidx.cardview.widget.RoundRectDrawableWithShadow.COS_45) * radius + padding) : padding);
        int vertical = (int) Math.ceil(androidx.cardview.widget.RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Writes the message into a byte array exactly zzt() long, using the schema obtained for p2_2
     * and reusing output.b as the writer when it is non-null. If size and output.g differ
     * afterwards, IllegalStateException is thrown; an IOException is rethrown as a
     * RuntimeException naming the message class.
     */
    @Override
    public Object apply(Object obj) {
        x6_2 message = (p2_2) obj;
        try {
            int size = message.zzt();
            byte[] bytes = new byte[size];
            Logger logger = l6_2.c;
            j6_2 output = new j6_2(bytes, size);
            l8_2 schema = h8_2.c.a(p2_2.class);
            m6_2 writer = output.b;
            schema.d(message, writer == null ? new m6_2(output) : writer);
            if (size - output.g != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            throw new RuntimeException(StringFormatter.concat("Serializing ", message.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
        }
    }

    /**
     * Every call returns a new, empty map, so Gson never receives a shared instance.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap();
    }

    // Its interface was an obfuscated library type (a language source) that has no public name to point at.
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Legacy ISO 639 codes are mapped to their current form; Chinese gets the country appended
        switch (language) {
            case "iw":
                return "he";
            case "ji":
                return "yi";
            case "in":
                return "id";
            case "zh":
                // For Chinese the default country is appended; for example, zh with country TW
                // becomes zh-TW.
                return new StringBuilder().append(language).append("-").append(Locale.getDefault().getCountry()).toString();
            default:
                return language;
        }
    }
}
