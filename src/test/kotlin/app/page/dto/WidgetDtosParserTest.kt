/*
 * Parses the stored home page JSON of the content server with WidgetDtosParser, built by hand from
 * real parsers. One ImageDtoParser and one WidgetKindParser are shared by the provider and the
 * parser. The test checks that the first widget is the hero module with the expected teaser title
 * and that more than five widgets come out.
 */
package app.page.dto

import app.adconfig.WidgetComponentProvider
import app.hero2.HeroModuleDto
import app.image.dto.ImageCropDtoParser
import app.image.dto.ImageDtoParser
import app.media.dto.FormatValueParser
import app.media.dto.IdTextParser
import app.media.dto.LinkParser
import app.teaser.TeaserToiDto
import bite.dto.ArticleParser
import bite.dto.BiteVideoDtoParser
import com.google.gson.JsonParser
import content.parser.PromoDtoParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import widget.kind.WidgetKindParser
import java.io.File

/** The home page's JSON, as the content server serves it, through the page's widget parsers. */
class WidgetDtosParserTest {
    private val imageDtoParser = ImageDtoParser(ImageCropDtoParser())
    private val widgetKindParser = WidgetKindParser()
    private val parser = WidgetDtosParser(
        WidgetComponentProvider(
            ArticleParser(BiteVideoDtoParser(), imageDtoParser), FormatValueParser(), IdTextParser(),
            ImageCropDtoParser(), imageDtoParser, LinkParser(), PromoDtoParser(), widgetKindParser
        ),
        widgetKindParser
    )

    @Test
    fun homePageWidgetsComeOutOfTheLayoutsInDocumentOrderWithTheHeroTeaserFirst() {
        // The path is relative to the working directory, and use closes the reader after parsing.
        val page = File("stubs/contentserver/data/pages/index.json").reader().use(JsonParser::parseReader).asJsonObject
        val widgets = parser.parseWidgets(page.getAsJsonArray("children"))

        val hero = widgets.first() as HeroModuleDto
        assertEquals("Le Conseil fédéral présente son plan climat", (hero.mainItemDto as TeaserToiDto).title)
        // A lower bound, not an exact count, so adding widgets to the stub page does not break the
        // test.
        assertTrue(widgets.size > 5)
    }
}
