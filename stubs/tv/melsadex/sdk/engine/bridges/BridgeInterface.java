// Stand-in for tv.melsadex.sdk.engine.bridges.BridgeInterface (the in-read video ad SDK): marks an object the SDK's JS engine exposes to its scripts.
package tv.melsadex.sdk.engine.bridges;

public interface BridgeInterface {
}
