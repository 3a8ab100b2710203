/*
 * Turns a date model's value into a Date by first rewriting its format pattern, then handing both
 * strings to the date parser; for example YYYY-MM-DDTHH:mm:ss.sssZ becomes
 * yyyy-MM-dd'T'HH:mm:ss.SSSSX.
 */
package app.datetime

import app.content.DateModel
import java.util.Date
import util.parsing.DateParser

class DateModelConverter(private val dateParser: DateParser) {
    fun parseModel(model: DateModel): Date? {
        return dateParser.parse(model.value, normalizePattern(model.format))
    }

    // Rewrites the incoming pattern into SimpleDateFormat syntax, quoting the 'T' separator
    fun normalizePattern(pattern: String) =
            pattern
                    .replace("Y", "y")
                    .replace("D", "d")
                    .replace(".sss", ".SSSS")
                    .replace("Z$".toRegex(), "X")
                    .replace("\\wT\\w".toRegex()) { result -> "${result.value[0]}'T'${result.value[2]}" }
}
