/*
 * Gson body for reportComment, pairing the comment id with the report text.
 */
package ch.blick.news.news.commenting.data.remote.payload

import com.google.gson.annotations.SerializedName

data class ReportCommentPayload(
    @SerializedName("comment_id") private val commentId: Long,
    @SerializedName("text") private val text: String,
)
