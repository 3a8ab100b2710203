package ch.blick.news.pushnotifications.ui

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationsState(
    val isNewsEnabled: Boolean,
    val sport: Sport
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Booleans go out as 1 or 0 because the reader treats any nonzero int as true.
        writeInt(if (isNewsEnabled) 1 else 0)
        // The nested Sport is written inline, with no type marker or null flag, so its four ints
        // follow the news int directly and the creator must read it back the same way.
        sport.writeToParcel(this, flags)
    }

    data class Sport(
        val isFootballEnabled: Boolean,
        val isHockeyEnabled: Boolean,
        val isOtherEnabled: Boolean,
        val isTennisEnabled: Boolean
    ) : Parcelable {
        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by this Parcelable object instance.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param out The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(if (isFootballEnabled) 1 else 0)
            writeInt(if (isHockeyEnabled) 1 else 0)
            writeInt(if (isOtherEnabled) 1 else 0)
            writeInt(if (isTennisEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Sport> = SportCreator()

            /**
             * These are initialized after CREATOR in the same companion; sportOf lives in the
             * outer companion, so both presets share one definition of "all on" or "all off".
             */
            val disabled: Sport = sportOf(areAllEnable = false)
            val enabled: Sport = sportOf(areAllEnable = true)
        }

        class SportCreator : Parcelable.Creator<Sport> {
            /**
             * Field order here must match Sport.writeToParcel: football, hockey, other, tennis.
             * Any nonzero int reads as true, so only 0 means disabled.
             */
            override fun createFromParcel(parcel: Parcel) = Sport(
                isFootballEnabled = parcel.readInt() != 0,
                isHockeyEnabled = parcel.readInt() != 0,
                isOtherEnabled = parcel.readInt() != 0,
                isTennisEnabled = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Sport?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PushNotificationsStateCreator : Parcelable.Creator<PushNotificationsState> {
        /**
         * Reads must follow the exact order of writeToParcel: the news flag first, then the four
         * Sport flags; swapping any two silently assigns values to the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel) = PushNotificationsState(
            isNewsEnabled = parcel.readInt() != 0,
            sport = Sport.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<PushNotificationsState?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationsState> = PushNotificationsStateCreator()

        /**
         * Shared preset with every flag false; data classes are immutable, so reuse across callers
         * is harmless.
         */
        val disabled: PushNotificationsState = stateOf(areAllEnable = false)

        val enabled: PushNotificationsState = stateOf(areAllEnable = true)

        private fun stateOf(areAllEnable: Boolean) = PushNotificationsState(
            isNewsEnabled = areAllEnable,
            sport = sportOf(areAllEnable)
        )

        private fun sportOf(areAllEnable: Boolean) = Sport(
            isFootballEnabled = areAllEnable,
            isHockeyEnabled = areAllEnable,
            isOtherEnabled = areAllEnable,
            isTennisEnabled = areAllEnable
        )
    }


}
