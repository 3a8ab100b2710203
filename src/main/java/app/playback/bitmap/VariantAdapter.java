package app.playback.bitmap;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.a72;
import com.google.android.gms.internal.ads.a92;
import com.google.android.gms.internal.ads.b92;
import com.google.android.gms.internal.ads.bf2;
import com.google.android.gms.internal.ads.c32;
import com.google.android.gms.internal.ads.cg2;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.d82;
import com.google.android.gms.internal.ads.eh2;
import com.google.android.gms.internal.ads.fo1;
import com.google.android.gms.internal.ads.g52;
import com.google.android.gms.internal.ads.gp0_2;
import com.google.android.gms.internal.ads.h52;
import com.google.android.gms.internal.ads.i52;
import com.google.android.gms.internal.ads.jd2;
import com.google.android.gms.internal.ads.kb2;
import com.google.android.gms.internal.ads.l01;
import com.google.android.gms.internal.ads.lc2;
import com.google.android.gms.internal.ads.le2;
import com.google.android.gms.internal.ads.lf2;
import com.google.android.gms.internal.ads.m82;
import com.google.android.gms.internal.ads.ma2;
import com.google.android.gms.internal.ads.n82;
import com.google.android.gms.internal.ads.n92;
import com.google.android.gms.internal.ads.ne2;
import com.google.android.gms.internal.ads.o92;
import com.google.android.gms.internal.ads.oo2;
import com.google.android.gms.internal.ads.pd0_2;
import com.google.android.gms.internal.ads.pr0_2;
import com.google.android.gms.internal.ads.qb1;
import com.google.android.gms.internal.ads.qd0_2;
import com.google.android.gms.internal.ads.r50_2;
import com.google.android.gms.internal.ads.rd0_2;
import com.google.android.gms.internal.ads.s32;
import com.google.android.gms.internal.ads.si0_2;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.sq0_2;
import com.google.android.gms.internal.ads.ub2;
import com.google.android.gms.internal.ads.v42;
import com.google.android.gms.internal.ads.vn0_2;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.x72;
import com.google.android.gms.internal.ads.xb2;
import com.google.android.gms.internal.ads.y52;
import com.google.android.gms.internal.ads.y92;
import com.google.android.gms.internal.ads.z72;
import com.google.android.gms.internal.ads.z82;
import com.google.android.gms.internal.measurement.mb_2;
import com.google.android.gms.internal.measurement.pb_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.z9_2;

import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.internal.FlagSupplier;
import app.analytics.internal.MeasurementFlags;
import crashlogging.EventLogger;

/**
 * One class serves many callback and factory interfaces; kind picks the branch inside methods
 * shared by several kinds.
 */
public final class VariantAdapter implements zzo, cp0_2, sp0_2, fo1, pr0_2, sk1, x72, a72, d82, w82, l01, FlagSupplier,
        EventLogger {
    public final int kind;

    public VariantAdapter(int i) {
        this.kind = i;
    }

    public VariantAdapter() {
        // The no-argument constructor fixes kind 18 and the Object constructor kind 17, whatever
        // is passed.
        this.kind = 18;
    }

    public VariantAdapter(Object ignored) {
        this.kind = 17;
    }

    @Override
    public final void zza_3(Object object) {
        try {
            // Kinds 17, 18 and any unlisted kind only cast the argument, so a wrong type still
            // throws, but nothing is called.
            switch (kind) {
                case 4:
                    ((qb1) object).onAdClicked();
                    break;
                case 5:
                    ((gp0_2) object).zza();
                    break;
                case 6:
                    ((sq0_2) object).N();
                    break;
                case 9:
                    ((r50_2) object).zzl();
                    break;
                case 10:
                    ((r50_2) object).zzf();
                    break;
                case 17: {
                    oo2 listener = (oo2) object;
                    break;
                }
                default: {
                    oo2 listener = (oo2) object;
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from a listener, checked or not, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final m82 b(jd2 jd2Var) throws GeneralSecurityException {
        v42 key = (v42) jd2Var;
        z72 serializer = d62.a;
        lf2 keyBuilder = kb2.F();
        byte[] byteArray = key.c.f();
        le2 byteString = ne2.z(0, byteArray, byteArray.length);
        keyBuilder.j();
        kb2.K((kb2) keyBuilder.b, byteString);
        return m82.a("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((kb2) keyBuilder.h()).a(),
                ub2.SYMMETRIC, d62.b(key.b.a), key.e);
    }

    @Override
    public final c32 e(n82 serialization) throws GeneralSecurityException {
        int kind = this.kind;
        xb2 template = serialization.b;
        // Kind 12 parses KMS AEAD parameters; every other kind parses AES-CTR-HMAC AEAD
        // parameters.
        switch (kind) {
            case 12: {
                z72 serializer = i52.a;
                // A template for another key type is rejected before its value is parsed.
                if (!template.L().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                            .concat(String.valueOf(template.L())));
                }
                lc2 format;
                try {
                    ne2 value = template.K();
                    bf2 emptyRegistry = bf2.b;
                    eh2 protobuf = eh2.c;
                    format = lc2.H(value, bf2.c);
                } catch (cg2 cause) {
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", cause);
                }
                String keyUri = format.I();
                g52 variant = i52.a(template.J());
                return new h52(keyUri, variant);
            }
            default: {
                z72 serializer = y52.a;
                if (!template.L().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: "
                            .concat(String.valueOf(template.L())));
                }
                ma2 format;
                try {
                    ne2 value = template.K();
                    bf2 emptyRegistry = bf2.b;
                    eh2 protobuf = eh2.c;
                    format = ma2.G(value, bf2.c);
                } catch (cg2 cause) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", cause);
                }
                // Only formats whose version field is 0 are accepted.
                if (format.I().F() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                // The builder takes the AES key size, the HMAC key size, the IV size and the tag
                // size, in that order, then the hash and output-prefix variant.
                s32 builder = new s32();
                builder.a(format.H().E());
                builder.b(format.I().E());
                builder.c(format.H().I().E());
                builder.d(format.I().K().E());
                builder.e = y52.a(format.I().K().F());
                builder.f = y52.b(template.J());
                return builder.e();
            }
        }
    }

    @Override
    public final void c(boolean flag, Context context, vn0_2 info) {
    }

    @Override
    public final void logEvent(Bundle logAll) {
        si0_2.f.e("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }

    @Override
    public final Object b_6(jd2 jd2Var) throws GeneralSecurityException {
        z82 key = (z82) jd2Var;
        a92 primitiveWrapper = b92.a;
        // Only a 32-byte key passes; any other size throws before a primitive is created.
        if (key.b.a != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        return new y92();
    }

    @Override
    public final Object zza_4() {
        try {
            // Kind 16 builds fixed parameters (32, 16, plus two constants); kinds 23–26 and the
            // default read measurement flag values.
            switch (kind) {
                case 16: {
                    a42 builder = new a42(0);
                    builder.c(32);
                    builder.e(16);
                    builder.d = o92.b;
                    builder.c = n92.d;
                    return builder.g();
                }
                case 23: {
                    List flags = MeasurementFlags.all;
                    return ((z9_2) w9_2.b.get()).i();
                }
                case 24: {
                    List flags = MeasurementFlags.all;
                    // The flag is stored as a long and narrowed to int here, so values beyond int
                    // range wrap.
                    return (int) ((z9_2) w9_2.b.get()).zzg();
                }
                case 25: {
                    List flags = MeasurementFlags.all;
                    return ((z9_2) w9_2.b.get()).k();
                }
                case 26: {
                    List flags = MeasurementFlags.all;
                    return (int) ((z9_2) w9_2.b.get()).e();
                }
                default: {
                    List flags = MeasurementFlags.all;
                    return ((pb_2) mb_2.b.get()).zzb();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object zza(Object object) throws JSONException {
        switch (kind) {
            case 1: {
                int version = qd0_2.a;
                rd0_2 manager;
                // A null binder yields a null manager instead of throwing.
                if (object == null) {
                    manager = null;
                } else {
                    IInterface local = ((IBinder) object)
                            .queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                    // A same-process binder returns its local object; otherwise calls go through a
                    // proxy.
                    manager = local instanceof rd0_2 ? (rd0_2) local : new pd0_2((IBinder) object);
                }
                return manager;
            }
            default: {
                JSONObject json = (JSONObject) object;
                zze.zza("GMS AdRequest Signals: ");
                // Logs the signals pretty-printed with two-space indent and returns the same
                // object unchanged.
                zze.zza(json.toString(2));
                return json;
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
