/*
 * Looks up metadata for an Android Uri: its display name, size and MIME type, and whether it is an
 * image or video. Name and size branch on the Uri scheme. File Uris go through a File. Content
 * Uris go through a one-column content resolver query read from the first row. Android resource
 * Uris go through the resource table. The image and video checks reuse the content resolver's type
 * lookup, and query or resource lookups that find nothing log a warning and return null.
 */
package app.media.uri

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.file.toFile
import logging.Logger

/**
 * Reads one Long column from the first row; null when no cursor is returned, the Uri matches no
 * row or the value is null (unknown).
 */
private fun queryLongColumn(
    columnName: String,
    contentUri: Uri,
    context: Context,
): Long? {
    val projection = arrayOf(columnName)
    val cursor = context.contentResolver.query(contentUri, projection, null, null, null) ?: run {
        Logger.warn("Failed to obtain cursor from the content resolver")
        return null
    }

    cursor.moveToFirst()
    // An empty result means the Uri matches no row, so there is nothing to read from the first
    // position.
    if (cursor.count == 0) {
        Logger.warn("The given Uri doesn't represent any file")
        return null
    }

    val columnIndex = cursor.getColumnIndex(columnName)
    // The null check comes first so that an unknown value stays null instead of whatever getLong
    // returns for a null column.
    return (if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)).also { cursor.close() }
}

/**
 * Same first-row, single-column lookup as queryLongColumn, but it returns the value as a String
 * with no separate null check.
 */
private fun queryStringColumn(
    columnName: String,
    contentUri: Uri,
    context: Context,
): String? {
    val projection = arrayOf(columnName)
    val cursor = context.contentResolver.query(contentUri, projection, null, null, null) ?: run {
        Logger.warn("Failed to obtain cursor from the content resolver")
        return null
    }

    cursor.moveToFirst()
    if (cursor.count == 0) {
        Logger.warn("The given Uri doesn't represent any file")
        return null
    }

    val columnIndex = cursor.getColumnIndex(columnName)
    return cursor.getString(columnIndex).also { cursor.close() }
}

/**
 * Gets the mime type of the given Uri
 */
fun Uri.getMimeType(context: Context): String? =
    context.contentResolver.getType(this)

fun Uri.getDisplayName(context: Context): String? =
    when (scheme) {
        ContentResolver.SCHEME_FILE -> toFile().name
        ContentResolver.SCHEME_CONTENT -> queryStringColumn(
            contentUri = this, columnName = OpenableColumns.DISPLAY_NAME, context = context
        )

        ContentResolver.SCHEME_ANDROID_RESOURCE -> this.getAndroidResourceName(context)

        else -> this.toString().substringAfter("/")
    }

/**
 * Gets the name of the android resource represented by the given Uri.
 *
 * In case the android resource name can not be found [null] is returned.
 */
private fun Uri.getAndroidResourceName(context: Context): String? {
    val resourceId = lastPathSegment?.toIntOrNull()
    val resourceIdName = resourceId?.let { context.resources.getResourceName(it) }
    if (resourceIdName != null) {
        return resourceIdName
    }

    val packageName = authority
    val (resourceType, resourceEntryName) = pathSegments.run {
        if (size < 1) {
            Logger.warn("Resource type could not be found")
            return null
        }

        get(0) to run {
            if (size < 2) {
                Logger.warn("Resource entry name could not be found")
                return null
            }

            get(1)
        }
    }

    val resourceIdRef = context.resources.getIdentifier(
        /* name = */ resourceEntryName,
        /* defType = */ resourceType,
        /* defPackage = */ packageName,
    )

    // getIdentifier returns 0 when no matching resource exists.
    if (resourceIdRef == 0) {
        Logger.warn("Resource could not be found")
        return null
    }

    return context.resources.getResourceName(resourceIdRef)
}

/**
 * Schemes other than file and content, including android.resource, have no size lookup and give
 * null.
 */
fun Uri.getFileSize(context: Context): Long? = when (scheme) {
    ContentResolver.SCHEME_FILE -> toFile().length()
    ContentResolver.SCHEME_CONTENT -> queryLongColumn(
        contentUri = this, columnName = OpenableColumns.SIZE, context = context
    )

    else -> null
}

/**
 * Matches any MIME type containing the text, so "image/png" passes, while an unknown type gives
 * false.
 */
fun Uri.isImage(context: Context): Boolean =
    getMimeType(context)?.contains("image") == true

fun Uri.isVideo(context: Context): Boolean =
    getMimeType(context)?.contains("video") == true
