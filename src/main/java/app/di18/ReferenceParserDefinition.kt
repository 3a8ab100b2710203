package app.di18

import app.links2.ReferenceParser

/**
 * ReferenceParser holds no state and needs nothing from the scope; every request gets its own.
 */
val ReferenceParserDefinition = factory { ReferenceParser() }
