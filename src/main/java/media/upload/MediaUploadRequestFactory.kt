/*
 * Builds OkHttp requests for an upload in two kinds. One is a form POST that carries device
 * identity, the user's entries and the display names of the chosen media. The other is a PUT that
 * streams one media item's bytes from its content Uri to an upload URL the caller supplies. The
 * request body reads through the Context's content resolver only when OkHttp writes it.
 */
package media.upload

import android.content.Context
import android.net.Uri
import app.media.uri.getDisplayName
import app.media.uri.getFileSize
import app.media.uri.getMimeType
import app.resources.DeviceIdProvider
import app.resources.DeviceInfoProvider
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import config2.TallelinConfiguration
import okio.BufferedSink
import okio.source
import timber.log.Timber

class MediaUploadRequestFactory(
    private val configuration: TallelinConfiguration,
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val deviceInformationProvider: DeviceInfoProvider,
) {
    companion object {
        // Used when the MIME type of a media item cannot be determined
        private val anyMediaType = "*/*".toMediaType()
    }

    /**
     * Request body backed by a content Uri. Each writeTo call opens a fresh input stream, so the
     * body can be written more than once.
     */
    private class MediaUriRequestBody(
        private val mediaType: MediaType,
        private val mediaItemUri: Uri,
        private val factory: MediaUploadRequestFactory,
    ) : RequestBody() {
        override fun contentType() = mediaType

        /**
         * Unknown size is reported as -1, so the body is streamed without a declared length.
         */
        override fun contentLength() = mediaItemUri.getFileSize(factory.context) ?: -1L

        override fun writeTo(sink: BufferedSink) {
            var source: okio.Source? = null
            try {
                // If the resolver returns no stream, requireNotNull throws
                // IllegalArgumentException before anything is written.
                source = requireNotNull(factory.context.contentResolver.openInputStream(mediaItemUri)).source()
                sink.writeAll(source)
            } finally {
                // When closing fails, a RuntimeException propagates. Any other exception, such as
                // an IOException, is only logged.
                try {
                    source?.close()
                } catch (ex: RuntimeException) {
                    throw ex
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Always adds uuid, device and anonymous. Phone, category, name and description are added only
     * when not blank. The add calls let the builder percent-encode the value, while addEncoded
     * passes it through as already encoded.
     */
    private fun buildFormBody(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String,
    ): FormBody {
        val formBodyBuilder = FormBody.Builder()

        formBodyBuilder.addEncoded("uuid", deviceIdProvider.getDeviceId())
        formBodyBuilder.addEncoded("device", deviceInformationProvider.getDeviceName())

        if (phone.isNotBlank()) {
            formBodyBuilder.add("phone", phone)
        }
        if (category.isNotBlank()) {
            formBodyBuilder.addEncoded("category", category)
        }
        formBodyBuilder.addEncoded("anonymous", isAnonymousStory.toString())
        if (fullName.isNotBlank()) {
            formBodyBuilder.add("name", fullName)
        }
        if (description.isNotBlank()) {
            formBodyBuilder.add("description", description)
        }
        for (mediaItemUri in mediaItemsUriList) {
            // Adds one repeated files field per Uri, so two images give files=a.jpg&files=b.jpg. A
            // Uri with no resolvable display name is skipped.
            formBodyBuilder.addEncoded("files", mediaItemUri.getDisplayName(context) ?: continue)
        }

        return formBodyBuilder.build()
    }

    private fun createRequestBody(mediaItemUri: Uri, mediaType: MediaType): RequestBody {
        return MediaUriRequestBody(mediaType, mediaItemUri, this)
    }

    private fun buildUploadUrl(): String {
        // Appends a single path segment, upload, to the configured base URL.
        return configuration.uploadApiBaseUrl.newBuilder().addPathSegment("upload").build().toString()
    }

    /**
     * Sends only metadata and file names. The file contents go in separate createFileUploadRequest
     * calls.
     */
    fun createUploadRequest(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String,
    ): Request {
        val uploadUrl = buildUploadUrl()
        val formBody = buildFormBody(category, description, fullName, isAnonymousStory, mediaItemsUriList, phone)

        return Request.Builder().url(uploadUrl)
            .addHeader("cache-control", "no-cache")
            .addHeader("content-type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()
    }

    fun createFileUploadRequest(
        mediaItemUri: Uri,
        uploadUrl: String,
    ): Request {
        val requestBuilder = Request.Builder().url(uploadUrl)
        val mediaItemUriMimeType = mediaItemUri.getMimeType(context)
        val mediaType = ((mediaItemUriMimeType?.let { it.toMediaType() })
            ?: anyMediaType)
        val requestBody = createRequestBody(mediaItemUri, mediaType)

        // The item is sent as a raw PUT body, not as multipart.
        requestBuilder.put(requestBody)

        return requestBuilder.build()
    }
}
