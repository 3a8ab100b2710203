/*
 * Converts okhttp cookies to and from JSON objects for Gson. write emits one object per cookie and
 * adds expiresAt only for persistent cookies. read goes through readCookieDto, which collects the
 * known fields into a CookieDto of nullable values, and then toCookie, which checks the required
 * fields and rebuilds the cookie with the builder. Input that lacks a domain, name or value, or
 * whose domain cannot be canonicalized, reads as null instead of throwing.
 */
package cookie

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.internal.toCanonicalHost
import okhttp3.Cookie as SessionCookie

class CookieAdapter() : TypeAdapter<SessionCookie>() {

    /**
     * Every field is nullable so that a JSON object missing any key still reads, and absent flags
     * count as false.
     */
    data class CookieDto(
        var domain: String? = null,
        var expiresAt: Long? = null,
        var isHostOnly: Boolean? = null,
        var isHttpOnly: Boolean? = null,
        var isSecure: Boolean? = null,
        var name: String? = null,
        var path: String? = null,
        var value: String? = null
    )

    fun isValid(cookieDto: CookieDto): Boolean {
        return cookieDto.domain != null && cookieDto.name != null && cookieDto.value != null
    }

    fun toCookie(cookieDto: CookieDto): SessionCookie? {
        if (!isValid(cookieDto))
            return null

        // A cookie whose domain cannot be normalized is dropped
        val domain = cookieDto.domain?.toCanonicalHost() ?: return null
        return with (SessionCookie.Builder()) {
            // A host-only cookie matches only the exact host, while a domain cookie also matches
            // subdomains.
            if (cookieDto.isHostOnly == true) {
                hostOnlyDomain(domain)
            } else {
                domain(domain)
            }
            // Without expiresAt the builder keeps its default, which yields a non-persistent
            // cookie.
            cookieDto.expiresAt?.let { expiresAt(it) }
            if (cookieDto.isHttpOnly == true) {
                httpOnly()
            }
            cookieDto.name?.trim()?.let { name(it) }
            // A path that does not start with a slash is ignored, which leaves the builder's
            // default of "/".
            cookieDto.path?.takeIf { it.startsWith("/") }?.let { path(it) }
            if (cookieDto.isSecure == true) {
                secure()
            }
            cookieDto.value?.trim()?.let { value(it) }
            build()
        }
    }

    fun readCookieDto(reader: JsonReader): CookieDto {
        val dto = CookieDto()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.peek() != JsonToken.NAME) {
                continue
            }

            val name = reader.nextName()
            reader.peek()

            // Values of unrecognised field names are skipped.
            when (name) {
                "domain"    -> dto.domain = reader.nextString()
                "expiresAt" -> dto.expiresAt = reader.nextLong()
                "hostOnly"  -> dto.isHostOnly = reader.nextBoolean()
                "httpOnly"  -> dto.isHttpOnly = reader.nextBoolean()
                "secure"    -> dto.isSecure = reader.nextBoolean()
                "name"      -> dto.name = reader.nextString()
                "path"      -> dto.path = reader.nextString()
                "value"     -> dto.value = reader.nextString()
                else        -> reader.skipValue()
            }
        }
        // endObject consumes the closing brace, so the reader ends up positioned after this
        // cookie.
        reader.endObject()
        return dto
    }

    public override fun read(reader: JsonReader): SessionCookie? {
        return toCookie(readCookieDto(reader))
    }

    public override fun write(
        writer: JsonWriter,
        cookie: SessionCookie
    ) {
        writer.beginObject()
        writer.name("domain").value(cookie.domain)
        // Session cookies are written without expiresAt, so they read back without one and stay
        // non-persistent.
        if (cookie.persistent)
            writer.name("expiresAt").value(cookie.expiresAt)
        writer.name("hostOnly").value(cookie.hostOnly)
        writer.name("httpOnly").value(cookie.httpOnly)
        writer.name("name").value(cookie.name)
        writer.name("path").value(cookie.path)
        writer.name("secure").value(cookie.secure)
        writer.name("value").value(cookie.value)
        writer.endObject()
    }
}
