package comments

import app.comments.model.AnswerModel
import app.extensions.getJsonArrayMember
import com.google.gson.JsonObject

/**
 * Parses the "answers" list of an answers page; answers that fail to parse are left out.
 */
class AnswerModelsParser(private val answerModelParser: AnswerModelParser) {

    fun parse(jsonObject: JsonObject): List<AnswerModel>? =
        jsonObject.getJsonArrayMember("answers")
            ?.mapNotNull { element -> element.takeIf { it.isJsonObject }?.asJsonObject?.let(answerModelParser::parse) }
}
