/*
 * Checks that ValueEnumParser maps a string to SportType only on an exact, case-sensitive match of
 * the enum's value, never on its constant name or another casing.
 */
package app.enums.parser

import app.modules.SportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ValueEnumParserTest {

    @Test
    fun parsesTheSportOfATeaserByItsExactValue() {
        val parser = ValueEnumParser()
        assertEquals(SportType.FORMULA_1, parser.parseByValue("formula1"))
        assertEquals(SportType.HOCKEY, parser.parseByValue("hockey"))
        assertNull(parser.parseByValue("Hockey"))
        assertNull(parser.parseByValue("FORMULA_1"))
    }
}
