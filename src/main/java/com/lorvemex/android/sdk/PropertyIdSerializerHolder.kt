/*
 * Provides a kotlinx.serialization serializer that writes a PropertyId as a single string and
 * reads it back. Serialization uses value.toString(), and deserialization passes the string to the
 * PropertyId constructor. A round trip therefore works only as long as those two agree.
 */
package com.lorvemex.android.sdk

import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PropertyIdSerializerHolder {
    init {
        Json {
            allowStructuredMapKeys = true
        }
    }
    internal object PropertyIdSerializer : KSerializer<PropertyId> {
        /**
         * The serial name is "Lorvemex" plus the fully qualified class name. It is encoded as a
         * primitive string, not an object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(
                "Lorvemex" + PropertyId::class.java.name,
                PrimitiveKind.STRING
            )

        override fun serialize(encoder: Encoder, value: PropertyId) {
            encoder.encodeString(value.toString())
        }

        /**
         * A malformed string fails with whatever the PropertyId constructor throws, because
         * nothing here catches it.
         */
        override fun deserialize(decoder: Decoder): PropertyId = PropertyId(decoder.decodeString())
    }
}
