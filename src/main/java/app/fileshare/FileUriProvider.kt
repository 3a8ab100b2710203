package app.fileshare

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import ch.blick.news.fr.R
import java.io.File

/**
 * A class responsible for providing URIs for files to be shared.
 *
 * This implementation is for Android devices and uses Android's
 * [FileProvider].
 *
 * @property context An Android [Context] in the application.
 */
class FileUriProvider(
    private val context: Context
){
    /**
     * Returns the associated FileProvider URI for a [file].
     *
     * @param file The file to be shared.
     *
     * @return The URI of the file.
     */
    fun getFileUri(file: File): Uri {
        // The authority string must match the provider declared for this app, or the lookup fails
        // and no URI is returned.
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.tallelin_file_provider_authority),
            file
        )
    }
}
