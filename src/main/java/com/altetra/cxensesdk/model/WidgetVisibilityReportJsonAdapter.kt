/*
 * Converts WidgetVisibilityReport objects to and from a JSON object whose single impressions key
 * holds a list, read and written by a Moshi list-of-Impression adapter. The one property is
 * required and has no default, so fromJson builds the report directly without a bitmask or
 * reflective constructor.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WidgetVisibilityReportJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetVisibilityReport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("impressions")

    private val listOfImpressionAdapter: JsonAdapter<List<Impression>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Impression::class.java), emptySet(),
        "impressions")

    override fun fromJson(reader: JsonReader): WidgetVisibilityReport {
        var impressions: List<Impression>? = null
        reader.beginObject()
        // Other keys are skipped; if impressions appears more than once, the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    impressions = listOfImpressionAdapter.fromJson(reader)
                    if (impressions == null) {
                        throw Util.unexpectedNull("impressions", "impressions",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing impressions key fails here with missingProperty, while an explicit null has
        // already failed with unexpectedNull.
        return WidgetVisibilityReport(
            impressions = impressions ?: throw Util.missingProperty("impressions",
                "impressions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetVisibilityReport?) {
        // Null reports are rejected; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("impressions")
        listOfImpressionAdapter.toJson(writer, value.impressions)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(WidgetVisibilityReport)") }
}
