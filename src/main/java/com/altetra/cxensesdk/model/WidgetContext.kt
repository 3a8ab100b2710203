package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * The page a widget is requested for: its url, referrer and page class, and the categories,
 * keywords, neighbouring urls and parameters that describe it.
 */
@JsonClass(generateAdapter = true)
class WidgetContext(
    val url: String,
    val referrer: String?,
    val pageclass: String?,
    val sentiment: String?,
    val recommending: Boolean?,
    val categories: MutableMap<String, String>,
    val keywords: MutableList<String>,
    val neighbors: MutableList<String>,
    val parameters: MutableList<ContextParameter>
)
