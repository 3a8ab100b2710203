package app.config

/**
 * The subscription settings of the app: the Piano application (rid) and terms, and the Play
 * Store products that the billing queries and checks against.
 */
interface AppConfig {
    val rid: String
    val monthlyTermId: String
    val yearlyTermId: String
    val productId: String
    val primaryProductId: String
    val secondaryProductId: String
    val tertiaryProductId: String
}
