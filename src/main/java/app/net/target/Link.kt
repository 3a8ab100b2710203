/*
 * Closed set of link targets: an article path, an Android deep-link Uri, or an HTTP URL card. Each
 * variant compares and hashes by its single wrapped value and prints that value as its string
 * form.
 */
package app.net.target

import android.net.Uri
import okhttp3.HttpUrl

sealed interface Link {
  class ArticleLink(val path: String) : Link {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ArticleLink) return false

      if (path != other.path) return false
      return true
    }

    override fun hashCode(): Int {
      return path.hashCode()
    }

    override fun toString(): String = path
  }

  class NavigationDeepLink(val uri: Uri) : Link {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigationDeepLink) return false

      if (uri != other.uri) return false
      return true
    }

    override fun hashCode(): Int {
      return uri.hashCode()
    }

    override fun toString(): String = uri.toString()
  }

  class CardItem(val httpUrl: HttpUrl) : Link {
    val isExternal: Boolean
      get() = isInternal.not()

    val isInternal: Boolean
      get() = httpUrl.host == "news.example"

    /**
     * Two cards are equal when their HttpUrl values are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CardItem) return false

      if (httpUrl != other.httpUrl) return false

      return true
    }

    override fun hashCode(): Int {
      return httpUrl.hashCode()
    }

    override fun toString(): String = httpUrl.toString()

    companion object {

    }
  }
}
