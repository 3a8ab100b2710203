// Stand-in for the Piano API SDK's io.piano.android.api.common.ApiResponse (SDK not served by Maven Central): the response envelope of the Piano API.
package io.piano.android.api.common

import java.util.Date

class ApiResponse<T>(
    val code: Int,
    val ts: Date,
    val data: T?,
    val count: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val total: Int? = null,
)
