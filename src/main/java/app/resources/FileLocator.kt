/*
 * Resolves files under the app's cache and internal storage directories.
 */
package app.resources

import android.content.Context
import java.io.File

class FileLocator(private val context: Context) {

    fun getCacheFile(fileName: String): File {
        val file = File(context.applicationContext.cacheDir, fileName)

        // An absent path is created as a directory, along with any missing parents.
        if (!file.exists()) {
            file.mkdirs()
        }

        return file
    }

    fun getPreferencesFile(name: String): File {
        return File(context.filesDir, "../shared_prefs/$name.xml")
    }
}
