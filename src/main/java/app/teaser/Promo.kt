package app.teaser

/**
 * Promotion data of a teaser, as the page JSON's `promo` object gives it; every field may be
 * missing.
 */
data class Promo(
    val isPromo: Boolean?,
    val label: String?,
    val tradeDoublerUrl: String?
)
