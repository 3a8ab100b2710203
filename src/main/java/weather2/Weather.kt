/*
 * Holds one weather reading: an integer temperature and a string condition code.
 */
package weather2

data class Weather(
  val temperature: Int,
  val conditionCode: String
)
