/*
 * Common parcelable type for block models, so they can travel inside parcels.
 */
package ch.blick.news.widgets.model

import android.os.Parcelable

interface Block : Parcelable
