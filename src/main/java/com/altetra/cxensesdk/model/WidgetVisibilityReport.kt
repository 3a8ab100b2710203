package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Report carrying a list of widget item impressions.
 */
@JsonClass(generateAdapter = true)
class WidgetVisibilityReport(@Json(name = "impressions") val impressions: List<Impression>)
