// Stand-in for the Piano API SDK's io.piano.android.api.common.ApiResponse (SDK not served by Maven Central): the response envelope of the Piano API.
package io.piano.android.api.common

import java.util.Date

class ApiResponse<T>(
    private val code: Int,
    private val ts: Date,
    val data: T?,
    private val count: Int? = null,
    private val limit: Int? = null,
    private val offset: Int? = null,
    private val total: Int? = null,
)
