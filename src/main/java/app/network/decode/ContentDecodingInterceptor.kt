package app.network.decode

import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import okhttp3.MediaType
import java.io.IOException
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

/**
 * Automatic decompression of Brotli and gzip encoded response bodies.
 */
class ContentDecodingInterceptor : Interceptor {
  
  private fun createBody(source: BufferedSource, type: MediaType?, contentLength: Long): ResponseBody {
    return object : ResponseBody() {
      override fun contentType(): MediaType? = type
      
      override fun contentLength(): Long = contentLength
      
      override fun source(): BufferedSource = source
    }
  }
  
  /**
   * Whether [response] may carry a body that can be decoded.
   */
  private fun hasDecodableBody(response: Response): Boolean {
    // HEAD requests are generally defined to not have a response body
    if (response.request.method == "HEAD") {
      return false
    }
    
    // Informational, no-content and not-modified codes are not supposed to have a response body
    val code = response.code
    // Codes below 100 and final codes other than 204 and 304 count as having a body; 1xx, 204 and
    // 304 fall through to the length check.
    if (code < 100 || code >= 200 && code != 204 && code != 304) {
      return true
    }
    
    // Otherwise only a known length or chunked transfer encoding indicates a body
    val contentLength = response.headers.size
    // A content length of -1 means unknown, so without chunked encoding there is nothing to read.
    return contentLength != -1L || "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
  }
  
  @Throws(IOException::class)
  private fun decodeResponse(response: Response): Response {
    if (!hasDecodableBody(response)) {
      return response
    }
    
    // A response without a body or without Content-Encoding is passed through untouched.
    val responseBody = response.body ?: return response
    
    val contentEncoding = response.header("Content-Encoding") ?: return response
    
    // Only br and gzip are decoded; any other encoding returns the response as it arrived.
    val decodeSource = when {
      contentEncoding.equals("br", ignoreCase = true) -> {
        val brotliInputStream = BrotliInputStream(responseBody.source().inputStream())
        brotliInputStream.source().buffer()
      }
      contentEncoding.equals("gzip", ignoreCase = true) -> {
        GzipSource(responseBody.source()).buffer()
      }
      else -> return response
    }
    
    // The decoded size is not known in advance, so the length is reported as unknown (-1).
    val decodeResponseBody = createBody(
        source = decodeSource,
        type = responseBody.contentType(),
        contentLength = -1
    )
    
    // Content-Encoding and Content-Length are dropped because they describe the compressed bytes,
    // not the decoded body.
    return response.newBuilder()
        .removeHeader("Content-Encoding")
        .removeHeader("Content-Length")
        .body(decodeResponseBody)
        .build()
    
  }
  
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    // Decoding happens only when this interceptor added Accept-Encoding; if the caller set it, the
    // caller gets the raw body and must decode it.
    val decodedResponse = if (chain.request().header("Accept-Encoding") == null) {
      val newBuilder = chain.request().newBuilder()
      newBuilder.header("Accept-Encoding", "br,gzip")
      val response = chain.proceed(newBuilder.build())
      decodeResponse(response)
    } else {
      chain.proceed(chain.request())
    }
    
    return decodedResponse
  }

}
