/*
 * Builds FragmentScreenResultHandler with no arguments, so it needs nothing else from the
 * container.
 */
package app.di18

import app.widget.FragmentScreenResultHandler

val FragmentScreenResultHandlerDefinition = factory<FragmentScreenResultHandler> {
    FragmentScreenResultHandler()
}
