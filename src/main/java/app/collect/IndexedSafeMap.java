/*
 * Keeps the parent's insertion-ordered list but adds a HashMap from key to entry, so findEntry
 * needs no list scan; put and remove keep the list and the index in step.
 */
package app.collect;

import java.util.HashMap;

public final class IndexedSafeMap<K, V> extends SafeLinkedMap<K, V> {
    public final HashMap<K, SafeLinkedMap.Entry<K, V>> index = new HashMap<>();

    @Override
    public final SafeLinkedMap.Entry<K, V> findEntry(K key) {
        return index.get(key);
    }

    @Override
    public final V put(K key, V value) {
        SafeLinkedMap.Entry<K, V> entry = findEntry(key);
        if (entry != null) {
            return entry.value;
        }
        SafeLinkedMap.Entry<K, V> createdEntry = new SafeLinkedMap.Entry<K, V>(key, value);
        size++;
        if (tail == null) {
            head = createdEntry;
            tail = createdEntry;
        } else {
            tail.next = createdEntry;
            createdEntry.prev = tail;
            tail = createdEntry;
        }

        this.index.put(key, createdEntry);
        return null;
    }

    @Override
    public final V remove(K key) {
        // The index entry is dropped only after super.remove, because the parent finds the entry
        // through findEntry and would unlink nothing if the mapping were already gone.
        V removed = super.remove(key);
        this.index.remove(key);
        return removed;
    }
}
