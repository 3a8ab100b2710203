package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * One profile item of a user with the groups it was seen in.
 */
@JsonClass(generateAdapter = true)
class UserProfile(val item: String?, val groups: List<UserProfileGroup>?)
