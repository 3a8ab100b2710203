/*
 * Sends a reader report and uploads media files over OkHttp, and exposes each request as an RxJava
 * source. createReport builds the report request from the form fields and media URIs. On a
 * successful response it has the parser turn the reply into a list of UploadMedia.
 * createMediaUpload sends one file to a given upload URL and then completes or fails. Each request
 * is sent only when a subscriber subscribes, and each subscription sends a new one. Results arrive
 * on OkHttp's callback thread, not on the thread that subscribed.
 */
package tallelin

import android.net.Uri
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException
import java.io.UnsupportedEncodingException
import media.upload.MediaUploadRequestFactory
import media.upload.TallelinUploadMedia as UploadMedia
import mediaresponse.MediaItemParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

class TallelinRepository(
    private val tallelinRequestProvider: MediaUploadRequestFactory,
    private val tallelinResponseParser: MediaItemParser,
    private val okHttpClient: OkHttpClient
) {

    // Repository API
    fun createReport(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String
    ): Single<List<UploadMedia>> = Single.create { emitter: SingleEmitter<List<UploadMedia>> ->
        val request = tallelinRequestProvider.createUploadRequest(
            category = category,
            description = description,
            fullName = fullName,
            isAnonymousStory = isAnonymousStory,
            mediaItemsUriList = mediaItemsUriList,
            phone = phone
        )
        // enqueue runs the call on OkHttp's dispatcher instead of blocking the subscriber. The
        // callback keeps the original URI list so the parser gets it together with the response.
        okHttpClient.newCall(request).enqueue(ReportPostCallback(emitter, this, mediaItemsUriList))
    }

    fun createMediaUpload(
        mediaItemUri: Uri,
        uploadUrl: String
    ): Completable = Completable.create(object : CompletableOnSubscribe {
        /**
         * Called for each [CompletableObserver] that subscribes.
         * @param emitter the safe emitter instance, never null
         * @throws Exception on error
         */
        override fun subscribe(emitter: CompletableEmitter) {
            // The request is built inside subscribe, so every subscriber gets a newly created file
            // request.
            val request = tallelinRequestProvider.createFileUploadRequest(
                mediaItemUri = mediaItemUri,
                uploadUrl = uploadUrl
            )
            // The Completable finishes only when MediaUploadCallback calls onComplete or onError.
            okHttpClient.newCall(request).enqueue(MediaUploadCallback(emitter))
        }
    })

    // Internal Callbacks
    private class ReportPostCallback(
        private val emitter: SingleEmitter<List<UploadMedia>>,
        private val repository: TallelinRepository,
        private val mediaItemUris: List<Uri>
    ) : Callback {

        // Called when no response arrived at all, for example on a connection failure or
        // cancellation; the Single fails with that IOException.
        override fun onFailure(call: Call, e: IOException) {
            (emitter as SingleEmitter<List<UploadMedia>>).onError(e)
        }

        // Only 2xx responses are parsed; any other status becomes an error without the body being
        // read.
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                // Only these four exception types from the parser are turned into onError on the
                // Single.
                try {
                    val itemUris = (repository.tallelinResponseParser).buildMediaItems(
                        mediaItemUris,
                        response
                    )
                    (emitter as SingleEmitter<List<UploadMedia>>).onSuccess(itemUris)
                } catch (e: IllegalArgumentException) {
                    (emitter as SingleEmitter<List<UploadMedia>>).onError(e)
                } catch (e: IllegalStateException) {
                    (emitter as SingleEmitter<List<UploadMedia>>).onError(e)
                } catch (e: JsonSyntaxException) {
                    (emitter as SingleEmitter<List<UploadMedia>>).onError(e)
                } catch (e: UnsupportedEncodingException) {
                    (emitter as SingleEmitter<List<UploadMedia>>).onError(e)
                }

            } else {
                // For a non-2xx status, the error message includes the response's string form,
                // which in OkHttp shows the protocol, code, message and URL.
                val throwable = IOException(
                    "Failed post reporter request. Response: ".plus(response)
                )
                (emitter as SingleEmitter<List<UploadMedia>>).onError(
                    throwable
                )
            }
        }
    }

    private class MediaUploadCallback(
        private val emitter: CompletableEmitter
    ) : Callback {

        /**
         * A transport failure fails the Completable directly.
         */
        override fun onFailure(call: Call, e: IOException) {
            (emitter as CompletableEmitter).onError(e)
        }

        /**
         * Nothing is read from the body; only the status code decides whether the upload counts as
         * done.
         */
        override fun onResponse(call: Call, response: Response) {
            // The body is closed first to free the connection. isSuccessful only checks the status
            // code that was already received, so it still works after closing.
            response.close()
            if (response.isSuccessful) {
                (emitter as CompletableEmitter).onComplete()
            } else {
                // A status outside 200–299 becomes an IOException that includes the response's
                // description, so a subscriber can tell which upload failed.
                val throwable = IOException(
                    "Failed upload media request. Response: ".plus(response)
                )
                (emitter as CompletableEmitter).onError(
                    throwable
                )
            }
        }
    }
}
