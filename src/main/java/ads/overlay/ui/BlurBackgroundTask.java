/*
 * Fetches a bitmap through the loader returned by zzu.zzu(), optionally blurs it with
 * RenderScript's intrinsic blur, and posts the resulting drawable, wrapped with this task in a
 * zzj, to zzt.zza. All the work runs in zza(), the override of the zzb base class. Nothing is
 * posted when the loader returns null. Blurring needs the zzd flag of the overlay options and a
 * radius the intrinsic accepts. Any RuntimeException thrown while blurring falls back to a
 * drawable of the unblurred bitmap, so a drawable is posted whenever a bitmap was found.
 */
package ads.overlay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzj;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzu;

public final class BlurBackgroundTask extends zzb {
    public final zzm overlay;

    public BlurBackgroundTask(zzm zzmVar) {
        this.overlay = zzmVar;
    }

    @Override // com.google.android.gms.ads.internal.util.zzb
    public final void zza() {
        zzbu bitmapLoader = zzu.zzu();
        Bitmap bitmap = bitmapLoader.zza(this.overlay.b.zzo.zzf);
        if (bitmap != null) {
            zzu.zzp();
            zzk options = this.overlay.b.zzo;
            boolean blurEnabled = options.zzd;
            float radius = options.zze;
            Context context = this.overlay.a;
            BitmapDrawable bitmapDrawable;
            // Blur only with a radius in (0, 25]; otherwise, or on failure, use the plain bitmap.
            if (blurEnabled && !(radius <= 0.0f) && !(radius > 25.0f)) {
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript renderScript = RenderScript.create(context);
                    // U8_4 is the 8-bit-per-channel RGBA element type that the blur intrinsic
                    // reads and writes.
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
                    Allocation output = Allocation.createFromBitmap(renderScript, blurredBitmap);
                    blurScript.setRadius(radius);
                    blurScript.setInput(input);
                    // forEach blurs from the input allocation into the output allocation; copyTo
                    // then writes that result back into blurredBitmap's pixels.
                    blurScript.forEach(output);
                    output.copyTo(blurredBitmap);
                    bitmapDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                } catch (RuntimeException unused) {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } else {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            // The drawable is passed on through a post rather than applied here, so whatever zzj
            // does with it happens later, on whatever zza dispatches to.
            zzt.zza.post(new zzj(this, bitmapDrawable));
        }
    }
}
