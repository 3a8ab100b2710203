/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.sport.parser

class SportEventParsers {

    companion object
}
