package app.extensions

import android.graphics.Color
import android.net.Uri
import android.util.Base64
import app.net.target.Link
import okhttp3.HttpUrl
import timber.log.Timber

fun String.toBase64(): String {
    // DEFAULT flags add line breaks to long output, and the bytes use the platform default
    // charset.
    return Base64.encodeToString(this.toByteArray(), Base64.DEFAULT)
}

fun String.toNonBreakingSpaces(): String {
    return replace(" ", "\u00A0")
}

fun String.parseColorOrNull(): Int? {
    return try {
        // Accepts forms such as "#RRGGBB" or named colours; anything else is logged and gives
        // null.
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
        null
    }
}


fun String.toHttpUrl(): HttpUrl.Builder {
    // Throws IllegalArgumentException on input that does not parse; toHttpUrlOrNull is the
    // non-throwing form.
    return HttpUrl.Companion.get(this).newBuilder()
}

fun String.toHttpUrlOrNull(): HttpUrl.Builder? {
    val url = try {
        HttpUrl.Companion.get(this)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
        return null
    }
    return url.newBuilder()
}


fun String.toLinkTarget(): Link {
    // Order matters: card links win over absolute URIs, and anything else falls back to an article
    // link.
    val cardLink = HttpUrl.Companion.parse(this)
    if (cardLink != null) return Link.CardItem(cardLink)

    val deepLink = parseUriOrNull()
    if (deepLink?.isAbsolute == true) return Link.NavigationDeepLink(deepLink)

    return Link.ArticleLink(this)
}

fun String.parseUriOrNull(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: NullPointerException) {
        Timber.e(e)
        null
    }
}


fun String.wrapHyphenWithMarks(): String {
    // Surrounding each hyphen with left-to-right marks keeps hyphenated text from being reordered
    // in right-to-left layouts.
    return this.replace("-", "\u200e-\u200e")
}
