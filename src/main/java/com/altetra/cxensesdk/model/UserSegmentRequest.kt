/*
 * Holds user identities and site group IDs; the JSON key "siteGroupIds" maps to the property
 * siteGroups.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSegmentRequest (
    @Json(name = "identities")
    val identities : List<UserIdentity>,
    @Json(name = "siteGroupIds")
    val siteGroups : List<String>
)
