/*
 * Menu tree: each item has a title, an optional link and child items.
 */
package menu3

import app.content.LinkModel

data class MenuModel(
    val items: List<Item>,
) {
    data class Item(
        val children: List<Item>,
        val linkModel: LinkModel?,
        val title: String,
    )
}
