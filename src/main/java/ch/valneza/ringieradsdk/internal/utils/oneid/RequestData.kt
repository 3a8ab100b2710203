package ch.valneza.ringieradsdk.internal.utils.oneid

import androidx.annotation.Keep
import rf0.b_2

/**
 * Request body; single-letter serialized names are kept, and empty defaults let every field be
 * omitted.
 */
@Keep
private data class RequestData(
    @b_2("r")
    val domain: String = "",

    @b_2("e")
    val email: Map<String, String> = emptyMap(),

    @b_2("k")
    val keys: List<String> = emptyList(),

    @b_2("c")
    val cookies: List<String> = emptyList(),
)
