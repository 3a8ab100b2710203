/*
 * Bundles unrelated single-method callbacks into one class. The constructor's int a picks the
 * branch in b_6 and run; every other method ignores it. b_6 turns a Bundle into a clipping config
 * (0), a b1_2 holding a string and a w_2 array (1), or an ExoPlaybackException (anything else).
 * The remaining methods delegate to helpers or do small fixed jobs: encoding a report to bytes,
 * launching a WebView activity for a URI, and filtering ID3 frames by four id values and a
 * version.
 */
package androidx.media3.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;

import com.google.android.gms.internal.measurement.w4_2;
import com.google.common.collect.ImmutableList;

import actions2.Action;
import app.dispatch4.AuthFlow;
import browser.TrustedIntentBuilder;
import browserhelper.FallbackWebViewActivity;
import browserhelper.LaunchMetadata;
import browserhelper.TrustedLauncher;
import bundling.BundleRestoredItem;
import bundling.BundleStorable;
import compat.ContextHelper;
import crashreport.ReportJsonTransform;
import encoders.StreamEncoder;
import extractors.OutputTrack;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import reportdata.ReportPayload;
import reporting.ReportSender;
import reporting.ReportSerializer;
import scheduling.BackgroundTasks;
import tasks.PendingTask;
import tasks.TaskContinuation;
import transitions.SceneTransition;
import transport.PayloadTransformer;
import util.BundleListUtil;
import versions.LibraryVersionSource;
import videoplaylist.widget.VideoPlaylistPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class d0_2 implements m_2.a_2, ChunkExtractor.Factory, Id3Decoder.FramePredicate, SceneTransition.Notification, Action, TrustedLauncher.FallbackStrategy, LibraryVersionSource.VersionExtractor, ReportJsonTransform.ObjectParser, TaskContinuation, PayloadTransformer, BundleStorable.Creator {
    /**
     * Read only by b_6 and run; for example 7 makes run start scheduled background tasks.
     */
    public final int a;

    public d0_2(int i) {
        this.a = i;
    }

    /**
     * Any Throwable from the BundleRestoredItem constructor, checked or not, is rethrown as is
     * through rethrowUnchecked.
     */
    @Override // bundling.BundleStorable.Creator
    public final BundleStorable b(Bundle bundle) {
        try {
            return new BundleRestoredItem(bundle);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // androidx.media3.common.m_2.a_2
    public final m_2 b_6(Bundle bundle) {
        switch (this.a) {
            case 0:
                // Each field falls back to the matching field of the defaults object c0_2.c_2.f
                // when its key is absent.
                c0_2.c_2.a_2 clippingBuilder = new c0_2.c_2.a_2();
                c0_2.c_2 defaults = c0_2.c_2.f;
                long j = defaults.a;
                long j2 = bundle.getLong(c0_2.c_2.g, j);
                boolean z = true;
                // The start value must be zero or more; the check's result is passed to w4_2.i.
                w4_2.i(j2 >= 0);
                clippingBuilder.a = j2;
                long j3 = defaults.b;
                long j4 = bundle.getLong(c0_2.c_2.h, j3);
                // The end value passes when it is Long.MIN_VALUE or zero or more: -5 sets z false,
                // while Long.MIN_VALUE keeps it true.
                if (j4 != Long.MIN_VALUE && j4 < 0) {
                    z = false;
                }
                w4_2.i(z);
                clippingBuilder.b = j4;
                boolean z2 = defaults.c;
                clippingBuilder.c = bundle.getBoolean(c0_2.c_2.i, z2);
                boolean z3 = defaults.d;
                clippingBuilder.d = bundle.getBoolean(c0_2.c_2.j, z3);
                boolean z4 = defaults.e;
                clippingBuilder.e = bundle.getBoolean(c0_2.c_2.k, z4);
                // The builder produces a c0_2.d_2 rather than a c0_2.c_2.
                return new c0_2.d_2(clippingBuilder);
            case 1:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(b1_2.f);
                // A missing format list yields an empty w_2 array; otherwise each bundle is
                // converted by w_2.X0. A missing string becomes "".
                return new b1_2(bundle.getString(b1_2.g, ""), (w_2[]) (parcelableArrayList == null ? ImmutableList.of() : BundleListUtil.fromBundleList(w_2.X0, parcelableArrayList)).toArray(new w_2[0]));
            default:
                // Delegates the whole bundle to ExoPlaybackException.a.
                return ExoPlaybackException.a(bundle);
        }
    }

    @Override // crashreport.ReportJsonTransform.ObjectParser
    public final Object c(JsonReader jsonReader) throws IOException {
        return ReportJsonTransform.parseObject(jsonReader);
    }

    @Override // androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, w_2 format, boolean z, List list, OutputTrack trackOutput, PlayerId playerId) {
        return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    /**
     * Returns targetSdkVersion as a decimal string (34 gives "34"), or "" when getApplicationInfo
     * returns null.
     */
    @Override // versions.LibraryVersionSource.VersionExtractor
    public final String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Opens FallbackWebViewActivity for the builder's URI, passing the bar colors and extra
     * origins taken from the calling activity's meta-data. The runnable, if any, runs afterwards.
     */
    @Override // browserhelper.TrustedLauncher.FallbackStrategy
    public final void e(Context context, TrustedIntentBuilder intentBuilder, String str, Runnable runnable) {
        Uri uri = intentBuilder.uri;
        Resources resources = context.getResources();
        Bundle bundle = null;
        try {
            // Flag 128 asks for the activity's meta-data, read from the result. If the component
            // lookup fails, the exception is dropped and bundle stays null.
            bundle = context.getPackageManager().getActivityInfo(new ComponentName(context, context.getClass()), 128).metaData;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        // A null meta-data bundle is replaced by an empty one, so LaunchMetadata always receives a
        // bundle.
        LaunchMetadata metadata = new LaunchMetadata(bundle == null ? new Bundle() : bundle, resources);
        int launchFlags = FallbackWebViewActivity.launchFlags;
        Intent intent = new Intent(context, FallbackWebViewActivity.class);
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.LAUNCH_URL", uri);
        Object lock = ContextHelper.LOCK;
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_STATUS_BAR_COLOR", ContextHelper.ColorAccess.getColor(context, metadata.statusBarColorId));
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_NAVIGATION_BAR_COLOR", ContextHelper.ColorAccess.getColor(context, metadata.navigationBarColorId));
        List<String> list = metadata.extraOrigins;
        // Origins are added only when non-null and are copied into an ArrayList, the type
        // putStringArrayListExtra requires.
        if (list != null) {
            intent.putStringArrayListExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_EXTRA_ORIGINS", new ArrayList<>(list));
        }
        context.startActivity(intent);
        // The runnable runs after startActivity returns, and only when it is non-null.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override // transitions.SceneTransition.Notification
    public final void f(SceneTransition.Listener listener, SceneTransition transition, boolean z) {
        listener.onTransitionEvent();
    }

    /**
     * True when i2..i5 equal one of two fixed four-value sequences. When i is 2, only the first
     * three values of each sequence must match and i5 is not checked.
     */
    @Override // Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        if (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) {
            return true;
        }
        if (i2 != 77 || i3 != 76 || i4 != 76) {
            return false;
        }
        return i5 == 84 || i == 2;
    }

    @Override
    public final void run() {
        // Cases 6 and 7 call their own helpers; every other value of a, including 0, 1 and 2 used
        // by b_6, logs the playlist load.
        switch (this.a) {
            case 6:
                AuthFlow.logLogoutCall();
                return;
            case 7:
                BackgroundTasks.runScheduled();
                return;
            default:
                VideoPlaylistPresenter.logPlaylistLoaded();
                return;
        }
    }

    /**
     * Serializes the payload with ReportSerializer.ENCODER. A null payload throws
     * NullPointerException at getClass. An IOException from encode is dropped, and whatever bytes
     * were written so far are returned, possibly none.
     */
    @Override
    public final Object apply(Object obj) {
        ReportPayload payload = (ReportPayload) obj;
        payload.getClass();
        StreamEncoder encoder = ReportSerializer.ENCODER;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(payload, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Ignores the task and always returns the boxed Integer 403.
     */
    @Override // tasks.TaskContinuation
    public final Object then(PendingTask task) {
        Object sharedState = ReportSender.SHARED_STATE;
        return 403;
    }

    /**
     * The cast to T is unchecked because of erasure, so the original Throwable is thrown without
     * wrapping. The RuntimeException return type lets callers write throw rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
