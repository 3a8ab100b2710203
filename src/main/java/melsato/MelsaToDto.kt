/*
 * Widget DTO carrying an id plus nullable login and subscription flags.
 */
package melsato

import app.parser.WidgetDto

data class MelsaToDto(val id: String?, val isLoginRequired: Boolean?, val isSubscriptionRequired: Boolean?): WidgetDto
