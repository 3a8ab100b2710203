package textbox2

/**
 * Sent when the box's button is clicked; item is the view model of the box, whose model holds the link to open.
 */
data class TextBoxClickEvent(val item: TextBoxViewModel) : TextBoxWidgetEvent
