/*
 * Extension checks that classify an ActiveSubscription by comparing its sku, or its identity, with
 * configured values.
 */
package subscription

import config.Defaults
import app.ui.nav.AppComponents
import subscriptionmodel.ActiveSubscription

val ActiveSubscription.isDefaultState: Boolean
    get() = this === Defaults.defaultConfig

fun ActiveSubscription.matchesPianoConfiguration(pianoConfiguration: AppComponents.Environment2): Boolean {
    return sku == pianoConfiguration.getRegion()
            || sku == pianoConfiguration.getClientId()
            || sku == pianoConfiguration.getHost()
}

val ActiveSubscription.isTestAccount: Boolean
    get() = sku == "999999"
