package ch.valneza.ringieradsdk.internal.utils.oneid

import androidx.annotation.Keep
import rf0.b_2

/**
 * Response body; both fields are null when absent from the JSON.
 */
@Keep
private data class ResponseData(
    @b_2("i")
    val i: String? = null,

    @b_2("oid")
    val oid: String? = null
)
