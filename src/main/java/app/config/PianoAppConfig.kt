package app.config

import buildinfo.Configuration

/**
 * The subscription settings read from the build's Piano section: the Piano resource is the site,
 * the monthly and yearly terms are the monthly and yearly subscriptions, and the three Play Store
 * products are the monthly, yearly and weekly subscriptions in that order. The monthly product is
 * the one offered with a free trial. Every value is read from the configuration on access.
 */
class PianoAppConfig(private val piano: Configuration.Piano) : AppConfig {
    override val rid: String get() = piano.siteId
    override val monthlyTermId: String get() = piano.monthlySubscriptionId
    override val yearlyTermId: String get() = piano.yearlySubscriptionId
    override val productId: String get() = piano.monthlySubscriptionId
    override val primaryProductId: String get() = piano.monthlySubscriptionId
    override val secondaryProductId: String get() = piano.yearlySubscriptionId
    override val tertiaryProductId: String get() = piano.weeklySubscriptionId
}
