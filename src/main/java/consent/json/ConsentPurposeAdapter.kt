/*
 * Reads and writes a Purpose as its code string: the four known codes resolve to the predefined
 * purposes, any other code goes through Purpose.fromCode, and writing emits the purpose's code.
 */
package consent.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import consent.model.Purpose as ConsentPurpose

object ConsentPurposeAdapter : JsonAdapter<ConsentPurpose>() {

    override fun fromJson(reader: JsonReader): ConsentPurpose? {
        return readCode(reader)
    }

    override fun toJson(writer: JsonWriter, value: ConsentPurpose?) {
        // A null purpose reaches writer.value as a null string and is written as JSON null.
        writeCode(writer, value?.code)
    }

    // Known purpose codes map to the predefined purposes, anything else becomes a custom one
    private fun readCode(reader: JsonReader) = reader.nextString()?.run {
        when (this) {
            "AD" -> ConsentPurpose.AD
            "AM" -> ConsentPurpose.AM
            "CP" -> ConsentPurpose.CP
            "PR" -> ConsentPurpose.PR
            else -> ConsentPurpose.fromCode(this)
        }
    }

    private fun writeCode(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
