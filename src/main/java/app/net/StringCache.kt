/*
 * Holds one nullable string that only this object can assign.
 */
package app.net

object StringCache {

    var value: String? = null
        private set
}
