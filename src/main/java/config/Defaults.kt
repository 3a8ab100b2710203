/*
 * Supplies a fixed default ActiveSubscription, built from true and six nulls.
 */
package config

import subscriptionmodel.ActiveSubscription

internal object Defaults {

    internal val defaultConfig = ActiveSubscription(true, null, null, null, null, null, null)

}
