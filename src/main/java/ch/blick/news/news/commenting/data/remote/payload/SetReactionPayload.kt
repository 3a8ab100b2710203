/*
 * Gson body for setReaction: reaction is sent as "value", isActive as "set".
 */
package ch.blick.news.news.commenting.data.remote.payload

import com.google.gson.annotations.SerializedName

class SetReactionPayload(
    @SerializedName("value") private val reaction: String,
    @SerializedName("set") private val isActive: Boolean,
)
