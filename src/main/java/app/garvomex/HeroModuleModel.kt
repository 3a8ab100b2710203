/*
 * Declares a widget event subtype with no members of its own.
 */
package app.garvomex

import app.widget4.WidgetEvent

interface HeroModuleModel : WidgetEvent
