/*
 * Builds the menu's weather layout from an optional Weather. The icon is a resource id found by
 * condition code, and the temperature is formatted through a string resource pattern.
 */
package app.weather.ui

import app.menu2.MenuFragment
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import weather2.Weather
import weather2.WeatherCondition

class WeatherViewMapper(private val resourcesProvider: ResourceProvider) {

    /**
     * Yields 0 as the resource id when no WeatherCondition code matches; with null weather, each
     * code is compared against null.
     */
    private fun Weather?.findIconResId() = WeatherCondition.values().find { it.code == this?.conditionCode }?.iconResId ?: 0

    /**
     * Empty string when the weather or its temperature is null; otherwise the temperature is the
     * single format argument of the pattern.
     */
    private fun Weather?.formatTemperature() = this?.temperature?.let { resourcesProvider.getString(R.string.menu_weather_temperature_pattern, it) } ?: ""

    fun createWeatherItem(weather: Weather?) = MenuFragment.WeatherLayout(weather.findIconResId(), weather.formatTemperature())

    companion object
}
