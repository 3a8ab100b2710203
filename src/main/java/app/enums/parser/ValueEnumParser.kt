/*
 * Finds the first SportType, in declaration order, whose value equals the input, else null.
 */
package app.enums.parser

import app.modules.SportType

class ValueEnumParser {

    fun parseByValue(input: String): SportType? = SportType.values().find { it.value == input }
}
