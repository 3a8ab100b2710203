package media.upload

import android.content.Context
import android.net.Uri
import app.media.uri.getDisplayName
import app.media.uri.getFileSize
import app.media.uri.getMimeType
import app.resources.DeviceIdProvider
import app.resources.DeviceInfoProvider
import bn0.b0_2
import bn0.c0_2
import bn0.s_2
import bn0.x_2
import config2.TallelinConfiguration
import timber.log.Timber
import rn0.f_2
import rn0.p_2

class MediaUploadRequestFactory(
    private val configuration: TallelinConfiguration,
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val deviceInformationProvider: DeviceInfoProvider,
) {
    companion object {
        // Used when the MIME type of a media item cannot be determined
        private val anyMediaType = x_2.e.a("*/*")
    }

    /**
     * Streams the file straight from the content resolver, so the upload never holds the whole
     * file in memory.
     */
    private class MediaUriRequestBody(
        private val mediaType: x_2,
        private val mediaItemUri: Uri,
        private val factory: MediaUploadRequestFactory,
    ) : c0_2() {
        override fun contentType() = mediaType

        /**
         * Unknown size is reported as 0 rather than failing.
         */
        override fun contentLength() = getFileSize(mediaItemUri, factory.context) ?: 0L

        override fun writeTo(sink: f_2) {
            var source: rn0.c0_2? = null
            try {
                // requireNotNull turns a provider returning no stream into an
                // IllegalArgumentException.
                source = p_2.k(requireNotNull(factory.context.contentResolver.openInputStream(mediaItemUri)))
                sink.k(source)
            } finally {
                // Runtime errors from close are rethrown; checked close errors are only logged so
                // the written body still counts.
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
     * Blank optional fields are left out entirely; uuid, device and anonymous are always sent.
     */
    private fun buildFormBody(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String,
    ): s_2 {
        val formBodyBuilder = s_2.a_2()

        formBodyBuilder.b("uuid", deviceIdProvider.getDeviceId())
        formBodyBuilder.b("device", deviceInformationProvider.getDeviceName())

        if (phone.isNotBlank()) {
            formBodyBuilder.b("phone", phone)
        }
        if (category.isNotBlank()) {
            formBodyBuilder.b("category", category)
        }
        formBodyBuilder.b("anonymous", isAnonymousStory.toString())
        if (fullName.isNotBlank()) {
            formBodyBuilder.b("name", fullName)
        }
        if (description.isNotBlank()) {
            formBodyBuilder.b("description", description)
        }
        // Only display names are sent here, not file contents; items whose name cannot be resolved
        // are skipped.
        for (mediaItemUri in mediaItemsUriList) {
            formBodyBuilder.b("files", mediaItemUri.getDisplayName(context) ?: continue)
        }

        return formBodyBuilder.c()
    }

    private fun createRequestBody(mediaItemUri: Uri, mediaType: x_2): c0_2 {
        return MediaUriRequestBody(mediaType, mediaItemUri, this)
    }

    private fun buildUploadUrl(): String {
        // Appends the path segment "upload" to the configured base URL.
        return configuration.uploadApiBaseUrl.k().d("upload").h().toString()
    }

    /**
     * Builds the form request that describes the report; files go up separately through
     * createFileUploadRequest.
     */
    fun createUploadRequest(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String,
    ): b0_2 {
        val uploadUrl = buildUploadUrl()
        val formBody = buildFormBody(category, description, fullName, isAnonymousStory, mediaItemsUriList, phone)

        return b0_2.a_2().m(uploadUrl)
            .a("cache-control", "no-cache")
            .a("content-type", "application/x-www-form-urlencoded")
            .h(formBody)
            .b()
    }

    /**
     * Uploads one file's bytes to an upload URL supplied by the caller.
     */
    fun createFileUploadRequest(
        mediaItemUri: Uri,
        uploadUrl: String,
    ): b0_2 {
        val requestBuilder = b0_2.a_2().m(uploadUrl)
        val mediaItemUriMimeType = mediaItemUri.getMimeType(context)
        val mediaType = ((mediaItemUriMimeType?.let { x_2.e.a(it) })
            ?: anyMediaType)
        val requestBody = createRequestBody(mediaItemUri, mediaType)

        requestBuilder.i(requestBody)

        return requestBuilder.b()
    }
}
