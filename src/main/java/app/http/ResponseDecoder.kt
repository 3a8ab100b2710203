package app.http

import java.io.IOException
import java.io.Reader

/**
 * Decodes a Reader into the desired type.
 */
internal fun interface ResponseDecoder<T> {
  /**
   * Parses the reader's content into the desired type.
   *
   * @param reader the Reader that contains all the data.
   * @return the result of the parse.
   */
  @Throws(IOException::class)
  fun decode(reader: Reader): T
}
