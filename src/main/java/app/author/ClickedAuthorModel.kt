/*
 * Author-click event carrying the clicked author's id and an AuthorsWidgetMapper.
 */
package app.author

import authors.AuthorsWidgetMapper

class ClickedAuthorModel(
    val clickedAuthorId: String,
    val viewModel: AuthorsWidgetMapper,
) : AuthorClickEvent
