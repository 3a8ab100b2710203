package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * A group of a profile item: how often the item was seen in it and its weight there.
 */
@JsonClass(generateAdapter = true)
class UserProfileGroup(val group: String?, val count: Int, val weight: Double)
