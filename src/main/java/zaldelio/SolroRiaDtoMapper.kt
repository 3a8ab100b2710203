/*
 * Converts a SolroRiaDto and its bites into a SolroRiaModel and drops any entry that lacks
 * required data. The extraction helpers throw AdException when an article id, a video or a video
 * id is missing. mapBite and mapVideo catch that exception, log it and return null, so only the
 * faulty bite or video is skipped. mapBites then needs at least one surviving bite, and
 * mapSolroRia turns a failure there into a null model. Optional fields such as colour, title,
 * logo, link and image stay null when absent, and forced values can override the module and the
 * subscription flag.
 */
package zaldelio

import app.parser.WidgetDtoMapper
import app.extensions.toLinkTarget
import app.crop.ImageModel
import logging.Logger
import app.net.target.Link
import app.article.SectionHeaderModel
import duration.VideoDuration
import app.bites.model2.SolroRiaModel
import solroria.SolroRiaDto
import app.content.Module
import app.error.AdException
import image.mapper.ImageDtoMapper
import video.duration.DurationMapper
import section.header.SectionHeaderLogoMapper
import app.bites.dto.BiteDto

class SolroRiaDtoMapper(
   private val imageDtoMapper: ImageDtoMapper,
   private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
   private val videoDurationMapper: DurationMapper
) {

   /**
    * Bites are mapped first, so a widget with no usable bite fails before any other field is read.
    * After a debug log the result is null, not an exception.
    */
   fun mapSolroRia(solroRiaDto: SolroRiaDto, forcedValues: WidgetDtoMapper.ForcedValues?): SolroRiaModel? {
      return try {
         val bites = mapBites(solroRiaDto)
         SolroRiaModel(
            bites = bites,
            block = mapForcedStyle(forcedValues),
            borderColorHex = getAccentColor(solroRiaDto),
            isSubscriptionRequired = resolveSubscriptionRequired(solroRiaDto, forcedValues),
            sectionHeaderLogo = mapSolroRiaLogo(solroRiaDto),
            title = getTitle(solroRiaDto)
         )
      } catch (exception: AdException) {
         Logger.d(exception)
         null
      }
   }

   @Throws(AdException::class)
   fun mapBites(solroRiaDto: SolroRiaDto): List<SolroRiaModel.Bite> {
      val biteDtos = solroRiaDto.biteDtos
      val bites = mutableListOf<SolroRiaModel.Bite>()
      // A null biteDtos list counts as having no bites, and bites that map to null are left out.
      // Example: three bite DTOs where one has an empty articleId produce a list of two bites.
      biteDtos?.forEach { biteDto ->
         mapBite(biteDto)?.let { bites.add(it) }
      }
      // This is reached when biteDtos is null or empty, and also when every bite was rejected.
      // mapSolroRia catches the exception.
      if (bites.isEmpty()) {
         throw AdException("Unable to extract SolroRiaModel from SolroRiaDto because bites are missed: $solroRiaDto")
      }
      return bites
   }

   /**
    * Only the forced module is used; without forced values the block is null.
    */
   fun mapForcedStyle(forcedValues: WidgetDtoMapper.ForcedValues?): Module? {
      return forcedValues?.module
   }

   /**
    * Catching AdException here drops only this bite instead of failing the whole widget.
    */
   private fun mapBite(biteDto: BiteDto): SolroRiaModel.Bite? {
      return try {
         SolroRiaModel.Bite(
            articleId = extractArticleId(biteDto),
            image = mapImage(biteDto),
            link = mapLink(biteDto),
            title = getBiteTitle(biteDto),
            updatedDate = getBiteUpdatedDate(biteDto),
            video = extractVideo(biteDto)
         )
      } catch (exception: AdException) {
         Logger.d(exception)
         null
      }
   }

   fun getAccentColor(solroRiaDto: SolroRiaDto): String? {
      return solroRiaDto.accentColor
   }

   fun resolveSubscriptionRequired(
      solroRiaDto: SolroRiaDto,
      forcedValues: WidgetDtoMapper.ForcedValues?
   ): Boolean? {
      // A forced subscriptionRequired wins; otherwise isSubscriptionRequired is used, and both may be
      // null.
      return forcedValues?.subscriptionRequired ?: solroRiaDto.isSubscriptionRequired
   }

   fun mapSolroRiaLogo(solroRiaDto: SolroRiaDto): SectionHeaderModel.Logo? {
      return solroRiaDto.sectionHeaderLogoDto?.let {
         sectionHeaderLogoDtoMapper.mapLogo(it)
      }
   }

   fun mapLink(biteDto: BiteDto): Link? {
      // A null, empty or whitespace-only href gives no link, so toLinkTarget only sees non-blank
      // values.
      return biteDto.href.takeUnless { it.isNullOrBlank() }?.toLinkTarget()
   }

   fun getTitle(solroRiaDto: SolroRiaDto): String? {
      return solroRiaDto.title
   }

   fun getBiteTitle(biteDto: BiteDto): String? {
      return biteDto.title
   }

   fun getBiteUpdatedDate(biteDto: BiteDto): String? {
      return biteDto.updatedDate
   }

   fun mapImage(biteDto: BiteDto): ImageModel? {
      return biteDto.imageDto?.let {
         imageDtoMapper.toImageModel(it)
      }
   }

   /**
    * A missing videoId makes this return null, which extractVideo then treats as a missing video.
    */
   private fun mapVideo(videoDto: BiteDto.VideoDto): SolroRiaModel.Bite.Video? {
      return try {
         SolroRiaModel.Bite.Video(
            duration = mapVideoDuration(videoDto),
            videoId = extractVideoId(videoDto)
         )
      } catch (exception: AdException) {
         Logger.d(exception)
         null
      }
   }

   fun mapVideoDuration(videoDto: BiteDto.VideoDto): VideoDuration {
      return videoDurationMapper.toPlayerDuration(videoDto.duration)
   }

   @Throws(AdException::class)
   fun extractVideo(biteDto: BiteDto): SolroRiaModel.Bite.Video {
      // This throws both when the video DTO is absent and when mapVideo rejected it, so mapBite
      // drops the bite in either case.
      return biteDto.videoDto?.let {
         mapVideo(it)
      } ?: throw AdException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because video is missed: $biteDto")
   }

   @Throws(AdException::class)
   fun extractArticleId(biteDto: BiteDto): String {
      // This check rejects only null or empty ids, so a whitespace-only articleId is accepted.
      // videoId, in contrast, is checked for blank.
      return biteDto.articleId.takeUnless { it.isNullOrEmpty() } ?: throw AdException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because articleId is missed: $biteDto")
   }

   @Throws(AdException::class)
   fun extractVideoId(videoDto: BiteDto.VideoDto): String {
      return videoDto.videoId.takeUnless { it.isNullOrBlank() } ?: throw AdException("Unable to extract SolroRiaDto.BiteDto.VideoDto from SolroRiaModel.Bite.Video because videoId is missed: $videoDto")
   }
}
