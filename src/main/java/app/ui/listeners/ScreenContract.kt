/*
 * Declares an interface that adds no members beyond those inherited from app.ui.nav.Credits.
 */
package app.ui.listeners

interface ScreenContract : app.ui.nav.Credits
