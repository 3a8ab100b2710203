/*
 * Holds a media Uri together with an upload URL string.
 */
package media.upload

import android.net.Uri

data class TallelinUploadMedia(val uploadUrl: String, val uri: Uri)
