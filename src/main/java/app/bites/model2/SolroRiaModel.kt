/*
 * Plain data for a widget listing bites; each bite pairs an article id with optional image, link,
 * title and update date.
 */
package app.bites.model2

import app.article.SectionHeaderModel
import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import duration.VideoDuration
import app.widget4.WidgetModel

data class SolroRiaModel(
   val bites: List<Bite>,
   override val block: Module?,
   val borderColorHex: String?,
   override val isSubscriptionRequired: Boolean?,
   val sectionHeaderLogo: SectionHeaderModel.Logo?,
   val title: String?
) : WidgetModel() {

   data class Bite(
      val articleId: String,
      val image: ImageModel?,
      val link: Link?,
      val title: String?,
      val updatedDate: String?,
      val video: Video
   ) {

      /**
       * Every Bite must carry one, unlike its image and link, which may be null.
       */
      data class Video(
         val duration: VideoDuration,
         val videoId: String
      )
   }

}
