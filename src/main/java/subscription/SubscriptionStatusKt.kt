package subscription

import config.Defaults
import remoteconfig.RemoteConfig
import subscription.model.ActiveSubscription

val ActiveSubscription.isDefaultState: Boolean
    get() = this === Defaults.defaultConfig

fun ActiveSubscription.matchesPianoConfiguration(pianoConfiguration: RemoteConfig.Environment): Boolean {
    // Matches if the sku equals any one of region, client id or host.
    return sku == pianoConfiguration.region
            || sku == pianoConfiguration.clientId
            || sku == pianoConfiguration.host
}

val ActiveSubscription.isTestAccount: Boolean
    get() = sku == "999999"
