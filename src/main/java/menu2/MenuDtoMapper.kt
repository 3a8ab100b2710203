/*
 * Converts a menu DTO tree into MenuModel items recursively, with mapItemChildren calling mapItem
 * for each child. An item with no link and no mapped children becomes null. A kept item with a
 * blank title throws AdException, which mapItem logs and turns into null, so only that item and
 * its subtree are lost.
 */
package menu2

import app.content.LinkModel
import app.error.AdException
import app.mapping2.LinkMapper
import logging.Logger
import menu3.MenuModel
import skeleton2.MenuDto

class MenuDtoMapper(private val linkDtoMapper: LinkMapper) {

    fun mapItem(itemDto: MenuDto.ItemDto): MenuModel.Item? = try {
        val items = mapItemChildren(itemDto)
        val link = mapItemLink(itemDto)
        val children = if (link == null && items.isEmpty()) null else MenuModel.Item(
            children = items,
            linkModel = link,
            title = getItemTitle(itemDto)
        )
        children
    } catch (e: AdException) {
        Logger.logError(e)
        null
    }

    fun mapItemChildren(itemDto: MenuDto.ItemDto): List<MenuModel.Item> = itemDto.itemDtos
        ?.mapNotNull { mapItem(it) }
        ?: emptyList()

    /**
     * A link whose href is exactly "#" counts as no link.
     */
    fun mapItemLink(itemDto: MenuDto.ItemDto): LinkModel? =
        itemDto.linkDto
            ?.let { linkDto -> linkDtoMapper.mapLink(linkDto) }
            ?.takeIf { it.href != "#" }

    fun getItemTitle(itemDto: MenuDto.ItemDto): String = itemDto.title
        ?.takeIf { it.isNotBlank() }
        ?: throw AdException("Unable to get title from this MenuDto.ItemDto: $itemDto")

    /**
     * Null top-level items throw, so mapMenu returns null; an empty list gives an empty menu.
     */
    fun mapMenuItems(menuDto: MenuDto) = menuDto.itemDtos
        ?.mapNotNull { mapItem(it) }
        ?: throw AdException("Unable to get menu items from this MenuDto: $menuDto")

    fun mapMenu(menuDto: MenuDto): MenuModel? = try {
        MenuModel(mapMenuItems(menuDto))
    } catch (e: AdException) {
        Logger.logError(e)
        null
    }

}
