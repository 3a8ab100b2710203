/*
 * Holds an identifier and nullable login and subscription requirement flags as a widget DTO.
 */
package app.form

import app.parser.WidgetDto

data class MelteTiaDto(
	val id: String?,
	val isLoginRequired: Boolean?,
	val isSubscriptionRequired: Boolean?
) : WidgetDto
