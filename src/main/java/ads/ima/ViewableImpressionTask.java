/*
 * Reports a viewable impression for the session's last impression ad by triggering
 * 'adViewableImpression' with that ad's event JSON on the player script.
 */
package ads.ima;

public final class ViewableImpressionTask implements Runnable {
    public final ImaAdSession adSession;

    public ViewableImpressionTask(ImaAdSession adSession) {
        this.adSession = adSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImaAdSession imaAdSession = this.adSession;
        String trigger = String.format("trigger(%s, %s);", "'adViewableImpression'", imaAdSession.buildEventJson(imaAdSession.impressionAd, null));
        String script = String.format("playerInstance.%s", trigger);
        imaAdSession.eventBridge.scriptRunner.evaluate(script, true, true);
    }
}
