package cast.media;

import pooling.PooledObject;
import util.CharTable;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps at most 20 recycled objects. obtain reuses one when available and otherwise calls create.
 */
public abstract class ObjectPool  {

    public final Serializable pool;

    public ObjectPool() {
        // Reads the shared character table; the value itself is unused.
        char[] chars = CharTable.CHARS;
        pool = new ArrayDeque<>(20);
    }

    public ObjectPool(String name) {
        pool = name;
    }

    public abstract PooledObject create();

    /**
     * The object is queued only while fewer than 20 are held.
     */
    public final void recycle( PooledObject o) {
        Queue queue = (Queue) pool;
        if (queue.size() < 20) queue.offer(o);
        // when pool is at capacity, object is discarded
    }

    /**
     * Takes from the head of the queue. An empty queue yields a fresh object from create.
     */
    public final PooledObject obtain() {
        PooledObject o = (PooledObject) ((Queue) pool).poll();
        return o == null ? create() : o;
    }

    public abstract float getValue(Object mProperty);

    public abstract void setValue(Object mProperty, float mValue);
}
