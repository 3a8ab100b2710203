package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * An external profile item of a user: the group it belongs to and the item itself.
 */
@JsonClass(generateAdapter = true)
class ExternalItem(val group: String, val item: String)
