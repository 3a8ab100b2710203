package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A conversion (funnel step of a product purchase) reported for the given user identities.
 */
@JsonClass(generateAdapter = true)
class ConversionEvent(
    @Json(name = "userIds") val identities: List<UserIdentity>,
    val siteId: String,
    @Json(name = "consent") val consentOptions: List<String>,
    val productId: String,
    val funnelStep: String,
    @Json(name = "productPrice") val price: Double?,
    @Json(name = "productRenewalFrequency") val renewalFrequency: String?,
    val eventType: String = EVENT_TYPE
) {
    companion object {
        const val EVENT_TYPE = "conversion"
    }
}
