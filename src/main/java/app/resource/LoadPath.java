/*
 * Tries a fixed, non-empty list of decode steps in order and returns the first non-null resource.
 * Each load call borrows a throwable list from the pool, and every step's UiConfigParser failure
 * is added to it. If no step yields a resource, the call throws one UiConfigParser that carries a
 * copy of those failures. The list is returned to the pool in a finally block.
 */
package app.resource;

import app.data.RewindableData;
import app.decode.DecodedResourceCallback;
import app.options.LoadOptions;
import app.pool.ObjectPool;
import app.pooling.ObjectPools;

import com.google.android.gms.internal.measurement.w4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the decode steps registered for a data class, resource class and transcode class until
 * one of them returns a resource.
 *
 * @param <Data> The type of data passed to the decode steps.
 * @param <ResourceType> The type of resource decoded from the data.
 * @param <Transcode> The type of resource that will be returned.
 */
public final class LoadPath<Data, ResourceType, Transcode> {
    /**
     * One list is borrowed per load call and handed back before the call returns, so the same list
     * is reused across loads.
     */
    public final ObjectPool<List<Throwable>> pool;
    public final List<? extends DecodeStep<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;

    /**
     * An empty step list is rejected here, so the loop in decodeWithPaths always runs at least
     * once. The failure message is built once, from the simple class names, e.g. "Failed
     * LoadPath{A->B->C}".
     */
    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
           Class<Transcode> transcodeClass,
           List<DecodeStep<Data, ResourceType, Transcode>> decodePaths, ObjectPools.RecyclingPool pool) {
        this.pool = pool;
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public Resource2<Transcode> load(int width, int height, LoadOptions options,
                                     RewindableData rewinder, DecodedResourceCallback callback) throws UiConfigParser {
        List<Throwable> exceptions = pool.acquire();
        w4_2.m(exceptions);
        try {
            return decodeWithPaths(width, height, options, rewinder, callback, exceptions);
        } finally {
            // Runs on success and on throw; the thrown exception already holds its own copy of the
            // failures, so reusing this list cannot change it.
            pool.release(exceptions);
        }
    }

    private Resource2<Transcode> decodeWithPaths(int width, int height, LoadOptions options, RewindableData rewinder,
                                     DecodedResourceCallback callback, List<Throwable> throwables)
            throws UiConfigParser {
        Resource2<Transcode> result = null;
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodeStep<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(width, height, options, rewinder, callback);
            } catch (UiConfigParser e) {
                // A failing step does not stop the search; the next step is tried. A step that
                // returns null without throwing adds nothing here.
                throwables.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The list is copied because the original goes back to the pool in load's finally
            // block.
            throw new UiConfigParser(failureMessage, new ArrayList<>(throwables));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{"
                + "decodePaths=" + Arrays.toString(decodePaths.toArray())
                + '}';
    }
}
