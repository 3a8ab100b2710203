/*
 * Receives a downloaded artwork bitmap and writes it into the media session metadata of the owning
 * PlaybackNotifier under the ART key.
 */
package app.media6;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.image.ImageDownloadTask;
import app.session.MediaSessionHolder;

import com.jwplayer.api.background.BGAFactory;

public final class ArtworkLoadCallback implements ImageDownloadTask.Listener
{

	public final PlaybackNotifier owner;

	public ArtworkLoadCallback(PlaybackNotifier notifier)
	{
		owner = notifier;
	}

	/**
	 * Sets the new metadata on the MediaSession.
	 *
	 * @param resource The new artwork.
	 */
	@Override
	public final void onImageDownloaded(Bitmap resource)
	{
		// If the owner has no session yet, the bitmap is dropped.
		if (owner.mediaSession != null) {
			MediaSessionHolder holder = owner.mediaSession;
			MediaSessionCompat mediaSessionRef = holder.session;
			MediaMetadataCompat metadataRef = mediaSessionRef.b.a();
			MediaMetadataCompat metadata = metadataRef;
			BGAFactory factoryRef = owner.factory;
			// The builder starts from the session's current metadata, so only the ART key is
			// written here and the rest is left as the owner set it.
			MediaMetadataCompat.Builder builder = factoryRef.getMetadataBuilder(metadata);
			String field = "android.media.metadata.ART";
			builder.b(field, resource);
			MediaSessionHolder mediaSession = owner.mediaSession;
			MediaMetadataCompat m = builder.a();
			mediaSession.session.f(m);
		}
	}
}
