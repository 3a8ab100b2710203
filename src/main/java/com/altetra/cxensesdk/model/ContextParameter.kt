package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * A key/value parameter of the page context a widget is requested for.
 */
@JsonClass(generateAdapter = true)
class ContextParameter(val key: String, val value: String)
