/*
 * Carries an ad widget's channel, id, optional block, sizing, placement and targeting keywords,
 * and exposes the block and subscription flag through WidgetModel's getters. writeToParcel
 * flattens the fields in a fixed order, and the nested creator reads them back in exactly that
 * order. Any change to one side must be mirrored on the other, or later fields shift. Maps are
 * written as a count followed by key/value pairs.
 */
package ch.blick.news.widgets.widgets.ads.ringierads.data

import android.os.Parcel
import android.os.Parcelable
import ch.blick.news.widgets.model.Block
import model.WidgetModel

public data class LorronoAdModel(
    val adChannel: String,
    private val block: Block?,
    private val isSubscriptionRequired: Boolean?,
    val minimumHeightDp: Int?,
    private val placement: String?,
    val lorronoAdIdNative: String,
    val targetingKeywordsListMap: Map<String, List<String>>,
    val targetingKeywordsMap: Map<String, String>
) : WidgetModel(), Parcelable {

    override fun getBlock(): Block? {
        return block
    }

    override fun getIsSubscriptionRequired(): Boolean? {
        return isSubscriptionRequired
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adChannel)
        // A null block is allowed; it is restored by readParcelable using this class's class
        // loader.
        out.writeParcelable(block, flags)

        // Nullable values are preceded by a 0/1 presence marker
        if (isSubscriptionRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, false writes 1 then 0, while null writes just 0, so the reader must
            // check the marker before reading a second int.
            out.writeInt(if (isSubscriptionRequired) 1 else 0)
        }

        if (minimumHeightDp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minimumHeightDp)
        }

        out.writeString(placement)
        out.writeString(lorronoAdIdNative)

        // The entry count comes first so the reader knows how many key and list pairs follow.
        out.writeInt(targetingKeywordsListMap.size)
        targetingKeywordsListMap.forEach { (key, value) ->
            out.writeString(key)
            out.writeStringList(value)
        }

        out.writeInt(targetingKeywordsMap.size)
        targetingKeywordsMap.forEach { (key, value) ->
            out.writeString(key)
            out.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorronoAdModel> = LorronoAdModelCreator()
    }

    class LorronoAdModelCreator : Parcelable.Creator<LorronoAdModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LorronoAdModel {
            val adChannel = parcel.readString() as String
            // The class loader lets the parcel resolve the concrete Block class that was written.
            val block = parcel.readParcelable<Block>(LorronoAdModel::class.java.classLoader)

            val isSubscriptionRequired = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }

            // This local holds the parcelled minimumHeightDp; a 0 marker means null and no value
            // int follows.
            val width = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }

            val placement = parcel.readString()

            val lorronoAdIdNative = parcel.readString() as String

            val targetingKeywordsListMapSize = parcel.readInt()
            val targetingKeywordsListMap = mutableMapOf<String?, List<String>?>()
            // With a size of 0 the range 0..-1 is empty, so no entries are read.
            for (i in 0..(targetingKeywordsListMapSize - 1)) {
                targetingKeywordsListMap[parcel.readString()] =
                    parcel.createStringArrayList()
            }

            val targetingKeywordsMapSize = parcel.readInt()
            val targetingKeywordsMap = mutableMapOf<String?, String?>()
            for (i in 0..(targetingKeywordsMapSize - 1)) {
                targetingKeywordsMap[parcel.readString()] =
                    parcel.readString()
            }

            // Arguments follow the constructor order, so width fills minimumHeightDp.
            return LorronoAdModel(
                adChannel, block, isSubscriptionRequired,
                width, placement,
                lorronoAdIdNative,
                targetingKeywordsListMap as Map<String, List<String>>,
                targetingKeywordsMap as Map<String, String>
            )
        }

        override fun newArray(size: Int): Array<LorronoAdModel?> {
            return arrayOfNulls(size)
        }
    }
}
