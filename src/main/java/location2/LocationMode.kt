/*
 * Location modes, each paired with an integer value: GPS is 1 and INITIALIZE is 2.
 */
package location2

enum class LocationMode(val value: Int) {
    GPS(1),
    INITIALIZE(2),
}
