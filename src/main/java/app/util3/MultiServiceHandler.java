package app.util3;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.a62;
import com.google.android.gms.internal.ads.a82;
import com.google.android.gms.internal.ads.b12;
import com.google.android.gms.internal.ads.bf2;
import com.google.android.gms.internal.ads.c92;
import com.google.android.gms.internal.ads.cg2;
import com.google.android.gms.internal.ads.co0_2;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.android.gms.internal.ads.d82;
import com.google.android.gms.internal.ads.db2;
import com.google.android.gms.internal.ads.e92;
import com.google.android.gms.internal.ads.ea2;
import com.google.android.gms.internal.ads.eh2;
import com.google.android.gms.internal.ads.fq0_2;
import com.google.android.gms.internal.ads.j52;
import com.google.android.gms.internal.ads.j60_2;
import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.jd2;
import com.google.android.gms.internal.ads.k32;
import com.google.android.gms.internal.ads.l01;
import com.google.android.gms.internal.ads.l42;
import com.google.android.gms.internal.ads.lf2;
import com.google.android.gms.internal.ads.lx2;
import com.google.android.gms.internal.ads.m82;
import com.google.android.gms.internal.ads.n82;
import com.google.android.gms.internal.ads.nc2;
import com.google.android.gms.internal.ads.ne2;
import com.google.android.gms.internal.ads.ol1;
import com.google.android.gms.internal.ads.oo2;
import com.google.android.gms.internal.ads.p52;
import com.google.android.gms.internal.ads.pn0_2;
import com.google.android.gms.internal.ads.q12;
import com.google.android.gms.internal.ads.qc2;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.tg0_2;
import com.google.android.gms.internal.ads.tk0;
import com.google.android.gms.internal.ads.tv1;
import com.google.android.gms.internal.ads.w92;
import com.google.android.gms.internal.ads.wb2;
import com.google.android.gms.internal.ads.x62;
import com.google.android.gms.internal.ads.xb2;
import com.google.android.gms.internal.ads.y82;
import com.google.android.gms.internal.ads.z72;
import com.google.android.gms.internal.ads.z92;
import com.google.android.gms.internal.measurement.dc_2;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.fc_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.ha_2;
import com.google.android.gms.internal.measurement.ic_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.wb_2;
import com.google.android.gms.internal.measurement.yb_2;
import com.google.android.gms.internal.measurement.z9_2;
import com.google.common.util.concurrent.ListenableFuture;

import app.analytics.internal.FlagDefinitions;
import app.analytics.internal.ValueSupplier;

import java.security.GeneralSecurityException;
import java.util.List;

/**
 * One object serves many callback and Tink interfaces; kind picks the behaviour, and each method
 * honours only some kinds. The no-argument constructor fixes kind at 16 and the Object constructor
 * at 10, ignoring its argument.
 */
public class MultiServiceHandler implements ServiceHandler, sp0_2, cp0_2, OnUserEarnedRewardListener, tk0, sk1, b12, x62,
        a82, d82, l01, tv1, ValueSupplier
{
    public static MultiServiceHandler instance;
    /**
     * Set once per constructor; every switch below reads it, and unknown values fall to each
     * switch's default branch.
     */
    public final int kind;

    public MultiServiceHandler(int i)
    {
        this.kind = i;
    }

    @Override
    public final Object zza_4()
    {
        int i = this.kind;
        switch (i) {
            case 22: {
                // Reading this static field forces FlagDefinitions to be initialized before the
                // flag value is fetched.
                List flags = FlagDefinitions.all;
                return ((ga_2) ha_2.b.get()).zzc();
            }
            case 23: {
                List flags = FlagDefinitions.all;
                // The value is narrowed to int before boxing, so callers always get an Integer.
                return Integer.valueOf((int) ((wb_2) yb_2.b.get()).zzc());
            }
            case 24: {
                List flags = FlagDefinitions.all;
                return ((z9_2) w9_2.b.get()).d();
            }
            case 25: {
                List flags = FlagDefinitions.all;
                return ((ic_2) fc_2.b.get()).zzb();
            }
            // Kind 18 builds the media3 video frame processor factory by reflection. Any
            // reflection failure, such as the class not being on the classpath, becomes an
            // IllegalStateException.
            case 18: {
                int value = lx2.a;
                Object factory;
                try {
                    Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object builder = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                    factory = cls.getMethod("build", new Class[0]).invoke(builder, new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Null check on the built factory
                factory.getClass();
                try {
                    // A ClassCastException here is also wrapped as IllegalStateException by the
                    // catch below.
                    return (tg0_2) factory;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            // Every kind other than 18 and 22 to 25 lands here.
            default: {
                List flags = FlagDefinitions.all;
                return ((dc_2) ec_2.b.get()).zzi();
            }
        }
    }

    @Override
    public final void zza_3(Object obj)
    {
        // The default case only casts. A wrong type throws ClassCastException, and a null passes.
        try {
            switch (this.kind) {
                case 3:
                    ((pn0_2) obj).zzf();
                    return;
                case 4:
                    ((ol1) obj).zzc();
                    return;
                case 5:
                    ((ol1) obj).zzb();
                    return;
                case 6:
                    ((fq0_2) obj).zze();
                    return;
                case 9:
                    ((zzbh) obj).zzj();
                    return;
                case 11:
                    ((j60_2) obj).zzg();
                    return;
                default:
                    oo2 value = ((oo2) obj);
                    return;
            }
        } catch (Throwable thrown) {
            // Whatever the callback threw, checked or not, is rethrown unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

    }

    public MultiServiceHandler() {
        this.kind = 16;
    }

    public MultiServiceHandler(Object o) {
        this.kind = 10;
    }

    @Override
    public final ListenableFuture zza_6() {
        return q12.t(null);
    }

    @Override
    public final zzdq zza_5() {
        // Always null, so callers must handle a missing value.
        return null;
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public final Object b_6(jd2 parameters) throws GeneralSecurityException {
        // The cast rejects any other parameter type with ClassCastException; a fresh z92 is
        // returned on every call.
        j92 keyParameters = (j92) parameters;
        return new z92();
    }

    @Override
    public final jd2 e(m82 serialization) throws GeneralSecurityException {
        int i = this.kind;
        Integer idRequirement = serialization.f;
        qc2 outputPrefixType = serialization.e;
        ne2 serializedKey = serialization.c;
        String typeUrl = serialization.a;
        // Kind 12 parses KMS envelope keys; every other kind parses AES-CMAC keys.
        switch (i) {
            case 12: {
                z72 registered = p52.a;
                // The type URL check sits outside the try, so a mismatch surfaces as
                // IllegalArgumentException, not GeneralSecurityException.
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                try {
                    bf2 registry = bf2.b;
                    eh2 instance = eh2.c;
                    nc2 key = nc2.H(serializedKey, bf2.c);
                    // Only version 0 keys are accepted; any other version is rejected before the
                    // key is converted.
                    if (key.E() != 0) {
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                .concat(String.valueOf(key)));
                    }
                    return j52.g(p52.a(key.I(), outputPrefixType), idRequirement);
                } catch (cg2 ex) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", ex);
                }
            }
            default: {
                z72 registered = w92.a;
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
                }
                try {
                    bf2 registry = bf2.b;
                    eh2 instance = eh2.c;
                    ea2 key = ea2.H(serializedKey, bf2.c);
                    if (key.E() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Parameters take the output prefix type from the serialization, not from the
                    // stored proto, so the same bytes yield different keys per prefix type.
                    c92 parametersBuilder = new c92();
                    parametersBuilder.a(key.J().k());
                    parametersBuilder.b(key.I().E());
                    parametersBuilder.c = w92.a(outputPrefixType);
                    e92 parameters = parametersBuilder.c();
                    y82 keyBuilder = new y82();
                    keyBuilder.a = parameters;
                    keyBuilder.b = co0_2.d(key.J().b());
                    // idRequirement is passed through as given, including null.
                    keyBuilder.c = idRequirement;
                    return keyBuilder.a();
                } catch (cg2 | IllegalArgumentException ex) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            }
        }
    }

    @Override
    public final n82 f(k32 keyFormat) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other format type. The template always names
        // AesGcmKey, whatever kind this instance has.
        l42 format = (l42) keyFormat;
        z72 registered = a62.a;
        wb2 templateBuilder = xb2.E();
        templateBuilder.l("type.googleapis.com/google.crypto.tink.AesGcmKey");
        lf2 formatBuilder = db2.G();
        int keySize = format.a;
        formatBuilder.j();
        db2.J((db2) formatBuilder.b, keySize);
        templateBuilder.m(((db2) formatBuilder.h()).a());
        templateBuilder.k(a62.b(format.b));
        return n82.a((xb2) templateBuilder.h());
    }

    // Rethrows checked exceptions from the callbacks without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape as they are. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
