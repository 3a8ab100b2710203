/*
 * Cast listener whose f() callback is rerouted onto the plugin's main handler; CastSessionListener
 * attaches and detaches it for each session.
 */
package cast.bridge;

import app.fragment.host.p_2;

public final class CastPluginListener extends com.google.android.gms.cast.Cast.Listener {

    public final CastPlugin plugin;

    public CastPluginListener(CastPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void f() {
        plugin.mainHandler.post(new p_2(plugin, 8));
    }
}
