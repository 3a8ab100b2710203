/*
 * Forwards every route add, remove and change from the media router to
 * CastController.refreshRoutes, which rebuilds the full route list. Each event's arguments are
 * ignored.
 */
package app.player.settings2;

import app.mediarouter.CastMediaInfo;
import app.mediarouter.CastMediaInfo.Callback;
import app.mediarouter.CastMediaInfo.CastDevice2;

public final class CastRouteCallback extends Callback {
    public final CastController controller;

    public CastRouteCallback(CastController castController) {
        this.controller = castController;
    }

    @Override
    public final void onRouteAdded(CastMediaInfo castMediaInfo, CastDevice2 castDevice2) {
        CastController.refreshRoutes(this.controller);
    }

    @Override
    public final void onRouteRemoved(CastMediaInfo castMediaInfo, CastDevice2 castDevice2) {
        CastController.refreshRoutes(this.controller);
    }

    @Override
    public final void onRouteChanged(CastMediaInfo castMediaInfo, CastDevice2 castDevice2) {
        CastController.refreshRoutes(this.controller);
    }
}
