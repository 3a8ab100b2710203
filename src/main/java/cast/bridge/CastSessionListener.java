/*
 * Follows the Cast session lifecycle on behalf of one CastPlugin. Start and resume send
 * startCasting or resumeCasting to the JS player and set castStarted. A failed start or resume
 * clears castStarted and reports an error. An ended session sends stopCasting, clears castStarted
 * and reports according to its error code. Started and ended sessions also attach and detach the
 * plugin's Cast listener, and both of these callbacks require the main thread.
 */
package cast.bridge;

import androidx.appcompat.widget.e1_2;

import com.google.android.gms.common.internal.Preconditions;

import errors.ErrorReporter;

import jsengine.JsEvaluator;

import com.google.android.gms.cast.framework.SessionManagerListener;

public final class CastSessionListener implements SessionManagerListener {

    public final CastPlugin plugin;

    public CastSessionListener(CastPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Starting, resuming and suspended do nothing, so a suspended session leaves castStarted as it
     * was.
     */
    @Override
    public final void onSessionStarting(final com.google.android.gms.cast.framework.Session session) {

    }

    @Override
    public final void onSessionResumed(final com.google.android.gms.cast.framework.Session session, final boolean z) {
        ((JsEvaluator) plugin.jsBridge.evaluator).evaluate("playerInstance.plugins.casting.resumeCasting();", true, true);
        plugin.castStarted = true;
    }

    @Override
    public final void onSessionStartFailed(final com.google.android.gms.cast.framework.Session session, final int error) {
        plugin.castStarted = false;
        plugin.errorReporter.report(error, "Failed to start cast session");
    }

    @Override
    public final void onSessionEnded(com.google.android.gms.cast.framework.Session session, int error) {
        // Assumes the session is a com.google.android.gms.cast.framework.CastSession; any other kind throws ClassCastException.
        com.google.android.gms.cast.framework.CastSession castingSession = (com.google.android.gms.cast.framework.CastSession) session;

        ((JsEvaluator) plugin.jsBridge.evaluator).evaluate("playerInstance.plugins.casting.stopCasting();", true, true);
        plugin.mainHandler.post(new e1_2(plugin, 4));
        plugin.castStarted = false;
        // checkMainThread throws IllegalStateException off the main thread, but only after
        // stopCasting and the castStarted change have already taken effect.
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (plugin.sessionManagerListener != null) {
            castingSession.d.remove(plugin.sessionManagerListener);
        }

        ErrorReporter errorReporter = plugin.errorReporter;
        // Only code 8 ends without a report. Codes 2104 and 2003 get the media-file message, and
        // every other code, 0 included, gets the generic playback message.
        if (error == 2104 || error == 2003) {
            errorReporter.report(error, "Could not cast the chosen media file");
            return;
        }

        if (error != 8) {
            errorReporter.report(error, "Encountered error with cast playback");
        }
    }

    @Override
    public final void onSessionResumeFailed(final com.google.android.gms.cast.framework.Session session, final int error) {
        plugin.castStarted = false;
        plugin.errorReporter.report(error, "Failed to resume cast session");
    }

    @Override
    public final void onSessionEnding(final com.google.android.gms.cast.framework.Session session) {
        // Posted rather than run here, so it runs on mainHandler's thread after this callback
        // returns.
        plugin.mainHandler.post(new i.d_2(plugin, 3));
    }

    @Override
    public final void onSessionStarted(final com.google.android.gms.cast.framework.Session session, final String sessionId) {
        // Same cast as in onSessionEnded: a session that is not a CastSession throws
        // ClassCastException.
        com.google.android.gms.cast.framework.CastSession castingSession = (com.google.android.gms.cast.framework.CastSession) session;

        ((JsEvaluator) plugin.jsBridge.evaluator).evaluate("playerInstance.plugins.casting.startCasting();", true, true);
        plugin.castStarted = true;
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (plugin.sessionManagerListener != null) {
            // castingSession.d is the same collection that onSessionEnded removes the listener
            // from.
            castingSession.d.add(plugin.sessionManagerListener);
        }
    }

    @Override
    public final void onSessionResuming(final com.google.android.gms.cast.framework.Session session, final String sessionId) {

    }

    @Override
    public final void onSessionSuspended(final com.google.android.gms.cast.framework.Session session, final int reason) {

    }
}
