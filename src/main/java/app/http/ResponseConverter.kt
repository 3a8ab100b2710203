package app.http

import java.io.IOException
import java.io.Reader

/**
 * Converts a Response provided by the request call into a desired format.
 */
internal interface ResponseConverter<T: Any?> {
  /**
   * Parses the Response's Reader into the desired type.
   *
   * @param statusCode the status code of the response.
   * @param reader the reader that holds the response content.
   * @return the parsed content of the response.
   */
  @Throws(IOException::class)
  fun parse(statusCode: Int, reader: Reader): T

  /**
   * Builds the desired type for a failed request that did not return a valid response (network error).
   *
   * @param cause the reason why it failed.
   * @return the result of the request.
   */
  fun fromError(cause: Throwable): T

  /**
   * Builds the desired type for either a failed request (status code other than 2xx) or a successful one (status code 2xx).
   *
   * @param statusCode the status code of the response.
   * @param bodyText the response body as String
   * @param headers the Map containing the response headers where the key is the header name and the value its list of values.
   * @return the parsed content of the response.
   */
  fun fromRawResponse(
      statusCode: Int,
      bodyText: String,
      headers: Map<String, List<String>>
  ): T
}
