package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * One identity of a user: the id and the type of id it is (a site's own id type or an external one).
 */
@JsonClass(generateAdapter = true)
class UserIdentity(val id: String, val type: String)
