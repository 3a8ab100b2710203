/*
 * Checks that parsed versions compare by each number part, not as text.
 */
package app.version3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionParserTest {

    private val parser = VersionParser()

    @Test
    fun versionsOrderByNumberNotByText() {
        assertTrue(parser.parseVersion("v2.9.3-beta") < parser.parseVersion("2.10.0"))
        assertTrue(parser.parseVersion("3.0.0") > parser.parseVersion("2.99.99"))
        // A two-part version parses the same as 0.0.0.
        assertEquals(parser.parseVersion("0.0.0"), parser.parseVersion("2.1"))
    }
}
