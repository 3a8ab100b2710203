package com.altetra.cxensesdk.model

/**
 * Every field is private; only this class's own code can read them.
 */
class WidgetItem(
    private val title: String?,
    private val url: String?,
    private val clickUrl: String?,
    /**
     * Any other properties of the item.
     */
    private val properties: Map<String, Any>
)
