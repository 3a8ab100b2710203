/*
 * Request body whose one field Gson writes under the key articleId.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

data class GenerateVeldeTecPayload(
    @SerializedName("articleId")
    val articleId: String,
)
