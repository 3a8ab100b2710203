package news.dto

import app.parser.WidgetDto

/**
 * All fields are nullable, so a wrapper without an ID or subscription flag still maps as a widget.
 */
data class DataWrapperDto(
    private val id: String?,
    private val isSubscriptionRequired: Boolean?,
    private val name: String?
) : WidgetDto {

    /**
     * ID referencing the data wrapper.
     */
    fun getDataWrapperId(): String? = id

    /**
     * May be null when the payload has no name.
     */
    fun getDisplayName(): String? = name

    /**
     * Whether the resource integrated in the data wrapper requires subscriptions.
     */
    fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
