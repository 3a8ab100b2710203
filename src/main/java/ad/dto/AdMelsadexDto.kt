/*
 * Nullable widget ad settings: disabled and subscription flags plus a native slot code.
 */
package ad.dto

import app.parser.WidgetDto

data class AdMelsadexDto(
		val isAdDisabled: Boolean?,
		val isSubscriptionRequired: Boolean?,
		val slotCodeNative: String?
	) : WidgetDto
