/*
 * Groups unrelated single-method callbacks in one class, most of which hand their input straight
 * to one helper or decode one object. The int passed to the constructor is stored in a, and only
 * b_6 reads it: 0 rebuilds a d_2.a_2, 1 rebuilds a c0_2.j through its builder, and any other value
 * rebuilds a CaptionCue. Every other method ignores a and behaves the same for every instance.
 * Each decoding method reads its values back from a Bundle, a Cursor row or a JSON object.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;
import android.view.View;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import actions2.Action;
import adstate.AdPlaybackSnapshot;
import app.article2.ArticleFragment;
import bundling.BundleStorable;
import captions.CaptionCue;
import crashmodel.BuildIdMapping;
import crashreport.ReportJsonTransform;
import insets.OnApplyInsetsListener;
import insets.WindowInsetsState;
import jsonencoding.JsonReportEncoder;
import persistence.LocalEventStore;
import transport.PayloadEncoding;
import util.ListenerHub;
import app.oblenix.BiteView;

import java.io.IOException;
import java.util.ArrayList;

public final class c_2 implements m_2.a_2, ListenerHub.IterationFinishedListener, OnApplyInsetsListener, Action, LocalEventStore.Function, ReportJsonTransform.ObjectParser, tv.melsadex.android.exoplayer2.drm.f_2.b_2, BundleStorable.Creator {
    /**
     * Chosen at construction and never changed; it only steers the switch in b_6.
     */
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    /**
     * Rebuilds an AdPlaybackSnapshot.AdGroupEntry from the keys keyForField(0) through
     * keyForField(6). Missing array entries become empty arrays instead of null, so the entry
     * always gets non-null arrays. A missing int at field 1 becomes -1, a missing long becomes 0
     * and a missing boolean becomes false.
     */
    @Override // bundling.BundleStorable.Creator
    public final BundleStorable b(Bundle bundle) {
        long j = bundle.getLong(AdPlaybackSnapshot.AdGroupEntry.keyForField(0));
        int i = bundle.getInt(AdPlaybackSnapshot.AdGroupEntry.keyForField(1), -1);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackSnapshot.AdGroupEntry.keyForField(2));
        int[] intArray = bundle.getIntArray(AdPlaybackSnapshot.AdGroupEntry.keyForField(3));
        long[] longArray = bundle.getLongArray(AdPlaybackSnapshot.AdGroupEntry.keyForField(4));
        long j2 = bundle.getLong(AdPlaybackSnapshot.AdGroupEntry.keyForField(5));
        boolean z = bundle.getBoolean(AdPlaybackSnapshot.AdGroupEntry.keyForField(6));
        // The Uri list is copied into a typed Uri[] through toArray with a zero-length template.
        return new AdPlaybackSnapshot.AdGroupEntry(j, i, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, j2, z);
    }

    /**
     * Decodes one m_2 from the bundle, choosing the target type by a; each branch reads only its
     * own keys and returns a new object.
     */
    @Override // androidx.media3.common.m_2.a_2
    public final m_2 b_6(Bundle bundle) {
        int i = this.a;
        switch (i) {
            case 0:
                // Same shape as b above, with one extra int read from key p and passed as the
                // third argument; null arrays again become empty ones.
                long j = bundle.getLong(d_2.a_2.i);
                int i4 = bundle.getInt(d_2.a_2.j);
                int i5 = bundle.getInt(d_2.a_2.p);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(d_2.a_2.k);
                int[] intArray = bundle.getIntArray(d_2.a_2.l);
                long[] longArray = bundle.getLongArray(d_2.a_2.m);
                long j2 = bundle.getLong(d_2.a_2.n);
                boolean z = bundle.getBoolean(d_2.a_2.o);
                return new d_2.a_2(j, i4, i5, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, j2, z);
            case 1:
                Uri uri = (Uri) bundle.getParcelable(c0_2.j.h);
                // getClass() forces a NullPointerException when no Uri is stored under h, so a
                // bundle without it fails before any other field is read.
                uri.getClass();
                String string = bundle.getString(c0_2.j.i);
                String string2 = bundle.getString(c0_2.j.j);
                // Both ints default to 0 when absent, while absent strings stay null.
                int i6 = bundle.getInt(c0_2.j.k, 0);
                int i7 = bundle.getInt(c0_2.j.l, 0);
                String string3 = bundle.getString(c0_2.j.m);
                String string4 = bundle.getString(c0_2.j.n);
                // Fields are assigned straight onto the builder, and c0_2.j is then built from
                // that builder.
                c0_2.j.a_2 configBuilder = new c0_2.j.a_2(uri);
                configBuilder.b = string;
                configBuilder.c = string2;
                configBuilder.d = i6;
                configBuilder.e = i7;
                configBuilder.f = string3;
                configBuilder.g = string4;
                return new c0_2.j(configBuilder);
            default:
                // Every property keeps the builder's default unless its key is present or its
                // value is non-null, so a bundle with no keys at all yields a cue with default
                // values.
                CaptionCue emptyCue = CaptionCue.EMPTY;
                CaptionCue.Builder cueBuilder = new CaptionCue.Builder();
                CharSequence charSequence = bundle.getCharSequence(CaptionCue.KEY_TEXT);
                if (charSequence != null) {
                    cueBuilder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(CaptionCue.KEY_TEXT_ALIGNMENT);
                if (alignment != null) {
                    cueBuilder.textAlignment = alignment;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 != null) {
                    cueBuilder.multiRowAlignment = alignment2;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(CaptionCue.KEY_BITMAP);
                if (bitmap != null) {
                    cueBuilder.bitmap = bitmap;
                }
                String str = CaptionCue.KEY_LINE;
                // line and lineType are set only as a pair: if either key is missing neither is
                // set, so a lone line value is dropped.
                if (bundle.containsKey(str)) {
                    String str2 = CaptionCue.KEY_LINE_TYPE;
                    if (bundle.containsKey(str2)) {
                        float f = bundle.getFloat(str);
                        int i8 = bundle.getInt(str2);
                        cueBuilder.line = f;
                        cueBuilder.lineType = i8;
                    }
                }
                String str3 = CaptionCue.KEY_LINE_ANCHOR;
                if (bundle.containsKey(str3)) {
                    cueBuilder.lineAnchor = bundle.getInt(str3);
                }
                String str4 = CaptionCue.KEY_POSITION;
                if (bundle.containsKey(str4)) {
                    cueBuilder.position = bundle.getFloat(str4);
                }
                String str5 = CaptionCue.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(str5)) {
                    cueBuilder.positionAnchor = bundle.getInt(str5);
                }
                String str6 = CaptionCue.KEY_TEXT_SIZE;
                // textSize and textSizeType follow the same pair rule as line and lineType.
                if (bundle.containsKey(str6)) {
                    String str7 = CaptionCue.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(str7)) {
                        float f2 = bundle.getFloat(str6);
                        int i9 = bundle.getInt(str7);
                        cueBuilder.textSize = f2;
                        cueBuilder.textSizeType = i9;
                    }
                }
                String str8 = CaptionCue.KEY_SIZE;
                if (bundle.containsKey(str8)) {
                    cueBuilder.size = bundle.getFloat(str8);
                }
                String str9 = CaptionCue.KEY_BITMAP_HEIGHT;
                if (bundle.containsKey(str9)) {
                    cueBuilder.bitmapHeight = bundle.getFloat(str9);
                }
                String str10 = CaptionCue.KEY_WINDOW_COLOR;
                // A stored color first marks windowColorSet true, but the check below clears it
                // unless KEY_WINDOW_COLOR_SET is true. For example, a bundle holding a color and
                // no set flag keeps the color value with windowColorSet false.
                if (bundle.containsKey(str10)) {
                    cueBuilder.windowColor = bundle.getInt(str10);
                    cueBuilder.windowColorSet = true;
                }
                if (!bundle.getBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, false)) {
                    cueBuilder.windowColorSet = false;
                }
                String str11 = CaptionCue.KEY_VERTICAL_TYPE;
                if (bundle.containsKey(str11)) {
                    cueBuilder.verticalType = bundle.getInt(str11);
                }
                String str12 = CaptionCue.KEY_SHEAR_DEGREES;
                if (bundle.containsKey(str12)) {
                    cueBuilder.shearDegrees = bundle.getFloat(str12);
                }
                return cueBuilder.build();
        }
    }

    /**
     * Passes the view and insets to BiteView.applyWindowInsets and returns its result unchanged.
     */
    @Override // insets.OnApplyInsetsListener
    public final WindowInsetsState h(View view, WindowInsetsState insetsState) {
        return BiteView.applyWindowInsets(view, insetsState);
    }

    /**
     * Casts the listener to AnalyticsListener, so any other type throws ClassCastException, then
     * hands it with flags to DefaultAnalyticsCollector.n0.
     */
    @Override
    public final void a(Object obj, u_2 flags) {
        DefaultAnalyticsCollector.n0((AnalyticsListener) obj, flags);
    }

    /**
     * Empty body, so a release through this instance has no effect.
     */
    @Override // tv.melsadex.android.exoplayer2.drm.f_2.b_2
    public final void release() {
    }

    /**
     * Reads at most one row: returns null when the cursor has no next row, otherwise column 0 of
     * that row boxed as a Long. The cursor advances one row and is left open.
     */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding defaultEncoding = LocalEventStore.DEFAULT_ENCODING;
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    /**
     * Reads exactly one JSON object into a BuildIdMapping. Only arch, libraryName and buildId are
     * copied. Any other name has its value skipped with skipValue, so nested values can't leave
     * the reader out of step before endObject.
     */
    @Override // crashreport.ReportJsonTransform.ObjectParser
    public final Object c(JsonReader jsonReader) throws IOException {
        JsonReportEncoder jsonEncoder = ReportJsonTransform.JSON_ENCODER;
        BuildIdMapping.Builder mappingBuilder = new BuildIdMapping.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // getClass() throws NullPointerException if the reader yields a null name.
            nextName.getClass();
            if (nextName.equals("arch")) {
                String nextString = jsonReader.nextString();
                // A null string value aborts parsing with a NullPointerException naming the field.
                if (nextString == null) {
                    throw new NullPointerException("Null arch");
                }
                mappingBuilder.arch = nextString;
            } else if (nextName.equals("libraryName")) {
                String nextString2 = jsonReader.nextString();
                if (nextString2 == null) {
                    throw new NullPointerException("Null libraryName");
                }
                mappingBuilder.libraryName = nextString2;
            } else if (nextName.equals("buildId")) {
                String nextString3 = jsonReader.nextString();
                if (nextString3 == null) {
                    throw new NullPointerException("Null buildId");
                }
                mappingBuilder.buildId = nextString3;
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return mappingBuilder.build();
    }

    /**
     * Ignores a and calls ArticleFragment.logLoginSuccessBridge.
     */
    @Override
    public final void run() {
        ArticleFragment.logLoginSuccessBridge();
    }
}
