/*
 * Moshi factory and adapter that unwrap an API envelope into ApiResponse, reading known metadata
 * keys by name and treating the one remaining key as the payload. The factory gives out an adapter
 * only for ApiResponse types and builds the payload adapter from their first type argument.
 * Parsing walks the object once and then checks the status code. Any code other than 0 becomes an
 * ApiException, and a success without ts fails. Writing is not offered.
 */
package app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.piano.android.api.common.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date

class ApiResponseAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation?>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Returning null lets Moshi fall through to its other factories for every type except
        // ApiResponse.
        if (Types.getRawType(type) != ApiResponse::class.java) return null
        val valueType = (type as ParameterizedType).actualTypeArguments.firstOrNull() ?: return null
        return ApiResponseJsonAdapter<Any>(moshi, valueType)
    }

    class ApiResponseJsonAdapter<T>(
        moshi: Moshi,
        type: Type,
    ) : JsonAdapter<ApiResponse<T>>() {
        private val valueAdapter: JsonAdapter<T> = moshi.adapter(type)
        private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java)

        @Suppress("UNCHECKED_CAST")
        private val mapAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ) as JsonAdapter<Map<String, String>>

        /**
         * The index of each name here is the branch number in fromJson, so reordering these names
         * must be mirrored there.
         */
        private val options =
            JsonReader.Options.of(
                "code",
                "ts",
                "count",
                "limit",
                "offset",
                "total",
                "message",
                "validation_errors",
            )

        override fun fromJson(reader: JsonReader): ApiResponse<T>? {
            var code: Int? = null
            var ts: Date? = null
            var count: Int? = null
            var limit: Int? = null
            var offset: Int? = null
            var total: Int? = null
            var message: String? = null
            var validationErrors: Map<String, String>? = null
            var data: T? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> code = reader.nextInt()
                    1 -> ts = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ts", "ts", reader)
                    2 -> count = reader.nextInt()
                    3 -> limit = reader.nextInt()
                    4 -> offset = reader.nextInt()
                    5 -> total = reader.nextInt()
                    6 -> message = reader.nextString()
                    7 -> validationErrors = mapAdapter.fromJson(reader)
                    -1 -> { // unknown key
                        // selectName returns -1 without consuming the name, so it is read here.
                        // The first unknown key's value becomes data. Keys "user" then "extra"
                        // throw naming [extra] once "user" gave a non-null value.
                        val name = reader.nextName()
                        if (data != null) {
                            throw ApiException("SDK doesn't support this endpoint because it has different format, [$name]")
                        }
                        data = valueAdapter.fromJson(reader)
                    }
                }
            }
            reader.endObject()

            // Example: code 403 with message "x" and validation_errors {"email":"bad"} throws
            // ApiException("x", 403, {email=bad}). A missing code throws with the message, or
            // "Response has no code", and the default code 500.
            if (code == null || code != 0) {
                if (code == null) throw ApiException(message ?: "Response has no code")
                throw ApiException(message.orEmpty(), code, validationErrors ?: mapOf())
            }

            // Reached only when code is 0. ts is mandatory here, while the payload and paging
            // fields stay null when absent.
            return ApiResponse(code, ts ?: throw Util.missingProperty("ts", "ts", reader), data, count, limit, offset, total)
        }

        override fun toJson(
            writer: JsonWriter,
            value: ApiResponse<T>?,
        ) {
            TODO("Not supported")
        }
    }
}
