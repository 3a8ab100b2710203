/*
 * Converts a file-scheme Uri to a File; a wrong scheme or null path throws
 * IllegalArgumentException.
 */
package app.file

import android.net.Uri
import java.io.File

public fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    val path = requireNotNull(path) { "Uri path is null: $this" }
    return File(path)
}
