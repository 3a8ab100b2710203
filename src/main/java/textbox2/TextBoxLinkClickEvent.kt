/*
 * Widget event holding the tapped link target and the view model whose text contained it.
 */
package textbox2

import app.net.target.Link

data class TextBoxLinkClickEvent(val link: Link, val viewModel: TextBoxViewModel) : TextBoxWidgetEvent
