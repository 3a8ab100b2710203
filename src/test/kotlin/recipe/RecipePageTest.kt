package recipe

import org.junit.ClassRule
import start.ServerRule
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/** A recipe article, as the app shows it from the content server: its ingredients card, then its steps with their text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RecipePageTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun recipePageShowsItsIngredientsAndSteps() {
        run.showsPage("/news/recette-fondue-moitie-moitie-id20010010.html")
        run.scrollUntilShown("gruyère", "ingredients")
        run.scrollUntilShown("Faire fondre le fromage dans le vin.", "steps")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
