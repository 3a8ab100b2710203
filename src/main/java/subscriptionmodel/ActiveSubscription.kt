package subscriptionmodel

import java.util.Date

/**
 * A subscription of the user as the subscription service reports it. Only [isActive] is always
 * known; the other fields are null when the service leaves them out.
 */
data class ActiveSubscription(
    val isActive: Boolean,
    val id: String?,
    val sku: String?,
    val productId: String?,
    val productName: String?,
    val expiryDate: Date?,
    val isTrial: Boolean?,
)
