/*
 * Action asking the fragment to start a purchase using this billing manager and these flow
 * parameters.
 */
package app.ralbedor.offer

import billing2.BillingManager
import com.android.billingclient.api.BillingFlowParams

data class LaunchBillingFlowAction(
    val billingFlowParams: BillingFlowParams,
    val googleBillingClient: BillingManager,
) : RalbeDorOfferPageViewModelAction
