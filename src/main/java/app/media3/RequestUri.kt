/*
 * Exposes a Picasso Request's uri as a non-null Uri extension property.
 */
package app.media3

import android.net.Uri
import com.squareup.picasso.Request

val Request.uri: Uri get() = uri
