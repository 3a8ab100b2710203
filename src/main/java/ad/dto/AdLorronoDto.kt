/*
 * Nullable widget ad settings: disabled and subscription flags, placement and native slot code.
 */
package ad.dto

import app.parser.WidgetDto

data class AdLorronoDto(
		val isAdDisabled: Boolean?,
		val isSubscriptionRequired: Boolean?,
		val placement: String?,
		val slotCodeNative: String?
	) : WidgetDto
