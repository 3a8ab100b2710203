/*
 * Event that pairs a clicked link with the view model of its expandable text.
 */
package app.expandabletext

import app.net.target.Link
import expandabletext.ui.ExpandableTextViewModel

data class ExpandableTextLinkClickEvent(
    val link: Link,
    val viewModel: ExpandableTextViewModel
) : ExpandableTextLinkEvent
