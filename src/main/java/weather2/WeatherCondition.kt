/*
 * Maps each short string condition code to the drawable resource used as its icon; codes are
 * underscore-joined parts such as "su_cl_ra", and several entries share one drawable.
 */
package weather2

import ch.blick.news.fr.R

enum class WeatherCondition(val code: String, val iconResId: Int) {
  CLOUD("cu", R.drawable.ic_weather_cloud),
  /**
   * "cl" and "cu" both resolve to the same cloud drawable.
   */
  CLOUD_2("cl", R.drawable.ic_weather_cloud),
  CLOUD_RAIN("cl_ra", R.drawable.ic_weather_cloud_rain),
  CLOUD_SNOW("cl_sn", R.drawable.ic_weather_cloud_snow),
  CLOUD_STORM("cl_st", R.drawable.ic_weather_cloud_storm),
  /**
   * Fog codes reuse cloud drawables: "fo" shows the plain cloud and "su_fo" the sun-and-cloud
   * icon.
   */
  FOG("fo", R.drawable.ic_weather_cloud),
  SUN("su", R.drawable.ic_weather_sun),
  SUN_CLOUD("su_cl", R.drawable.ic_weather_sun_cloud),
  SUN_CLOUD_RAIN("su_cl_ra", R.drawable.ic_weather_sun_cloud_rain),
  SUN_CLOUD_RAIN_STORM("su_cl_ra_st", R.drawable.ic_weather_sun_cloud_rain_storm),
  SUN_CLOUD_SNOW("su_cl_sn", R.drawable.ic_weather_sun_cloud_snow),
  SUN_FOG("su_fo", R.drawable.ic_weather_sun_cloud)
}
