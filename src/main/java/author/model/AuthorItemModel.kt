package author.model

import app.crop.ImageModel
import app.net.target.Link

/**
 * One author of an article: [link] leads to the author's page and is null for authors without
 * one, whose names are then not clickable.
 */
data class AuthorItemModel(
    val id: String,
    val name: String,
    val role: String?,
    val imageModel: ImageModel?,
    val link: Link?,
)
