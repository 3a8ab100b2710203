/*
 * Builds a GarneRoModel from an ArticleModel, page Metadata and optional ForcedValues, with
 * createGarneRo collecting each field through the helper functions. The block comes only from
 * forced values, and a forced subscription flag overrides the article's own flag. A missing title
 * throws AdException, which createGarneRo logs as an error and turns into null; a faulty credit
 * only drops the credit, with a warning.
 */
package garnero

import article.ArticleModel
import ch.blick.news.news.data.page.Metadata
import app.error.AdException
import app.extensions.toLinkTarget
import image.mapper.ImageDtoMapper
import app.crop.ImageModel
import app.belrivik.GarneRoModel
import app.mapping2.LinkMapper
import app.net.target.Link
import logging.Logger
import app.ui.extensions.isDossierArticle
import app.parser.WidgetDtoMapper.ForcedValues

class GarneRoModelMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
) {

    /**
     * Yields null when there is no credit DTO or when its text is missing or blank; that
     * AdException is caught here, so the model is still built without a credit.
     */
    private fun mapCredit(garneRoDto: ArticleModel): GarneRoModel.Credit? {
        return garneRoDto.creditDto?.let { creditDto ->
            try {
                GarneRoModel.Credit(
                    link = creditDto.toCredit(),
                    text = creditDto.extractCreditText()
                )
            } catch (mappingError: AdException) {
                Logger.warn(mappingError)
                null
            }
        }
    }

    /**
     * Maps the link DTO through LinkMapper and turns its href into a link target; a null at any
     * step gives null rather than an exception.
     */
    fun ArticleModel.CreditDto.toCredit(): Link? {
        return linkDto
            ?.let(linkDtoMapper::mapLink)
            ?.href
            ?.toLinkTarget()
    }

    @Throws(AdException::class)
    fun ArticleModel.CreditDto.extractCreditText(): String {
        return text?.takeIf(String::isNotBlank) ?: throw AdException(
            message = "Unable to extract Credit from CreditDto because text is missing: $this"
        )
    }

    fun mapImage(garneRoDto: ArticleModel): ImageModel? {
        return garneRoDto.imageDto?.let(imageDtoMapper::toImageModel)
    }

    fun getForcedBlock(forcedValues: ForcedValues?) = forcedValues?.module

    fun getCatchword(garneRoDto: ArticleModel) = garneRoDto.catchword

    /**
     * Dossier articles get the uppercased catchword style; every other article uses DEFAULT.
     */
    fun getCatchwordStyle(metadata: Metadata) = if (metadata.isDossierArticle()) {
        GarneRoModel.CatchwordStyle.UPPERCASED
    } else GarneRoModel.CatchwordStyle.DEFAULT

    @Throws(AdException::class)
    fun extractTitle(garneRoDto: ArticleModel): String {
        // A missing or blank title throws; createGarneRo catches it and returns null for the
        // whole lead image.
        return garneRoDto.title?.takeIf(String::isNotBlank) ?: throw AdException(
            message = "Unable to extract GarneRoModel from GarneRoDto because missing title: $garneRoDto"
        )
    }

    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues?,
        garneRoDto: ArticleModel
    ): Boolean? {
        // Example: forced false with article true gives false, because only a null forced value
        // falls back to the article flag.
        return forcedValues?.subscriptionRequired ?: garneRoDto.isSubscriptionRequired
    }

    fun createGarneRo(
        forcedValues: ForcedValues?,
        garneRoDto: ArticleModel,
        metadata: Metadata
    ): GarneRoModel? {
        // Arguments are evaluated in order, so the title check runs last, and its exception
        // discards the credit and image already mapped.
        return try {
            GarneRoModel(
                block = getForcedBlock(forcedValues),
                catchword = getCatchword(garneRoDto),
                catchwordStyle = getCatchwordStyle(metadata),
                credit = mapCredit(garneRoDto),
                imageModel = mapImage(garneRoDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, garneRoDto),
                title = extractTitle(garneRoDto)
            )
        } catch (mappingError: AdException) {
            Logger.error(mappingError)
            null
        }
    }
}
