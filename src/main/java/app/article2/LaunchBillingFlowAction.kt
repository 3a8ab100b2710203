/*
 * Action pairing Play Billing flow parameters with a BillingManager instance to launch them
 * through.
 */
package app.article2

import billing2.BillingManager
import com.android.billingclient.api.BillingFlowParams

data class LaunchBillingFlowAction(
    val billingFlowParams: BillingFlowParams,
    val googleBillingClient: BillingManager,
) : ArticleAction()
