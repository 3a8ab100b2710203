/*
 * Extracts the current temperature and condition code from the weather.current object of a JSON
 * response into a Weather. Each required piece is checked in order: the nested object, then the
 * condition code, then the temperature. The first gap logs an error with the full input JSON and
 * returns null.
 */
package weather

import app.extensions.getIntegerMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import timber.log.Timber
import weather2.Weather

class WeatherParser {
    fun parseWeather(jsonObject: JsonObject): Weather? {
        val weatherJsonObject = jsonObject.getJsonObjectMember("weather")?.getJsonObjectMember("current")
        if (weatherJsonObject == null) {
            Timber.e("Unable to parse the weather because WEATHER JSON OBJECT is missing: $jsonObject")
            return null
        }

        val conditionCode = parseConditionCode(weatherJsonObject)
        if (conditionCode == null) {
            Timber.e("Unable to parse the weather because CONDITION CODE is missing: $jsonObject")
            return null
        }

        val temperature = parseTemperature(weatherJsonObject)
        if (temperature == null) {
            Timber.e("Unable to parse the weather because TEMPERATURE is missing: $jsonObject")
            return null
        }

        return Weather(temperature, conditionCode)
    }

    private fun parseTemperature(jsonObject: JsonObject): Int? {
        // Reads current inside the nested temperature object. For example, a temperature object
        // containing current 21 gives 21.
        return jsonObject.getJsonObjectMember("temperature")?.getIntegerMember("current")
    }

    private fun parseConditionCode(jsonObject: JsonObject): String? {
        return jsonObject.getJsonObjectMember("condition")?.getStringMember("code")
    }

    companion object
}
