package app.belrivik

import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import app.widget4.WidgetModel

/**
 * Value equality over every field, so two models built from the same data compare equal even as
 * separate instances.
 */
class GarneRoModel(
  val block: Module?,
  val catchword: String?,
  val catchwordStyle: CatchwordStyle,
  val credit: Credit?,
  val imageModel: ImageModel?,
  val isSubscriptionRequired: Boolean?,
  val title: String
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
  /**
   * A null link hashes as 0, so a credit without a link still hashes by its text alone.
   */
  class Credit(
    val link: Link?,
    val text: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Credit) return false

      if (link != other.link) return false
      if (text != other.text) return false

      return true
    }

    override fun hashCode(): Int {
      var result = link?.hashCode() ?: 0
      result = 31 * result + text.hashCode()
      return result
    }

    override fun toString(): String {
      return "Credit(link=$link, text=$text)"
    }
  }

  /**
   * UPPERCASED versus DEFAULT is part of equality, so a style change alone makes models unequal.
   */
  enum class CatchwordStyle {
    DEFAULT,
    UPPERCASED
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GarneRoModel) return false

    if (block != other.block) return false
    if (catchword != other.catchword) return false
    if (catchwordStyle != other.catchwordStyle) return false
    if (credit != other.credit) return false
    if (imageModel != other.imageModel) return false
    // Nullable Boolean: null, false and true are three distinct states here, and null hashes as 0.
    if (isSubscriptionRequired != other.isSubscriptionRequired) return false
    if (title != other.title) return false

    return true
  }

  override fun hashCode(): Int {
    // Nullable fields contribute 0, keeping the hash consistent with equals when values are null.
    var result = block?.hashCode() ?: 0
    result = 31 * result + (catchword?.hashCode() ?: 0)
    result = 31 * result + catchwordStyle.hashCode()
    result = 31 * result + (credit?.hashCode() ?: 0)
    result = 31 * result + (imageModel?.hashCode() ?: 0)
    result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
    result = 31 * result + title.hashCode()
    return result
  }

  override fun toString(): String {
    return "GarneRoModel(" +
      "block=$block, " +
      "catchword=$catchword, " +
      "catchwordStyle=$catchwordStyle, " +
      "credit=$credit, " +
      "imageModel=$imageModel, " +
      "isSubscriptionRequired=$isSubscriptionRequired, " +
      "title=$title)"
  }
}
