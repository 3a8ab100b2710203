package app.http

import java.io.IOException

/**
 * HttpClient implements this with a blocking call, so call it off the main thread.
 */
interface HttpTransport {
  /**
   * Performs a request to the given url, using the method, parameters and headers of the options together with the default headers.
   *
   * @param url the url of the request.
   * @param options the request's method, parameters and headers.
   * @return the response of the server.
   */
  @Throws(IOException::class)
  fun send(url: String, options: RequestOptions): ServerResponse
}
