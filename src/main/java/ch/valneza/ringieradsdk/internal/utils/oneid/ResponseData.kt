/*
 * Gson response body whose two fields stay null when the JSON omits them.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ResponseData(
    @SerializedName("i")
    val i: String? = null,

    @SerializedName("oid")
    val oid: String? = null
)
