package app.sectionheader

import app.widget4.WidgetEvent

/**
 * Abstraction of user interactions with the [SectionHeaderView].
 */
interface SectionHeaderEvent : WidgetEvent
