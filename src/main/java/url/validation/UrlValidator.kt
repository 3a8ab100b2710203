/*
 * Accepts a string only when OkHttp parses it as an http or https URL.
 */
package url.validation

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class UrlValidator {

    fun isValidUrl(httpUrl: String): Boolean = httpUrl.toHttpUrlOrNull() != null

}
