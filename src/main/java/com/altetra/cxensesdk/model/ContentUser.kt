package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * The user a widget's content is requested for, named by its ids (id type to id).
 */
@JsonClass(generateAdapter = true)
class ContentUser(val ids: Map<String, String>)
