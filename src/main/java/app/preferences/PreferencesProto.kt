/*
 * Reads a serialized preference map from a stream and turns protobuf parse failures into a
 * DataStore CorruptionException.
 */
package app.preferences

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

internal class PreferencesProto {
    companion object {
        @Throws(IOException::class)
        internal fun parse(input: InputStream): androidx.datastore.preferences.PreferencesProto.PreferenceMap {
            try {
                return androidx.datastore.preferences.PreferencesProto.PreferenceMap
                    .parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Rewrapping as CorruptionException lets a configured corruption handler replace
                // the file, while other IOExceptions pass through unchanged.
                throw androidx.datastore.core.CorruptionException(
                    "Unable to parse preferences proto.",
                    exception,
                )
            }
        }
    }
}
