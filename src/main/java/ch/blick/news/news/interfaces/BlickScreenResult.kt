/*
 * A marker subtype of ScreenResult that adds no members of its own.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.interfaces.ScreenResult

interface BlickScreenResult : ScreenResult
