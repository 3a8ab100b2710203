package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * One shown widget item, named by its click url, with the seconds it was visible.
 */
@JsonClass(generateAdapter = true)
class Impression(val clickUrl: String, val visibilitySeconds: Int)
