/*
 * Checks PathClassifier's mapping of navigation paths to page types and section types, using the
 * real reference parser and locale filter. The page-type cases cover the home, fixed routes, both
 * article path forms, dossiers and sections. A path holding only a query gives null.
 */
package app.hero

import android.app.Application
import app.hero.PathClassifier.PageType
import app.hero.PathClassifier.SectionType
import app.links2.ReferenceParser
import app.text.LocalePathFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own Application class is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathClassifierTest {

    /**
     * The classifier gets real collaborators, so the test covers their parsing as well.
     */
    private val classifier = PathClassifier(ReferenceParser(), LocalePathFilter())

    @Test
    fun classifiesThePathsTheNavigationOpens() {
        assertEquals(PageType.HOME, classifier.getPageType("/fr/"))
        assertEquals(PageType.MENU, classifier.getPageType("/menu"))
        assertEquals(PageType.TALLELIN, classifier.getPageType("/tallelin"))
        assertEquals(PageType.ARTICLE, classifier.getPageType("/sport/foot/match-id12345.html"))
        assertEquals(PageType.ARTICLE, classifier.getPageType("/news/story/12345/"))
        assertEquals(PageType.DOSSIER, classifier.getPageType("dossiers/coronavirus"))
        assertEquals(PageType.SECTION, classifier.getPageType("/fr/sport/"))
        // An unmatched path yields null, not a fallback page type.
        assertNull(classifier.getPageType("/?q=1"))
    }

    @Test
    fun sectionMatchesOnlyTheExactPathAfterTheLocale() {
        assertEquals(SectionType.SPORT, classifier.getSection("/fr/sport/"))
        assertEquals(SectionType.MONEY, classifier.getSection("/news/economie/"))
        // Without the trailing slash the path matches no section and falls to OTHER, while the
        // slashed path after the locale gives SPORT.
        assertEquals(SectionType.OTHER, classifier.getSection("/sport"))
    }
}
