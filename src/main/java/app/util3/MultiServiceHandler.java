/*
 * Implements many callback and factory interfaces in one class, with the int kind fixed at
 * construction deciding what several methods do. zza_4 returns a value fetched from a supplier
 * chosen by kind or, for kind 18, builds a video frame processor factory by reflection; zza_3
 * casts its argument by kind and, for six kinds, calls one method on it. e parses a serialized
 * Tink key into a KMS envelope key for kind 12 or an AES-CMAC key otherwise, and f turns AES-GCM
 * parameters into a serialized key template. The other interface methods return fixed values or do
 * nothing.
 */
package app.util3;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.android.gms.internal.ads.a82;
import com.google.android.gms.internal.ads.b12;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.android.gms.internal.ads.d82;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.android.gms.internal.ads.fq0_2;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.android.gms.internal.ads.j60_2;
import com.google.android.gms.internal.ads.j92;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.android.gms.internal.ads.l01;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.proto.KeyTemplate;
import androidx.media3.common.VideoFrameProcessor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.android.gms.internal.ads.ol1;
import com.google.android.gms.internal.ads.oo2;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.android.gms.internal.ads.pn0_2;
import com.google.android.gms.internal.ads.q12;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.tk0;
import com.google.android.gms.internal.ads.tv1;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.android.gms.internal.ads.x62;
import com.google.crypto.tink.util.Bytes;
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

public class MultiServiceHandler implements ServiceHandler, sp0_2, cp0_2, OnUserEarnedRewardListener, tk0, sk1, b12, x62,
        a82, d82, l01, tv1, ValueSupplier
{
    public static MultiServiceHandler instance;
    /**
     * Not validated; a kind without its own case in a method falls to that method's default
     * branch.
     */
    public final int kind;

    public MultiServiceHandler(int i)
    {
        this.kind = i;
    }

    @Override
    public final Object zza_4()
    {
        // Kinds 18 and 22 to 25 have their own cases; every other kind, including those used by
        // zza_3 and e, takes the default branch.
        int i = this.kind;
        switch (i) {
            case 22: {
                List flags = FlagDefinitions.all;
                return ((ga_2) ha_2.b.get()).zzc();
            }
            case 23: {
                List flags = FlagDefinitions.all;
                // The (int) cast truncates, so a result outside the int range is not preserved in
                // the boxed Integer.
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
            case 18: {
                // (R8 read the init field of media3's private CompositingVideoSinkProvider.ReflectiveDefaultVideoFrameProcessorFactory here, whose static lambda this is.)
                Object factory;
                try {
                    // The class is resolved by name at run time, so if it is absent the failure
                    // appears only when this branch runs, as IllegalStateException.
                    Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    // Needs a public no-argument constructor and a public no-argument build
                    // method; any reflective failure is wrapped below.
                    Object builder = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                    factory = cls.getMethod("build", new Class[0]).invoke(builder, new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Null check on the built factory
                factory.getClass();
                // A ClassCastException from this cast is an Exception, so a wrong factory type
                // also surfaces as IllegalStateException.
                try {
                    return (VideoFrameProcessor.Factory) factory;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            default: {
                List flags = FlagDefinitions.all;
                return ((dc_2) ec_2.b.get()).zzi();
            }
        }
    }

    @Override
    public final void zza_3(Object obj)
    {
        // The catch passes every Throwable through sneakyThrow unchanged, so a wrong argument type
        // still reaches the caller as ClassCastException.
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
                // Any unlisted kind only casts a non-null argument to oo2, throwing
                // ClassCastException for another type, and returns without a call.
                default:
                    oo2 value = ((oo2) obj);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reward events are received and ignored for every kind.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

    }

    public MultiServiceHandler() {
        this.kind = 16;
    }

    /**
     * The argument is ignored; this constructor only fixes kind at 10.
     */
    public MultiServiceHandler(Object o) {
        this.kind = 10;
    }

    @Override
    public final ListenableFuture zza_6() {
        return q12.t(null);
    }

    @Override
    public final zzdq zza_5() {
        // Returns null for every kind, so callers must handle a null result.
        return null;
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public final Object b_6(Key parameters) throws GeneralSecurityException {
        // The cast rejects a key that is not a j92 with ClassCastException; otherwise each call
        // returns a new z92 whatever the key holds.
        j92 keyParameters = (j92) parameters;
        return new z92();
    }

    @Override
    public final Key e(ProtoKeySerialization serialization) throws GeneralSecurityException {
        int i = this.kind;
        Integer idRequirement = serialization.getIdRequirementOrNull();
        OutputPrefixType outputPrefixType = serialization.getOutputPrefixType();
        ByteString serializedKey = serialization.getValue();
        String typeUrl = serialization.getTypeUrl();
        // Kind 12 parses a KMS envelope key; every other kind parses an AES-CMAC key.
        switch (i) {
            case 12: {
                Bytes registered = LegacyKmsEnvelopeAeadProtoSerialization.TYPE_URL_BYTES;
                // The check sits outside the try, so a wrong type URL escapes as
                // IllegalArgumentException, not GeneralSecurityException.
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                try {
                    // With the empty registry, no protobuf extensions are recognised while
                    // parsing.
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    // (R8 read the init field of protobuf's package-private Protobuf here, from the inlined parseFrom.)
                    KmsEnvelopeAeadKey key = KmsEnvelopeAeadKey.parseFrom(serializedKey, registry);
                    // Only version 0 is accepted, and the error message embeds the parsed key's
                    // string form.
                    if (key.getVersion() != 0) {
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                .concat(String.valueOf(key)));
                    }
                    // Parameters come from the key's stored params combined with the
                    // serialization's output prefix type; idRequirement is passed through as read,
                    // possibly null.
                    return LegacyKmsEnvelopeAeadKey.create(LegacyKmsEnvelopeAeadProtoSerialization.parseParameters(key.getParams(), outputPrefixType), idRequirement);
                } catch (InvalidProtocolBufferException ex) {
                    // The protobuf parse error is kept as the cause.
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", ex);
                }
            }
            default: {
                Bytes registered = AesCmacProtoSerialization.TYPE_URL_BYTES;
                // As in the KMS branch, this IllegalArgumentException is thrown before the try and
                // is not converted.
                if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
                }
                try {
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    // (R8 read the init field of protobuf's package-private Protobuf here, from the inlined parseFrom.)
                    com.google.crypto.tink.proto.AesCmacKey key = com.google.crypto.tink.proto.AesCmacKey.parseFrom(serializedKey, registry);
                    if (key.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesCmacParameters.Builder parametersBuilder = AesCmacParameters.builder();
                    // Key size follows the stored key's byte length, so a 32-byte key value yields
                    // parameters with a 32-byte key size.
                    parametersBuilder.setKeySizeBytes(key.getKeyValue().size());
                    parametersBuilder.setTagSizeBytes(key.getParams().getTagSize());
                    // The variant is derived from the output prefix type, not from anything stored
                    // in the key bytes.
                    parametersBuilder.setVariant(AesCmacProtoSerialization.toVariant(outputPrefixType));
                    AesCmacParameters parameters = parametersBuilder.build();
                    AesCmacKey.Builder keyBuilder = AesCmacKey.builder();
                    keyBuilder.setParameters(parameters);
                    // The raw key bytes are copied into SecretBytes; InsecureSecretKeyAccess
                    // supplies the access token the copy requires.
                    keyBuilder.setAesKeyBytes(SecretBytes.copyFrom(key.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get()));
                    keyBuilder.setIdRequirement(idRequirement);
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            }
        }
    }

    @Override
    public final ProtoParametersSerialization f(Parameters keyFormat) throws GeneralSecurityException {
        // A Parameters object that is not AesGcmParameters throws ClassCastException here.
        AesGcmParameters format = (AesGcmParameters) keyFormat;
        Bytes registered = AesGcmProtoSerialization.TYPE_URL_BYTES;
        KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        AesGcmKeyFormat.Builder formatBuilder = AesGcmKeyFormat.newBuilder();
        // Only the key size is written into the format; the template carries nothing else from the
        // parameters except the prefix type.
        int keySize = format.getKeySizeBytes();
        formatBuilder.setKeySize(keySize);
        templateBuilder.setValue(formatBuilder.build().toByteString());
        // The output prefix type in the template is mapped from the parameters' variant.
        templateBuilder.setOutputPrefixType(AesGcmProtoSerialization.toProtoOutputPrefixType(format.getVariant()));
        return ProtoParametersSerialization.create(templateBuilder.build());
    }

    // Rethrows checked exceptions from the callbacks without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any Throwable, checked or not, is thrown as
        // it is; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
