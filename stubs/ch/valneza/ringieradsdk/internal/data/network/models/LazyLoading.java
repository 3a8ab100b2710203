// Stand-in for ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading (in-house ad SDK config model): a placement's lazy-loading setting, read by Gson from the ad config ("enabled", "offset").
package ch.valneza.ringieradsdk.internal.data.network.models;

public class LazyLoading {
    private boolean enabled;
    private Integer offset;

    public LazyLoading() {}

    public boolean getEnabled() { return enabled; }

    public Integer getOffset() { return offset; }
}
