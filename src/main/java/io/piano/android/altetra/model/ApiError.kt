package io.piano.android.altetra.model

import com.squareup.moshi.JsonClass

/**
 * The body of a failed API response: the error message, when the server gave one.
 */
@JsonClass(generateAdapter = true)
class ApiError(val error: String? = null)
