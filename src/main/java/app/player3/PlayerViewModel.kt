/*
 * Player contract: emits form events, exposes media state, controls play and pause, and accepts
 * added media uris.
 */
package app.player3

import android.net.Uri
import app.content3.ContentModel
import io.reactivex.rxjava3.core.Observable

interface PlayerViewModel {
    val events: Observable<FormEvent>

    val mediaState: ContentModel

    fun play()

    fun pause()

    fun addMediaItems(mediaItemsUriList: List<Uri>)
}
