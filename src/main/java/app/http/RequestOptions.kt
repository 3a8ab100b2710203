/*
 * Holds a request's method plus mutable parameter and header maps, filled before sending.
 */
package app.http

class RequestOptions(
    val method: HttpMethod,
) {

  val parameters = mutableMapOf<String, Any>()
  val headers = mutableMapOf<String, String>()
}
