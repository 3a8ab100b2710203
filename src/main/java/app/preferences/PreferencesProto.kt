package app.preferences

import androidx.datastore.preferences.protobuf.a0_2
import java.io.IOException
import java.io.InputStream

internal class PreferencesProto {
    companion object {
        @Throws(IOException::class)
        internal fun parse(input: InputStream): i1.f_2 {
            try {
                return i1.f_2
                    .s(input)
            } catch (exception: a0_2) {
                throw g1.a_2(
                    "Unable to parse preferences proto.",
                    exception,
                )
            }
        }
    }
}
