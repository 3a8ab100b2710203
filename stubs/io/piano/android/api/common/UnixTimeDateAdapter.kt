// Stand-in for the Piano API SDK's io.piano.android.api.common.UnixTimeDateAdapter (SDK not served by Maven Central): Moshi reads and writes dates as Unix seconds.
package io.piano.android.api.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date
import java.util.concurrent.TimeUnit

class UnixTimeDateAdapter {
    @FromJson
    fun fromJson(seconds: Long): Date = Date(TimeUnit.SECONDS.toMillis(seconds))

    @ToJson
    fun toJson(date: Date): Long = TimeUnit.MILLISECONDS.toSeconds(date.time)
}
