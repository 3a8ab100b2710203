/*
 * Carries a kind plus two mutable slots and acts as a success and failure callback and a JSON
 * formatter. Each constructor fixes a kind and fills the slots that kind uses; slots can also be
 * filled later because they are not final. zza routes a failure to every kind, while zzb reacts to
 * success only for kind 2, and toString produces JSON only for kind 6.
 */
package app.playback.bitmap;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.ads.bp1;
import com.google.android.gms.internal.ads.ho1;
import com.google.android.gms.internal.ads.mo1;
import com.google.android.gms.internal.ads.o12;
import com.google.android.gms.internal.ads.vo1;
import com.onesignal.j3_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.internal.AnalyticsComponent;

public final class ResultAdapter implements o12 {
    public final int kind;
    public Object first;
    public Object second;

    public ResultAdapter() {
        // Kind 1 starts with both slots null for the caller to fill.
        kind = 1;
    }

    public ResultAdapter(WebImage webImage) {
        kind = 0;
        // Kind 0 keeps the image's b field in first, or null when no image is given; second stays
        // null until set.
        first = webImage == null ? null : webImage.b;
    }

    public ResultAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same fields as the constructor above with the arguments reordered: kind first, then the
     * value for second, then the value for first.
     */
    public ResultAdapter(int kind, Object second, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ResultAdapter(AnalyticsComponent component) {
        // Kind 5 keeps the component in second and leaves first null.
        kind = 5;
        this.second = component;
    }

    @Override
    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 6:
                // Kind 6 renders {"from": ..., "to": ...}; a JSONException is printed and the
                // partly built JSON is still returned.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("from", ((j3_2) first).a());
                    jsonObject.put("to", ((j3_2) second).a());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return jsonObject.toString();
        }
    }

    @Override
    public final void zza(Throwable th) {
        // Every kind except 2 takes the default path: the throwable is recorded on the vo1 in
        // second, E(false) is applied to it, and it is then handed to the bp1 in first.
        switch (kind) {
            default:
                vo1 vo1 = (vo1) second;
                vo1.f(th);
                vo1.E(false);
                ((bp1) first).a(vo1);
                break;
            case 2:
                ((mo1) second).f.c.i0((ho1) first, th);
                break;
        }
    }

    @Override
    public final void zzb(Object obj) {
        // Only kind 2 reacts to success, and it ignores the delivered value.
        switch (kind) {
            default:
                break;
            case 2:
                ((mo1) second).f.c.W((ho1) first);
                break;
        }
    }
}
