/*
 * Closed set of HTTP methods, where toString gives the verb text used for requests.
 */
package app.http

sealed class HttpMethod {
  object Get : HttpMethod()
  object Post : HttpMethod()
  object Patch : HttpMethod()
  object Delete : HttpMethod()

  override fun toString(): String = when (this) {
    Get -> "GET"
    Post -> "POST"
    Patch -> "PATCH"
    Delete -> "DELETE"
  }
}
