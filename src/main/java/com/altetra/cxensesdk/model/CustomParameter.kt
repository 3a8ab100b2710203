package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A custom parameter of an event, written as {"group": name, "item": value}.
 */
@JsonClass(generateAdapter = true)
class CustomParameter(
    @Json(name = "group") val name: String,
    @Json(name = "item") val value: String
)
