/*
 * Retrofit interface for the comment endpoints: pages of comments and their answers, posting,
 * reacting, reporting, deleting, and an article's reactions. Reads and comment creation return the
 * raw JSON body as Single<JsonObject> for the caller to parse. Reaction, report and delete return
 * Completable, so callers only learn success or failure.
 */
package ch.blick.news.news.commenting.data.remote

import ch.blick.news.news.commenting.data.remote.payload.CreateCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.ReportCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.SetReactionPayload
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CommentingService {

    @GET("community/comment")
    fun getComments(
        @Header("Cache-Control") cacheControl: String?,
        @Query("discussion_type_id") discussionTypeId: Long,
        @Query("max_answers") maxAnswers: Int,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root. The other,
     * relative endpoints are appended to the base URL's path instead.
     */
    @GET("/community/comment/{comment_id}/answers")
    fun getAnswers(
        @Path("comment_id") commentId: Long,
        @Query("discussion_type_id") discussionTypeId: Long,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    @POST("community/comment/")
    fun createComment(@Body createCommentPayload: CreateCommentPayload): Single<JsonObject>

    @GET("user/article/{article_id}/reactions")
    fun getReactions(
        @Header("Cache-Control") cacheControl: String?,
        @Path("article_id") discussionTypeId: Long): Single<JsonObject>

    @PUT("community/comment/{comment_id}/reaction")
    fun setReaction(
        @Path("comment_id") commentId: Long,
        @Body payload: SetReactionPayload
    ): Completable

    @POST("community/comment/report")
    fun reportComment(
        @Body payload: ReportCommentPayload
    ): Completable

    @DELETE("community/comment/{comment_id}")
    fun deleteComment(
        @Path("comment_id") commentId: Long
    ): Completable
}
