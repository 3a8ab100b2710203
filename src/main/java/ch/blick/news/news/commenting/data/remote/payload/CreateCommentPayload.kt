/*
 * Gson body for createComment; Gson writes the private fields by reflection under the annotated
 * keys.
 */
package ch.blick.news.news.commenting.data.remote.payload

import com.google.gson.annotations.SerializedName

data class CreateCommentPayload(
    @SerializedName("body") private val body: String,
    @SerializedName("discussion_type_id") private val discussionTypeId: Long,
    @SerializedName("father_id") private val fatherId: Long?,
)
