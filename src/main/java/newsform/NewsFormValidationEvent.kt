/*
 * Reports whether a news form is valid as a FormEvent, and compares two such events by that flag
 * alone.
 */
package newsform

import app.player3.FormEvent

internal class NewsFormValidationEvent(
    val isFormValid: Boolean
) : FormEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsFormValidationEvent) return false
        if (isFormValid != other.isFormValid) return false

        return true
    }

    /**
     * Events with the same flag get the same hash: true gives 1, false gives 0.
     */
    override fun hashCode() = if (isFormValid) 1 else 0
    override fun toString() = "NewsContentFormValidationEvent(isFormValid=$isFormValid)"
}
