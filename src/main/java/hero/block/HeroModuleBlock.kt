/*
 * Declares an empty interface that extends WidgetEvent and adds no members.
 */
package hero.block

import app.widget4.WidgetEvent

interface HeroModuleBlock : WidgetEvent
