/*
 * Holds a page's metadata and lets it pass through an Android Parcel as a Parcelable. The outer
 * class and its nested Ad, Breadcrumb, Commenting and Gamification types each write their fields
 * in a fixed sequence in writeToParcel. Each type reads those fields back in the same sequence in
 * a Parcel constructor, which its CREATOR companion calls. Nested objects are written inline into
 * the parent's parcel, so the parent's reader must call the child's createFromParcel at the exact
 * point where the writer called the child's writeToParcel. Nullable booleans, enums and nested
 * objects are preceded by an int flag: 0 means null, 1 means a value follows.
 */
package ch.blick.news.news.data.page

import android.os.Parcel
import android.os.Parcelable

/**
 * The order of these constructor parameters is also the order of reads in the Parcel constructor
 * below. Adding, removing or reordering a property therefore needs the matching change in both
 * that constructor and writeToParcel.
 */
data class Metadata(
    val adChannel: String?,
    val articleFeatures: List<String>?,
    val author: String?,
    val breadcrumbs: List<Breadcrumb>?,
    val catchword: String?,
    val commenting: Commenting,
    val contentOrigin: String?,
    val context: String?,
    val contextId: String?,
    val creator: String?,
    val ralraFenAd: Ad?,
    val firstPublishedDate: String?,
    val gamification: Gamification?,
    val hasImmersiveHero: Boolean,
    val hasLivescore: Boolean?,
    val hasPlaylist: Boolean?,
    val id: String?,
    var isGifted: Boolean? = null,
    val isPlus: Boolean?,
    val isPromo: Boolean?,
    val lastModifiedDate: String?,
    val path: String?,
    val ressort: String?,
    val sectionIds: List<String>?,
    val sectionUniqueNames: List<String>?,
    val syndication: String?,
    val targetContentSubType: TargetContentSubType?,
    val targetContentType: TargetContentType?,
    val title: String?,
    val type: String?,
    val sydaNo: Ad?
) : Parcelable {
    /** The page id, which is the article id on article pages. */
    val articleId: String? get() = id

    /** The article id of a PLUS article; null for other pages. */
    val plusArticleId: String? get() = if (isPlus == true) id else null

    /**
     * Parceled as placement then slotCode. slotCode is non-null, so the reader asserts it with !!,
     * and a null read in that position throws NullPointerException.
     */
    data class Ad(
        val placement: String?,
        val slotCode: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(placement)
            parcel.writeString(slotCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when it recreates the object from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel): Ad {
                return Ad(parcel)
            }

            /**
             * Returns an empty array of the requested size for the framework to fill. A size of 0
             * yields an empty array.
             */
            override fun newArray(size: Int): Array<Ad?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both fields are non-null and are written as two plain strings with no flags, so the reader
     * asserts each one with !!.
     */
    data class Breadcrumb(
        val href: String,
        val title: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(href)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Breadcrumb> {
            override fun createFromParcel(parcel: Parcel): Breadcrumb {
                return Breadcrumb(parcel)
            }

            override fun newArray(size: Int): Array<Breadcrumb?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Commenting(
        val ad: Ad?,
        val isEnabled: Boolean,
        val isPostingEnabled: Boolean
    ) : Parcelable {
        /**
         * ad is optional, so a presence int comes first. The two booleans follow as ints.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                // Ad's fields sit directly after the flag in the same parcel, so Ad's reader
                // continues from the current position.
                Ad.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ad == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                ad.writeToParcel(parcel, flags)
            }
            // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
            parcel.writeInt((if (isEnabled) 1 else 0))
            parcel.writeInt((if (isPostingEnabled) 1 else 0))
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Commenting> {
            override fun createFromParcel(parcel: Parcel): Commenting {
                return Commenting(parcel)
            }

            override fun newArray(size: Int): Array<Commenting?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Gamification(
        val active: Boolean?,
        val href: String?,
        val iconUrl: String?,
        val text: String?
    ) : Parcelable {
        /**
         * A nullable Boolean takes up to two ints: null writes 0; false writes 1, 0; true writes
         * 1, 1. The first int decides whether the second one is read at all.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }
            parcel.writeString(href)
            parcel.writeString(iconUrl)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Gamification> {
            override fun createFromParcel(parcel: Parcel): Gamification {
                return Gamification(parcel)
            }

            override fun newArray(size: Int): Array<Gamification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The parcel stores the constant's name, such as "HERO", not its value, such as "hero".
     * Renaming a constant therefore changes what is written and what valueOf accepts.
     */
    enum class TargetContentSubType(val value: String) {
        HERO("hero"),
        NORMAL("normal");
    }

    enum class TargetContentType(val value: String) {
        DOSSIER("dossier"),
        IFRAME("iframe"),
        LIVESCORE("livescore"),
        STORY("story"),
        STORYTELLING("storytelling"),
        VIDEO("video");
    }

    /**
     * Kotlin evaluates these arguments left to right, so their positional order is the read order.
     * It must match writeToParcel field for field, or every later read lands on the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Breadcrumbs are stored as the flag, a count, then each item inline. For example, two
            // items are read as 1, 2, href1, title1, href2, title2. An empty list reads as 1, 0
            // and comes back as an empty list, not null.
            parcel.readInt().let { length ->
                ArrayList<Breadcrumb>(length).apply {
                    for (i in 0 until length) {
                        add(Breadcrumb.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString(),
        Commenting.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            Ad.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            Gamification.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            TargetContentSubType.valueOf(parcel.readString()!!)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            TargetContentType.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            Ad.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adChannel)
        // writeStringList encodes null itself, so no presence flag is written here.
        // createStringArrayList in the reader restores null or the list.
        parcel.writeStringList(articleFeatures)
        parcel.writeString(author)
        if (breadcrumbs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the items, because the reader uses it to know how many
            // Breadcrumb reads to make.
            parcel.writeInt(breadcrumbs.size)
            for (item in breadcrumbs) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(catchword)
        // commenting is non-null, so it is written with no presence flag, and the reader calls
        // Commenting's createFromParcel unconditionally.
        commenting.writeToParcel(parcel, flags)
        parcel.writeString(contentOrigin)
        parcel.writeString(context)
        parcel.writeString(contextId)
        parcel.writeString(creator)
        if (ralraFenAd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ralraFenAd.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstPublishedDate)
        if (gamification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gamification.writeToParcel(parcel, flags)
        }
        parcel.writeInt((if (hasImmersiveHero) 1 else 0))
        if (hasLivescore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasLivescore) 1 else 0)
        }
        if (hasPlaylist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPlaylist) 1 else 0)
        }
        parcel.writeString(id)
        if (isGifted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isGifted is a var, so the null check above does not smart-cast it, and !! is needed
            // to read it as Boolean.
            parcel.writeInt(if (isGifted!!) 1 else 0)
        }
        if (isPlus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlus) 1 else 0)
        }
        if (isPromo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPromo) 1 else 0)
        }
        parcel.writeString(lastModifiedDate)
        parcel.writeString(path)
        parcel.writeString(ressort)
        parcel.writeStringList(sectionIds)
        parcel.writeStringList(sectionUniqueNames)
        parcel.writeString(syndication)
        if (targetContentSubType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes name rather than value, to match valueOf in the reader.
            parcel.writeString(targetContentSubType.name)
        }
        if (targetContentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(targetContentType.name)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        if (sydaNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // sydaNo is the last field both written and read. Anything appended after it must be
            // added at the end of the Parcel constructor as well.
            sydaNo.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of these types writes file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            return Metadata(parcel)
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
