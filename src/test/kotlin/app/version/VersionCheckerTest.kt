/*
 * Checks the forced-upgrade decision for a French build labelled 1.4.0 by parsing requirements
 * from JSON and handing their veltaLin part to VersionChecker.
 */
package app.version

import app.config.Language
import app.ui.nav.AppComponents
import app.version3.RequirementsParser
import app.version3.VersionParser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class VersionCheckerTest {

    private val build = object : AppComponents.Counter {
        override fun getLabel() = "1.4.0"
        override fun getCount() = 140
    }

    // A French build at version 1.4.0: only the fields the check reads answer.
    private val configuration = Proxy.newProxyInstance(
        AppComponents::class.java.classLoader, arrayOf(AppComponents::class.java),
    ) { _, method, _ -> if (method.name == "getCache") build else Language.FRENCH } as AppComponents

    private val checker = VersionChecker(configuration, VersionParser())

    /**
     * The !! fails the test if the parser gives null for the JSON.
     */
    private fun isBelow(json: String) = checker.isBelowRequirement(
        RequirementsParser().parse(JsonParser.parseString(json).asJsonObject)!!.veltaLin,
    )

    @Test
    fun upgradeIsForcedOnlyWhenTheBuildIsOlderThanItsEditionsMinimum() {
        // Only the Romandie minimum counts for this build: 1.10.0 is above 1.4.0 by number, so the
        // result is true even though the Blick minimum, 1.0.0, is lower. In the next case the
        // Blick minimum, 9.0.0, is ignored and an equal minimum, 1.4.0, does not force an upgrade.
        assertEquals(true, isBelow("""{"android":{"minBlickVersion":"1.0.0","minRomandieVersion":"1.10.0"}}"""))
        assertEquals(false, isBelow("""{"android":{"minBlickVersion":"9.0.0","minRomandieVersion":"1.4.0"}}"""))
    }
}
