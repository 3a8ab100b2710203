/*
 * Parses image JSON with ImageDtoParser and maps it with ImageDtoMapper. A known ratio with all
 * four numbers is kept, an incomplete or unknown crop is dropped, and an image without a src maps
 * to null.
 */
package image.mapper

import app.crop.CropModel
import app.crop.ImageModel
import app.crop.ImageModel.AspectRatio
import app.image.dto.ImageCropDtoParser
import app.image.dto.ImageDtoParser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ImageDtoMapperTest {

    private val parser = ImageDtoParser(ImageCropDtoParser())
    private val mapper = ImageDtoMapper(CropDtoMapper())

    private fun map(json: String) = mapper.toImageModel(parser.parse(JsonParser.parseString(json).asJsonObject))

    @Test
    fun articleImageKeepsOnlyKnownAndCompleteCrops() {
        // 3_2 lacks x and y and 7_7 is not a known ratio, so only 16_9 is kept; its numbers stay
        // in the JSON's height, width, x, y order as CropModel(90, 160, 1, 2).
        val image = map(
            """{"src":"https://img.newsportal.example/a.jpg","crops":{
              "16_9":{"height":90,"width":160,"x":1,"y":2},
              "3_2":{"height":20,"width":30},
              "7_7":{"height":7,"width":7,"x":0,"y":0}}}""",
        )
        assertEquals(
            ImageModel(mapOf(AspectRatio.SIXTEEN_NINE to CropModel(90, 160, 1, 2)), "https://img.newsportal.example/a.jpg"),
            image,
        )
    }

    @Test
    fun imageWithoutSourceIsDropped() {
        assertNull(map("""{"crops":{}}"""))
    }
}
