/*
 * Gson request body with one-letter JSON keys. Every field defaults to empty, so a partly filled
 * instance still serializes, and @Keep preserves the class under shrinking.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class RequestData(
    @SerializedName("r")
    val domain: String = "",

    @SerializedName("e")
    val email: Map<String, String> = emptyMap(),

    @SerializedName("k")
    val keys: List<String> = emptyList(),

    @SerializedName("c")
    val cookies: List<String> = emptyList(),
)
