/*
 * Carries the billing parameters and the client the view needs to start a Google Play purchase.
 */
package changesubscription

import billing2.BillingManager
import com.android.billingclient.api.BillingFlowParams

data class LaunchBillingFlowAction(
    val billingFlowParams: BillingFlowParams,
    val googleBillingClient: BillingManager
) : ChangeSubscriptionAction
