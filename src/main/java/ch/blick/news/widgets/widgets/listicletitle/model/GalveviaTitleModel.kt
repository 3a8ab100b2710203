/*
 * Holds the data for a numbered title widget and carries it across Android Parcel boundaries.
 * equals and hashCode both use the same four properties, so instances with equal content compare
 * and hash alike. writeToParcel and CREATOR.createFromParcel must keep the same field order: the
 * block, then a presence int with an optional boolean int, then titleNumber, then titleText.
 */
package ch.blick.news.widgets.widgets.listicletitle.model

import android.os.Parcel
import android.os.Parcelable
import ch.blick.news.widgets.model.Block
import widget.WidgetModel

class GalveviaTitleModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val titleNumber: String?,
    val titleText: String
) :
    WidgetModel(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalveviaTitleModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (titleNumber != other.titleNumber) return false
        if (titleText != other.titleText) return false

        return true
    }

    override fun hashCode(): Int {
        // A null block or flag adds 0. Each later field multiplies the running total by 31 before
        // adding, so the field order matters. It follows the equals order.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (titleNumber?.hashCode() ?: 0)
        result = 31 * result + titleText.hashCode()
        return result
    }

    override fun toString(): String = "GalveviaTitleModel(" +
            "block=$block, " +
            "isSubscriptionRequired=$isSubscriptionRequired, " +
            "titleNumber=$titleNumber, " +
            "titleText=$titleText" +
            ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(block, flags)
        // Presence flag first, then the value only when it is not null
        out.writeInt(isSubscriptionRequired.run { if (this == null) 0 else 1 })
        // A null flag takes one int and a set flag takes two. For example, false writes 1 and then
        // 0.
        isSubscriptionRequired?.let { out.writeInt(if (it) 1 else 0) }
        out.writeString(titleNumber)
        out.writeString(titleText)
    }

    companion object CREATOR : Parcelable.Creator<GalveviaTitleModel> {
        /**
         * Reads mirror the write order. The second readInt runs only when the presence int is
         * nonzero, which keeps the parcel position in step. titleText uses !!, so a null string in
         * the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) = GalveviaTitleModel(
            block = parcel.readParcelable(GalveviaTitleModel::class.java.classLoader),
            isSubscriptionRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            titleNumber = parcel.readString(),
            titleText = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GalveviaTitleModel?> = Array(size) { null }
    }
}
