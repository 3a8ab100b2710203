/*
 * Holds a stream request's result (format id, playable flag and URL), which
 * RequestFinisher.sendFinished reads.
 */
package app.dai;

public final class StreamInfo {

    public final String url;

    public final boolean playable;

    public final int format;

    public StreamInfo(int format, boolean playable, String url) {
        this.url = url;
        this.playable = playable;
        this.format = format;
    }
}
