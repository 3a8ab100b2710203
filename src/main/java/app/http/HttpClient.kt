package app.http

import com.google.gson.Gson
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Custom HTTP client for making web requests.
 *
 * @constructor Creates an HTTP client with the given connection settings, default headers, optional logging and optional SSL configuration.
 *
 * @param connectTimeoutInSeconds is how much to wait when connecting with the server before a timeout error is thrown.
 * @param readTimeoutInSeconds is how much to wait while reading data from the server before a timeout error is thrown.
 * @param defaultHeaders the headers that will be sent with each request.
 * @param enableLogging whether or not the HTTP client should add a (rather verbose) logger to the requests to make debugging easier.
 * @param sslSocketFactory the socket factory to use, only applied together with [trustManager].
 * @param trustManager the trust manager to use, only applied together with [sslSocketFactory].
 */
internal class HttpClient(
    connectTimeoutInSeconds: Int,
    readTimeoutInSeconds: Int,
    private val defaultHeaders: Map<String, String>,
    enableLogging: Boolean,
    sslSocketFactory: SSLSocketFactory?,
    trustManager: X509TrustManager?
) : HttpTransport {

  /**
   * Passes no socket factory or trust manager, so the builder keeps its own SSL defaults.
   */
  constructor(
      connectTimeoutInSeconds: Int = 10,
      readTimeoutInSeconds: Int = 10,
      defaultHeaders: Map<String, String> = emptyMap(),
      enableLogging: Boolean = false
  ) : this(connectTimeoutInSeconds, readTimeoutInSeconds, defaultHeaders, enableLogging, null, null)

  companion object {
    // Content type of every body sent by a non-GET request.
    private val mediaTypeJson: MediaType = MediaType.Companion.get("application/json; charset=utf-8")
  }

  private val gson: Gson = com.auth0.android.request.internal.GsonProvider.gson
  private val client: OkHttpClient = OkHttpClient.Builder().apply {
    // BODY level logs full headers and bodies, so keep it for debugging.
    if (enableLogging) {
      addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }

    connectTimeout(connectTimeoutInSeconds.toLong(), TimeUnit.SECONDS)
    readTimeout(readTimeoutInSeconds.toLong(), TimeUnit.SECONDS)

    // The pair is applied only when both are set; one alone is ignored.
    if (sslSocketFactory != null && trustManager != null) {
      sslSocketFactory(sslSocketFactory, trustManager)
    }
  }.build()

  @Throws(IllegalArgumentException::class, IOException::class)
  override fun send(url: String, options: RequestOptions): ServerResponse {
    // A malformed url throws IllegalArgumentException here, before any network call.
    val call = buildCall(HttpUrl.Companion.get(url), options)

    // Blocks until the server answers; network failures throw IOException to the caller.
    val response = call.execute()

    // The body stream is returned open, so the caller must read and close it.
    return ServerResponse(
        statusCode = response.code(),
        body = response.body()!!.byteStream(),
        headers = response.headers().toMultimap()
    )
  }

  private fun buildCall(url: HttpUrl, options: RequestOptions): Call {
    val requestBuilder = Request.Builder()
    val urlBuilder = url.newBuilder()

    // GET sends only String parameters as query values; other types are dropped, so {q="x", n=1}
    // yields ?q=x.
    if (options.method is HttpMethod.Get) {
      options.parameters
          .filterValues { it is String }
          .mapValues { it.value as String }
          .forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
      requestBuilder.method(options.method.toString(), null)
    } else {
      // Other methods send every parameter, of any type, as a JSON body.
      val json = gson.toJson(options.parameters)

      val body = RequestBody.Companion.create(json, mediaTypeJson)
      requestBuilder.method(options.method.toString(), body)
    }

    // On a repeated name, the options header wins, because the right-hand map of + takes
    // precedence.
    val okHeaders: Headers = Headers.Companion.of(defaultHeaders + options.headers)

    val request = requestBuilder
        .url(urlBuilder.build())
        .headers(okHeaders)
        .build()

    return client.newCall(request)
  }
}
