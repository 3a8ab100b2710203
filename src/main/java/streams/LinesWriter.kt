/*
 * Copies a reader's lines to a file stream, rewriting each line ending as \n.
 */
package streams

import java.io.BufferedReader
import java.io.FileOutputStream

fun BufferedReader.writeLines(fileOutputStream: FileOutputStream) {
    this.lines()
        .forEach {
            fileOutputStream.write("$it\n".toByteArray())
        }
}
