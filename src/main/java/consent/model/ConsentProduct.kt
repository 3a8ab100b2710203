/*
 * Consent products, each with a numeric id and an alias that matches its name.
 */
package consent.model

enum class ConsentProduct(
    val id: Int,
    val alias: String,
) {
    PA(0, "PA"),
    DMP(1, "DMP"),
    COMPOSER(2, "COMPOSER"),
    ID(3, "ID"),
    VX(4, "VX"),
    ESP(5, "ESP"),
    SOCIAL_FLOW(6, "SOCIAL_FLOW"),
}
