package app.content

import app.crop.ImageModel

/**
 * The commercial label of a teaser: editorial and sponsored labels may carry a logo, promo labels
 * carry the label alone.
 */
sealed interface LabeledModel {
    val label: String
}

data class CommercialEditorialModel(
    override val label: String,
    val logoImageModel: ImageModel?
) : LabeledModel

data class CommercialPromoModel(
    override val label: String
) : LabeledModel

data class CommercialSponsoredModel(
    override val label: String,
    val logoImageModel: ImageModel?
) : LabeledModel
