/*
 * Carries an article id and a sharing code, which Gson serializes under the keys articleId and
 * sharingCode.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

data class ConsumeVeldeTecPayload(
    @SerializedName("articleId")
    val articleId: String,
    @SerializedName("sharingCode")
    val sharingCode: String,
)
