/*
 * Builds UploadMedia entries from an HTTP response whose JSON body maps file display names to
 * upload URLs. The body bytes are decoded as UTF-8 and parsed into one object, and each URI that
 * has a display name is paired with its URL. A null response, body or byte array yields an empty
 * list.
 */
package mediaresponse

import android.content.Context
import android.net.Uri
import app.media.uri.getDisplayName
import okhttp3.Response as HttpResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import media.upload.TallelinUploadMedia as UploadMedia

class MediaItemParser(
    private val context: Context,
    private val jsonParser: JsonParser
) {
    private fun decodeBody(byteArray: ByteArray?) = byteArray?.let { String(it, Charsets.UTF_8) }
        ?: throw IllegalArgumentException("Response without a byte array as body")

    private fun parseJsonObject(_body: String) =
        jsonParser.parse(_body).asJsonObject

    /**
     * A display name that is missing from the object gives null, so asString then throws.
     */
    private fun readTextForUri(jsonObject: JsonObject, fileUri: Uri): String =
        jsonObject[fileUri.getDisplayName(context)].asString

    fun buildMediaItems(mediaItemsUriList: List<Uri>, response: HttpResponse?): List<UploadMedia> =
        response?.body?.bytes()?.let {
            // The body bytes are read only once, here, because an OkHttp body can be consumed just
            // once.
            parseJsonObject(
                decodeBody(it)
            )
        }
            ?.let { jsonObject ->
                mediaItemsUriList.filter { it.getDisplayName(context) != null }.map { fileUri ->
                    UploadMedia(
                        uploadUrl = readTextForUri(jsonObject, fileUri),
                        uri = fileUri,
                    )
                }
            } ?: emptyList()
}
