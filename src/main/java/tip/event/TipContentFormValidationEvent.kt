/*
 * A FormEvent carrying one validity flag; events with equal flags compare equal.
 */
package tip.event

import app.player3.FormEvent

data class TipContentFormValidationEvent(val isFormValid: Boolean) : FormEvent
