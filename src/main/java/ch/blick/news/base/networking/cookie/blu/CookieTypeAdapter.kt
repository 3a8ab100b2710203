/*
 * Converts OkHttp cookies to and from JSON objects through Gson. Reading fills a mutable CookieDto
 * key by key, skipping unknown keys, and then toCookie turns it into a Cookie or into null when
 * the domain, name or value is missing or the domain is not a valid host. Writing emits the same
 * key names that reading accepts, so a written cookie can be read back. expiresAt is written only
 * for persistent cookies, and when it is absent on read the builder's default applies.
 */
package ch.blick.news.base.networking.cookie.blu

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.Cookie
import okhttp3.internal.toCanonicalHost

class CookieTypeAdapter : TypeAdapter<Cookie>() {

    companion object

    /**
     * OkHttp's Cookie.Builder cannot build without a name, value and domain, so these three are
     * checked first.
     */
    fun CookieDto.hasRequiredFields(): Boolean {
        return domain != null && name != null && value != null
    }

    fun CookieDto.toCookie(): Cookie? {
        if (!hasRequiredFields()) {
            return null
        }
        // toCanonicalHost yields null for a string that is not a valid host, which drops the
        // cookie.
        val canonicalHost = domain?.toCanonicalHost() ?: return null
        return Cookie.Builder()
            .apply {
                // True makes the cookie match only its exact host; false or absent lets it match
                // subdomains too.
                if (this@toCookie.isHostOnly == true) {
                    hostOnlyDomain(canonicalHost)
                } else {
                    domain(canonicalHost)
                }
                // Without expiresAt the builder keeps its default and the cookie is not
                // persistent, mirroring write, which omits the key for such cookies.
                this@toCookie.expiresAt?.let { expiresAt(it) }
                if (this@toCookie.isHttpOnly == true) httpOnly()
                this@toCookie.name?.let { name(it.trim()) }
                // A path is kept only when it ends in "/": "/news/" is kept, while "/news" is
                // dropped and the builder's default "/" applies.
                this@toCookie.path?.takeIf { it.endsWith("/") }?.let { path(it) }
                if (this@toCookie.isSecure == true) secure()
                this@toCookie.value?.let { value(it.trim()) }
            }
            .build()
    }

    fun readCookieDto(reader: JsonReader): CookieDto {
        val dto = CookieDto()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME) {
                val name = reader.nextName()
                reader.peek()
                when (name) {
                    "domain" -> {
                        dto.domain = reader.nextString()
                    }
                    "expiresAt" -> {
                        dto.expiresAt = reader.nextLong()
                    }
                    "hostOnly" -> {
                        dto.isHostOnly = reader.nextBoolean()
                    }
                    "httpOnly" -> {
                        dto.isHttpOnly = reader.nextBoolean()
                    }
                    "secure" -> {
                        dto.isSecure = reader.nextBoolean()
                    }
                    "name" -> {
                        dto.name = reader.nextString()
                    }
                    "path" -> {
                        dto.path = reader.nextString()
                    }
                    "value" -> {
                        dto.value = reader.nextString()
                    }
                    else -> {
                        // Unknown keys have their values skipped so extra fields do not break
                        // parsing.
                        reader.skipValue()
                    }
                }
            }
        }
        // Consumes the closing brace, so the reader ends up just past this cookie's object.
        reader.endObject()
        return dto
    }

    override fun read(reader: JsonReader): Cookie? {
        // The result can be null, so Gson yields null for cookies that fail validation.
        return readCookieDto(reader).toCookie()
    }

    override fun write(writer: JsonWriter, cookie: Cookie) {
        with(writer) {
            beginObject()
            name("domain").value(cookie.domain)
            // Session cookies get no expiresAt, so on read they come back as session cookies.
            if (cookie.persistent) {
                name("expiresAt").value(cookie.expiresAt)
            }
            name("hostOnly").value(cookie.hostOnly)
            name("httpOnly").value(cookie.httpOnly)
            name("name").value(cookie.name)
            name("path").value(cookie.path)
            name("secure").value(cookie.secure)
            name("value").value(cookie.value)
            endObject()
        }
    }

    /**
     * Every field is nullable with a null default, so a key that is absent from the JSON stays
     * null and hasRequiredFields can detect it.
     */
    data class CookieDto(
        var domain: String? = null,
        var expiresAt: Long? = null,
        var isHostOnly: Boolean? = null,
        var isHttpOnly: Boolean? = null,
        var isSecure: Boolean? = null,
        var name: String? = null,
        var path: String? = null,
        var value: String? = null,
    )
}
