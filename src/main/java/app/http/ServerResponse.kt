/*
 * Status, body stream and multi-valued headers of a reply, with success and JSON checks.
 */
package app.http

import java.io.InputStream
import java.util.Locale

data class ServerResponse(
    val statusCode: Int,
    val body: InputStream,
    val headers: Map<String, List<String>>
) {

  fun isJsonContentType(): Boolean {
    // Header names are lowercased first, so any casing of Content-Type matches.
    val contentTypes = headers.mapKeys { it.key.lowercase(Locale.getDefault()) }["content-type"]
    return contentTypes?.any { it.contains("application/json") } ?: false
  }

  fun isSuccessful(): Boolean {
    return statusCode in 200..299
  }
}
