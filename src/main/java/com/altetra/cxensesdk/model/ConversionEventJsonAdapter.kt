/*
 * Converts ConversionEvent to and from JSON with Moshi, mapping JSON keys such as userIds,
 * consent, productPrice and productRenewalFrequency onto properties with different names. fromJson
 * reads keys in any order into locals and rejects explicit nulls for required fields. It then
 * builds the object through the primary constructor, or through a cached synthetic constructor
 * when eventType is absent so the property default applies. toJson writes all eight keys in a
 * fixed order, and both directions share the per-type adapters created once from the supplied
 * Moshi instance.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConversionEventJsonAdapter(moshi: Moshi) : JsonAdapter<ConversionEvent>() {

    /**
     * The order of these names sets the indexes selectName returns in fromJson, so reordering them
     * means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userIds", "siteId", "consent", "productId",
        "funnelStep", "productPrice", "productRenewalFrequency", "eventType"
    )

    private val listOfUserIdentityAdapter: JsonAdapter<List<UserIdentity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserIdentity::class.java),
            emptySet(), "identities"
        )

    /**
     * One adapter is reused for siteId, productId, funnelStep and eventType, all of which reject
     * null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "siteId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "consentOptions"
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "renewalFrequency")

    @Volatile
    private var constructorRef: Constructor<ConversionEvent>? = null

    override fun fromJson(reader: JsonReader): ConversionEvent {
        var identities: List<UserIdentity>? = null
        var siteId: String? = null
        var consentOptions: List<String>? = null
        var productId: String? = null
        var funnelStep: String? = null
        var price: Double? = null
        var renewalFrequency: String? = null
        var eventType: String? = null
        // Bit 7 is cleared once "eventType" was read; otherwise the constructor's default is used
        var mask0 = -1

        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and unknown
        // keys map to -1 and are skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identities = listOfUserIdentityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identities", "userIds", reader)
                1 -> siteId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("siteId", "siteId", reader)
                2 -> consentOptions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("consentOptions", "consent", reader)
                3 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                4 -> funnelStep = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("funnelStep", "funnelStep", reader)
                // Price and renewal frequency accept JSON null and stay null when the key is
                // absent, so they never raise a missing-property error.
                5 -> price = nullableDoubleAdapter.fromJson(reader)
                6 -> renewalFrequency = nullableStringAdapter.fromJson(reader)
                7 -> {
                    eventType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventType", "eventType", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // When eventType was read, mask0 is -1 with bit 7 cleared, which equals 0x80.inv() (-129),
        // so the primary constructor is called directly; the cast cannot fail because that branch
        // assigned a non-null eventType.
        if (mask0 == 0x80.inv()) {
            return ConversionEvent(
                identities ?: throw Util.missingProperty("identities", "userIds", reader),
                siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
                consentOptions ?: throw Util.missingProperty("consentOptions", "consent", reader),
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                funnelStep ?: throw Util.missingProperty("funnelStep", "funnelStep", reader),
                price,
                renewalFrequency,
                eventType as String
            )
        }

        // Otherwise the synthetic Kotlin constructor taking an extra Int mask and a marker is
        // looked up once and kept in constructorRef.
        val localConstructor: Constructor<ConversionEvent> = this.constructorRef
            ?: ConversionEvent::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, List::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here mask0 is still -1, so bit 7 tells the constructor to use its default eventType;
        // required fields are still checked, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            identities ?: throw Util.missingProperty("identities", "userIds", reader),
            siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
            consentOptions ?: throw Util.missingProperty("consentOptions", "consent", reader),
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            funnelStep ?: throw Util.missingProperty("funnelStep", "funnelStep", reader),
            price,
            renewalFrequency,
            eventType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConversionEvent?) {
        // Null input is rejected; a caller needing nullable output wraps this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written under their JSON names, reversing the mapping that fromJson reads.
        writer.name("userIds"); listOfUserIdentityAdapter.toJson(writer, value_.identities)
        writer.name("siteId"); stringAdapter.toJson(writer, value_.siteId)
        writer.name("consent"); listOfStringAdapter.toJson(writer, value_.consentOptions)
        writer.name("productId"); stringAdapter.toJson(writer, value_.productId)
        writer.name("funnelStep"); stringAdapter.toJson(writer, value_.funnelStep)
        writer.name("productPrice"); nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("productRenewalFrequency"); nullableStringAdapter.toJson(writer, value_.renewalFrequency)
        writer.name("eventType"); stringAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversionEvent)"
}
