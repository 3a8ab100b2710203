package sport.label

import app.sport.data.SportEventDateModel
import java.util.Date
import util.parsing.DateParser

class SportEventDateModelMapper(private val dateParser: DateParser) {

    fun toDate(model: SportEventDateModel): Date? {
        return dateParser.parse(
            dateString = normalizeDateString(model.date),
            pattern = "yyyy-MM-dd'T'HH:mm:ssX"
        )
    }

    // Only the ".000Z" suffix is turned into an offset that the parse pattern understands
    fun normalizeDateString(dateString: String): String {
        // Any other suffix, such as fractional seconds other than zero, is passed through
        // unchanged to the "X" pattern.
        return dateString.replace(".000Z", "+00:00")
    }

    companion object
}
