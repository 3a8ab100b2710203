/*
 * Carries a widget request's parameters: widgetId and consent are required, while context, user,
 * tag and prnd default to null.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WidgetRequest(val widgetId: String,
                    val consent: List<String>,
                    val context: WidgetContext? = null,
                    val user: ContentUser? = null,
                    val tag: String? = null,
                    val prnd: String? = null)
