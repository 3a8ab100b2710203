package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so an empty JSON object still parses.
 */
@JsonClass(generateAdapter = true)
class WidgetResponse(
    /**
     * Array of widget items.
     */
    val items: List<WidgetItem> = emptyList(),
    /**
     * Widget template.
     */
    val template: String? = null,
    /**
     * Widget styles.
     */
    val style: String? = null
)
