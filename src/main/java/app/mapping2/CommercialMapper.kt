package app.mapping2

import app.media.dto.CommercialDto
import app.content.CommercialEditorialModel
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.LabeledModel
import app.crop.ImageModel
import app.error.AdException
import logging.Logger
import image.mapper.ImageDtoMapper

/**
 * Builds the three commercial variants from a CommercialDto. A missing or blank label rejects the
 * DTO, while a missing logo is allowed and stays null.
 */
class CommercialMapper(private val imageDtoMapper: ImageDtoMapper) {

    /**
     * Creates a CommercialEditorialModel based on the given parameters.
     */
    fun createEditorialModel(
        label: String,
        logoImageModel: ImageModel?
    ): CommercialEditorialModel {
        return CommercialEditorialModel(
            label = label,
            logoImageModel = logoImageModel
        )
    }

    /**
     * Creates a CommercialPromoModel based on the given parameters.
     */
    fun createPromoModel(
        label: String
    ): CommercialPromoModel {
        return CommercialPromoModel(
            label = label
        )
    }

    /**
     * Creates a CommercialSponsoredModel based on the given parameters.
     */
    fun createSponsoredModel(
        label: String,
        logoImageModel: ImageModel?
    ): CommercialSponsoredModel {
        return CommercialSponsoredModel(
            label = label,
            logoImageModel = logoImageModel
        )
    }

    /**
     * Extracts the label from CommercialDto.
     * Returns the label string or null if it's not present.
     */
    fun extractLabel(commercialDto: CommercialDto): String? {
        // The label is passed through unchanged. Blank strings come back as they are, and the map
        // methods are the ones that reject them.
        return commercialDto.label
    }

    /**
     * Extracts the logo image from CommercialDto.
     * Returns an ImageModel or null if the logo is not present.
     */
    fun extractLogoImage(commercialDto: CommercialDto): ImageModel? {
        // A DTO without a logo gives null rather than an error, so a logo is always optional. The
        // first argument to createImageModel is always null here.
        return commercialDto.logo?.let { imageLogoDto ->
            imageDtoMapper.createImageModel(null, imageLogoDto.src)
        }
    }

    /**
     * Maps the CommercialDto to a CommercialEditorialModel.
     */
    @Throws(AdException::class)
    fun mapEditorial(commercialDto: CommercialDto): CommercialEditorialModel {
        val label = extractLabel(commercialDto)
        // Null and blank labels are both rejected. A label of "  " fails here even though it is
        // not null.
        if (label.isNullOrBlank()) {
            throw AdException("Unable to create a CommercialEditorialModel because the label is missing: $commercialDto")
        }
        // The logo is read only after the label check passes, so a DTO with no label never reaches
        // the image mapper.
        val logoImage = extractLogoImage(commercialDto)

        return createEditorialModel(label, logoImage)
    }

    /**
     * Maps the CommercialDto to a CommercialPromoModel.
     */
    @Throws(AdException::class)
    fun mapPromo(commercialDto: CommercialDto): CommercialPromoModel {
        // Promo models carry no logo, so a logo on the DTO is ignored here.
        val label = extractLabel(commercialDto)
        if (label.isNullOrBlank()) {
            throw AdException("Unable to create a CommercialPromoModel because the label is missing: $commercialDto")
        }
        return createPromoModel(label)
    }

    /**
     * Maps the CommercialDto to a CommercialSponsoredModel.
     */
    @Throws(AdException::class)
    fun mapSponsored(commercialDto: CommercialDto): CommercialSponsoredModel {
        val label = extractLabel(commercialDto)
        if (label.isNullOrBlank()) {
            throw AdException("Unable to create a CommercialSponsoredModel because the label is missing: $commercialDto")
        }
        val logoImage = extractLogoImage(commercialDto)
        return createSponsoredModel(label, logoImage)
    }

    /**
     * Maps the CommercialDto to the appropriate LabeledModel based on the commercialType.
     *
     * @param commercialDto The commercial data transfer object.
     * @param commercialType The type of commercial ("editorial", "promo", or "sponsored").
     * @return The mapped LabeledModel or null if the commercialType is unsupported or the label is missing.
     */
    fun mapCommercial(commercialDto: CommercialDto, commercialType: String): LabeledModel? {
        // Every AdException from the typed mappers is turned into null, so callers see null both
        // for an unknown type and for a missing label.
        return try {
            // The match is exact and case-sensitive. "Editorial" is treated as unsupported.
            when (commercialType) {
                "editorial" -> mapEditorial(commercialDto)
                "promo" -> mapPromo(commercialDto)
                "sponsored" -> mapSponsored(commercialDto)
                else -> {
                    // Unknown types are logged as a warning, while a missing label is logged as an
                    // error below.
                    Logger.warn("Unsupported commercialType: $commercialType")
                    null
                }
            }
        } catch (e: AdException) {
            Logger.error(e)
            null
        }
    }

    companion object
}
