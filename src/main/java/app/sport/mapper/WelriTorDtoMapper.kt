package app.sport.mapper

import app.content.Module
import app.crop.ImageModel
import app.enums.parser.ValueEnumParser
import app.extensions.toLinkTarget
import logging.Logger
import app.net.target.Link
import app.mapping2.LinkMapper
import app.modules.SportType
import app.parser.WidgetDtoMapper.ForcedValues
import image.mapper.ImageDtoMapper
import sport.dto.WelriTorDto
import sport.dto.WelriTorDto.Sponsor as SponsorDto
import sport.table.WelriTorModel
import sport.table.WelriTorModel.Sponsor

/**
 * Maps table DTOs to models. Unlike the other mappers it reports invalid input by logging and
 * returning null, and it never throws.
 */
class WelriTorDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val sportTypeMapper: ValueEnumParser
) {
    fun mapForcedValues(forcedValues: ForcedValues?): Module? =
        forcedValues?.module

    /**
     * currentSeasonId takes priority. currentSeasonIdOther is used only when the first is null or
     * blank.
     */
    fun resolveEventId(welriTorDto: WelriTorDto): String? =
        when {
            !welriTorDto.currentSeasonId.isNullOrBlank() -> {
                welriTorDto.currentSeasonId
            }

            !welriTorDto.currentSeasonIdOther.isNullOrBlank() -> {
                welriTorDto.currentSeasonIdOther
            }

            else -> {
                Logger.info("Unable to extract WelriTorModel from WelriTorDto because eventId is missing on both 'currentSeasonId' and 'currentSeasonIdOther' properties: $welriTorDto")
                null
            }
        }

    /**
     * The result is null when typeOfSport is absent or when parseByValue returns null for it.
     */
    fun mapSportType(welriTorDto: WelriTorDto): SportType? =
        welriTorDto.typeOfSport
            ?.let {
                sportTypeMapper.parseByValue(it)
            }
            ?: run {
                Logger.info("Unable to extract WelriTorModel from WelriTorDto because sportType is unknown: $welriTorDto")
                null
            }

    /**
     * A forced flag wins, including false. The DTO value is used only when forcedValues or its
     * flag is null.
     */
    fun mapFlag(forcedValues: ForcedValues?, welriTorDto: WelriTorDto): Boolean? =
        forcedValues?.subscriptionRequired ?: welriTorDto.isSubscriptionRequired

    fun mapSponsor(sponsorDto: SponsorDto): Sponsor? {
        // Ignore the sponsor since there is nothing to show. It is missing both the text and the image
        if (sponsorDto.imageDto == null && sponsorDto.text == null) {
            Logger.info("Ignore the sponsor since there is nothing to show. It is missing both the text and the image: $sponsorDto")
            return null
        }

        // The image and link are optional on their own, and a failed mapping of either leaves that
        // field null.
        val image: ImageModel? = sponsorDto.imageDto?.let {
            imageDtoMapper.toImageModel(it)
        }

        val link: Link? = sponsorDto.linkDto?.let {
            linkDtoMapper.mapLink(it)?.href?.toLinkTarget()
        }

        return Sponsor(
            imageModel = image,
            link = link,
            text = sponsorDto.text
        )
    }

    fun mapTable(forcedValues: ForcedValues?, welriTorDto: WelriTorDto): WelriTorModel? {
        // The table requires both an event id and a sport type, and returns null at the first one
        // missing.
        val eventId: String = resolveEventId(welriTorDto) ?: return null

        val sportType: SportType = mapSportType(welriTorDto) ?: return null

        val block = mapForcedValues(forcedValues)

        val displayFlag: Boolean? = mapFlag(forcedValues, welriTorDto)

        val sponsor: Sponsor? = welriTorDto.sponsor?.let {
            mapSponsor(it)
        }

        return WelriTorModel(
            block = block,
            customTitles = welriTorDto.customTitles,
            eventId = eventId,
            isSubscriptionRequired = displayFlag,
            numOfTeams = welriTorDto.numOfTeams,
            sponsor = sponsor,
            sportType = sportType
        )
    }
}
