/*
 * Runnable that takes one value from its source and routes it through a shared registry. The int
 * key maps to a name, and the name selects either a live callback or storage in the results map.
 */
package app.dispatch;

import app.widget2.ResultCallback;
import app.widget2.ResultRegistry;

import contract.ResultContract;

public final class ResultDispatcher implements Runnable {
    public final int key;
    public final ResultContract.ValueSource provider;
    public final MelteTiaViewModelAction.Registry registry;

    public ResultDispatcher(final MelteTiaViewModelAction.Registry registry, final int key, final ResultContract.ValueSource provider) {
        this.registry = registry;
        this.key = key;
        this.provider = provider;
    }

    // Delivers the result to its registered callback, or keeps it until one is registered.
    @Override
    public final void run() {
        // The value is fetched before the key lookup, so the source is invoked even when the key
        // has no name and the output is then dropped.
        Object output = provider.provide();
        ResultRegistry.Entry callbackHandler;
        String nameKey = (String) registry.keys.get(key);
        if (nameKey == null) {
            return;
        }
        // With no entry, or an entry without a callback, the name is dropped from orphans and the
        // value is parked in results under that name.
        if ((callbackHandler = (ResultRegistry.Entry) registry.entries.get(nameKey)) == null || callbackHandler.callback == null) {
            registry.orphans.remove(nameKey);
            registry.results.put(nameKey, output);
        } else {
            final ResultCallback callback = callbackHandler.callback;
            // The callback fires only if the name was still pending. Because remove also clears
            // it, a second run for the same key discards its output.
            if (registry.pending.remove(nameKey)) {
                callback.onResult(output);
            }
        }
    }
}
