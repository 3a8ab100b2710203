package section

import app.events.AppEvent

/**
 * An event of a section screen on the screen's event stream (bottom navigation and top
 * navigation clicks, the plus logo click, back navigation, page loads); the section tracking
 * reacts to them.
 */
interface SectionViewModelEvent : AppEvent
