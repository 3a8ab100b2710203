/*
 * Holds the values needed to show an ad (category, height, page type and placement) and compares
 * them by value, as a data class would.
 */
package app.showaction

class ShowAction(
    val category: String,
    val height: Int,
    val pageType: String,
    val placement: String
) : AdWelcomeViewModelAction
{
    override fun equals(other: Any?): Boolean
    {
        if(this === other)
            return true
        if(other !is ShowAction)
            return false
        if(category != other.category)
            return false
        if(height != other.height)
            return false
        if(pageType != other.pageType)
            return false
        if(placement != other.placement)
            return false
        return true
    }

    override fun hashCode(): Int
    {
        val i = category.hashCode()
        // This gives ((category*31 + height)*31 + pageType)*31 + placement. With field hashes 1,
        // 2, 3 and 4: i2 = (2 + 31)*31 = 1023, i3 = (3 + 1023)*31 = 31806, and the result is
        // 31810. Large values wrap on Int overflow.
        val i2 = (height.hashCode() + i * 31) * 31
        val i3 = (pageType.hashCode() + i2) * 31
        return i3 + placement.hashCode()
    }

    override fun toString() = "ShowAction(category=$category, height=$height, pageType=$pageType, placement=$placement)"
}
