package textbox2

import navigation.Link

/**
 * Carries the clicked link and the view model it came from, so handlers can tell which box fired.
 */
data class TextBoxLinkClickEvent(val link: Link, val viewModel: TextBoxViewModel) : TextBoxWidgetEvent
