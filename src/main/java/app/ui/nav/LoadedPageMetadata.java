package app.ui.nav;

import ch.blick.news.news.data.page.Metadata;

/**
 * The metadata of the page a screen has loaded, for the trackers and widget controllers built with
 * the screen: a screen's {@link MetadataSource} has none until its first page arrives, and those
 * readers check for null themselves (the home tracker skips its events until then, the video
 * player controller wires its subscription pipeline only for a loaded, playable page).
 */
public final class LoadedPageMetadata implements MetadataHolder {

    private final MetadataSource source;

    public LoadedPageMetadata(MetadataSource source) {
        this.source = source;
    }

    @Override
    public Metadata getMetadata() {
        return source.getMetadata();
    }
}
