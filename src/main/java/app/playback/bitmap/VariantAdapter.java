/*
 * Implements many single-method interfaces in one class, with an int kind choosing the behavior of
 * the methods that branch on it. zza_3 calls one listener method chosen by kind; zza_4 supplies a
 * value, built parameters or a flag read, chosen by kind; zza either turns a binder into a manager
 * interface or logs a JSON object; e parses a Tink key template into parameters, with kind 12
 * taking the legacy KMS AEAD format and all other kinds the AES-CTR-HMAC AEAD format. b, c,
 * logEvent and b_6 ignore kind: b serializes a ChaCha20Poly1305 key, b_6 checks a key size, c does
 * nothing and logEvent only logs. zza_3 and zza_4 rethrow any Throwable unchanged through
 * sneakyThrow.
 */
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
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.android.gms.internal.ads.d82;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.android.gms.internal.ads.fo1;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.android.gms.internal.ads.gp0_2;
import com.google.crypto.tink.aead.LegacyKmsAeadProtoSerialization;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;
import com.google.android.gms.internal.ads.l01;
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.android.gms.internal.ads.n92;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.android.gms.internal.ads.o92;
import com.google.android.gms.internal.ads.oo2;
import com.google.android.gms.internal.ads.pd0_2;
import com.google.android.gms.internal.ads.pr0_2;
import com.google.android.gms.internal.ads.qb1;
import com.google.android.gms.internal.ads.qd0_2;
import com.google.android.gms.internal.ads.r50_2;
import com.google.android.gms.internal.ads.rd0_2;
import com.google.android.gms.internal.ads.si0_2;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.sq0_2;
import com.google.android.gms.internal.ads.vn0_2;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.x72;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.android.gms.internal.ads.y92;
import com.google.crypto.tink.util.Bytes;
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

public final class VariantAdapter implements zzo, cp0_2, sp0_2, fo1, pr0_2, sk1, x72, a72, d82, w82, l01, FlagSupplier,
        EventLogger {
    /**
     * Read by zza_3, e, zza_4 and zza; the other methods behave the same for every kind.
     */
    public final int kind;

    public VariantAdapter(int i) {
        this.kind = i;
    }

    public VariantAdapter() {
        // Kind 18 matches no explicit case in any switch here, so each switch takes its default
        // branch.
        this.kind = 18;
    }

    public VariantAdapter(Object ignored) {
        // The argument is discarded; only kind 17 is recorded.
        this.kind = 17;
    }

    @Override
    public final void zza_3(Object object) {
        try {
            // Each listed kind casts the object to its own listener type and calls one method on
            // it; kind 17 and the default only perform the cast and call nothing.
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
            // Checked and unchecked throwables alike leave unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ProtoKeySerialization b(Key jd2Var) throws GeneralSecurityException {
        // The caller must pass a ChaCha20Poly1305Key, or this cast throws ClassCastException.
        ChaCha20Poly1305Key key = (ChaCha20Poly1305Key) jd2Var;
        Bytes serializer = ChaCha20Poly1305ProtoSerialization.TYPE_URL_BYTES;
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.Builder keyBuilder = com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder();
        // Reading the raw key bytes needs the InsecureSecretKeyAccess token.
        byte[] byteArray = key.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get());
        // copyFrom copies the array, so the proto keeps its own bytes independent of byteArray.
        ByteString byteString = ByteString.copyFrom(byteArray, 0, byteArray.length);
        keyBuilder.setKeyValue(byteString);
        // Only the key value is set on the proto; the serialization adds the type URL, SYMMETRIC
        // material type, the output prefix mapped from the key's variant, and the key's ID
        // requirement, which is null when the key has none.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", keyBuilder.build().toByteString(),
                KeyData.KeyMaterialType.SYMMETRIC, ChaCha20Poly1305ProtoSerialization.toProtoOutputPrefixType(key.getParameters().getVariant()), key.getIdRequirementOrNull());
    }

    @Override
    public final Parameters e(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        int kind = this.kind;
        KeyTemplate template = serialization.getKeyTemplate();
        // Kind 12 parses the legacy KMS AEAD format; every other kind parses the AES-CTR-HMAC AEAD
        // format.
        switch (kind) {
            case 12: {
                Bytes serializer = LegacyKmsAeadProtoSerialization.TYPE_URL_BYTES;
                // The type URL must match exactly; a mismatch throws IllegalArgumentException, not
                // GeneralSecurityException, with the actual URL appended to the message.
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                            .concat(String.valueOf(template.getTypeUrl())));
                }
                KmsAeadKeyFormat format;
                try {
                    ByteString value = template.getValue();
                    ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
                    // (R8 read the init field of protobuf's package-private Protobuf here, from the inlined parseFrom.)
                    format = KmsAeadKeyFormat.parseFrom(value, emptyRegistry);
                } catch (InvalidProtocolBufferException cause) {
                    // A malformed template value becomes a GeneralSecurityException that keeps the
                    // parse error as its cause.
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", cause);
                }
                String keyUri = format.getKeyUri();
                // The result holds only the key URI and the variant mapped from the template's
                // output prefix type.
                LegacyKmsAeadParameters.Variant variant = LegacyKmsAeadProtoSerialization.toVariant(template.getOutputPrefixType());
                return LegacyKmsAeadParameters.create(keyUri, variant);
            }
            default: {
                Bytes serializer = AesCtrHmacAeadProtoSerialization.TYPE_URL_BYTES;
                // Same exact-match rule as the KMS branch, with the AES-CTR-HMAC type URL.
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: "
                            .concat(String.valueOf(template.getTypeUrl())));
                }
                AesCtrHmacAeadKeyFormat format;
                try {
                    ByteString value = template.getValue();
                    ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
                    // (R8 read the init field of protobuf's package-private Protobuf here, from the inlined parseFrom.)
                    format = AesCtrHmacAeadKeyFormat.parseFrom(value, emptyRegistry);
                } catch (InvalidProtocolBufferException cause) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", cause);
                }
                // The version is read from the HMAC key format, and any value other than 0 is
                // rejected before parameters are built.
                if (format.getHmacKeyFormat().getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                AesCtrHmacAeadParameters.Builder builder = AesCtrHmacAeadParameters.builder();
                // AES key size and IV size come from the AES-CTR format; HMAC key size, tag size
                // and hash type come from the HMAC format; the variant comes from the template's
                // output prefix type.
                builder.setAesKeySizeBytes(format.getAesCtrKeyFormat().getKeySize());
                builder.setHmacKeySizeBytes(format.getHmacKeyFormat().getKeySize());
                builder.setIvSizeBytes(format.getAesCtrKeyFormat().getParams().getIvSize());
                builder.setTagSizeBytes(format.getHmacKeyFormat().getParams().getTagSize());
                builder.setHashType(AesCtrHmacAeadProtoSerialization.toHashType(format.getHmacKeyFormat().getParams().getHash()));
                builder.setVariant(AesCtrHmacAeadProtoSerialization.toVariant(template.getOutputPrefixType()));
                return builder.build();
            }
        }
    }

    @Override
    public final void c(boolean flag, Context context, vn0_2 info) {
    }

    @Override
    public final void logEvent(Bundle logAll) {
        // The bundle is dropped; the only effect is this message.
        si0_2.f.e("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }

    @Override
    public final Object b_6(Key jd2Var) throws GeneralSecurityException {
        // The caller must pass a z82, or this cast throws ClassCastException.
        z82 key = (z82) jd2Var;
        a92 primitiveWrapper = b92.a;
        // Any size other than 32 is rejected with GeneralSecurityException; only then is a new y92
        // returned.
        if (key.b.a != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        return new y92();
    }

    @Override
    public final Object zza_4() {
        try {
            switch (kind) {
                // Kind 16 sets 32 and 16 on a fresh a42, assigns two fixed constants to its d and
                // c fields, and returns what g builds.
                case 16: {
                    a42 builder = new a42(0);
                    builder.c(32);
                    builder.e(16);
                    builder.d = o92.b;
                    builder.c = n92.d;
                    return builder.g();
                }
                // Kinds 23 to 26 each read a different getter on the z9_2 held by w9_2.b; kinds 24
                // and 26 cast to int, so the boxed result is an Integer.
                case 23: {
                    List flags = MeasurementFlags.all;
                    return ((z9_2) w9_2.b.get()).i();
                }
                case 24: {
                    List flags = MeasurementFlags.all;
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
                    // Every other kind reads zzb from the pb_2 held by mb_2.b.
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
            // Kind 1 maps a null binder to null; otherwise it uses the binder's local
            // implementation when that is an rd0_2, and else wraps the binder in a pd0_2.
            case 1: {
                int version = qd0_2.a;
                rd0_2 manager;
                if (object == null) {
                    manager = null;
                } else {
                    IInterface local = ((IBinder) object)
                            .queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                    manager = local instanceof rd0_2 ? (rd0_2) local : new pd0_2((IBinder) object);
                }
                return manager;
            }
            default: {
                // The default branch logs a header and the JSON indented by 2 spaces, then returns
                // the same object; toString(2) may throw the declared JSONException.
                JSONObject json = (JSONObject) object;
                zze.zza("GMS AdRequest Signals: ");
                zze.zza(json.toString(2));
                return json;
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
