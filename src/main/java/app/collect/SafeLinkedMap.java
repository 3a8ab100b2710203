/*
 * Stores key-value entries in a doubly linked list in insertion order, with linear lookup by key
 * and no overwriting of existing keys. Every iterator made by iterator() is registered in a weak
 * listener map. Remove tells each registered listener about the entry before unlinking it, so
 * iterators step past removed entries instead of losing their place. Equality, hashing and
 * toString walk the entries through such iterators.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Entry<K, V> head;
    public Entry<K, V> tail;
    /**
     * Keys are the listeners, held weakly so an iterator that is no longer referenced drops out
     * after collection; the Boolean value carries no meaning.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    /**
     * Scans from head using the stored key's equals and ends with null past the tail when nothing
     * matches, so cost grows with size and a stored null key would throw.
     */
    public Entry<K, V> findEntry(K k) {
        Entry<K, V> node;
        for (node = head; node != null && !node.key.equals(k); node = node.next) {
        }
        return node;
    }

    /**
     * A key already present keeps its old value, and that value is returned; only a new key is
     * appended at tail, and then null is returned, so null means the pair was added.
     */
    public V put(K key, V v) {
        Entry<K, V> entry = findEntry(key);
        if (entry != null) {
            return entry.value;
        }
        Entry<K, V> entry1 = new Entry<K, V>(key, v);
        size++;
        if (tail == null) {
            head = entry1;
            tail = entry1;
            return null;
        }
        tail.next = entry1;
        entry1.prev = tail;
        tail = entry1;
        return null;
    }

    public V remove(K k) {
        Entry<K, V> toRemove = findEntry(k);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Listeners run before the unlink below, while the removed entry still has its prev and
        // next links, which BaseIterator uses to choose its new position.
        if (!listeners.isEmpty()) {
            for (ModificationListener<K, V> iter : listeners.keySet()) {
                iter.onEntryRemoved(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SafeLinkedMap)) {
            return false;
        } else {
            SafeLinkedMap map = (SafeLinkedMap) other;
            // Compares size first, then entries pairwise in list order, so the same pairs inserted
            // in another order are unequal: a=1,b=2 against b=2,a=1 fails at the first pair.
            if (size != map.size) {
                return false;
            } else {
                Iterator<Map.Entry<K, V>> iterator1 = this.iterator();
                Iterator iterator2 = map.iterator();

                while (iterator1.hasNext() && iterator2.hasNext()) {
                    Map.Entry<K, V> next1 = iterator1.next();
                    Object next2 = iterator2.next();
                    if (next1 == null && next2 != null || next1 != null && !next1.equals(next2)) {
                        return false;
                    }
                }

                return !iterator1.hasNext() && !iterator2.hasNext();
            }
        }
    }

    @Override
    public final int hashCode() {
        int h = 0;

        // Sums entry hashes, so unlike equals the result ignores order.
        for(Iterator<Map.Entry<K, V>> i = this.iterator(); i.hasNext(); h += ((Map.Entry) i.next()).hashCode()) {
        }

        return h;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator is bounded by the tail at creation, so entries appended later are not
        // visited: for a, b with c put afterwards, iteration yields a and b and stops at b.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        listeners.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[");

        for (Iterator<Map.Entry<K, V>> iter = this.iterator(); iter.hasNext(); ) {
            b.append(((Map.Entry) iter.next()).toString());
            if (iter.hasNext()) {
                b.append(", ");
            }
        }

        b.append("]");
        return b.toString();
    }

    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        /**
         * Walks backwards by swapping next and prev; this constructor leaves next null, so hasNext
         * is false until next is assigned.
         */
        protected DescendingIterator() {
            super(null, null);
        }

        @Override
        public final SafeLinkedMap.Entry<K, V> nextNode(SafeLinkedMap.Entry<K, V> entry) {
            return entry.prev;
        }

        @Override
        public final SafeLinkedMap.Entry<K, V> previousNode(SafeLinkedMap.Entry<K, V> entry) {
            return entry.next;
        }
    }

    public static final class AscendingIterator<K, V>
            extends BaseIterator<K, V> {
        protected AscendingIterator(SafeLinkedMap.Entry<K, V> start, SafeLinkedMap.Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final SafeLinkedMap.Entry<K, V> nextNode(SafeLinkedMap.Entry<K, V> entry) {
            return entry.next;
        }

        @Override
        public final SafeLinkedMap.Entry<K, V> previousNode(SafeLinkedMap.Entry<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Yields entries from next up to and including expectedEnd, stepping with nextNode; subclasses
     * choose the direction.
     */
    public static abstract class BaseIterator<K, V> extends ModificationListener<K, V> implements Iterator {
        public Entry<K, V> expectedEnd;
        public Entry<K, V> next;

        public BaseIterator(SafeLinkedMap.Entry<K, V> start, SafeLinkedMap.Entry<K, V> expectedEnd) {
            this.expectedEnd = expectedEnd;
            this.next = start;
        }

        public abstract SafeLinkedMap.Entry<K, V> nextNode(SafeLinkedMap.Entry<K, V> entry);

        public abstract SafeLinkedMap.Entry<K, V> previousNode(SafeLinkedMap.Entry<K, V> entry);

        /**
         * Removing the entry that is both next and end ends iteration; removing the end moves it
         * one step back; removing next moves it one step on. With a, b, c, next at b and end at c,
         * removing b sets next to c; removing c instead sets end to b.
         */
        @Override
        public final void onEntryRemoved(SafeLinkedMap.Entry<K, V> entry) {
            if (expectedEnd == entry && entry == next) {
                next = null;
                expectedEnd = null;
            }

            if (expectedEnd == entry) {
                expectedEnd = previousNode(expectedEnd);
            }

            if (next == entry) {
                next = next != expectedEnd && expectedEnd != null ? nextNode(next) : null;
            }

        }

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        @Override
        public final Object next() {
            SafeLinkedMap.Entry<K, V> entry = next;
            // Stops after returning expectedEnd; with an empty map both fields are null and the
            // call returns null.
            next = entry != expectedEnd && expectedEnd != null ? nextNode(entry) : null;
            return entry;
        }
    }

    public static abstract class ModificationListener<K, V> {
        public abstract void onEntryRemoved(SafeLinkedMap.Entry<K, V> entry);
    }

    /**
     * Cursor-based iterator over the enclosing map's live list, not bounded by a saved tail;
     * beforeFirst marks that head has not yet been returned.
     */
    public final class ListenerIterator extends ModificationListener<K, V> implements Iterator {
        public Entry<K, V> cursor;
        public boolean beforeFirst = true;

        /**
         * Moving the cursor back to the removed entry's prev lets the following next() return its
         * successor once unlinked; with no prev it restarts from the new head.
         */
        @Override
        public final void onEntryRemoved(SafeLinkedMap.Entry<K, V> entry) {
            if (entry == cursor) {
                cursor = cursor.prev;
                beforeFirst = cursor == null;
            }

        }

        @Override
        public final boolean hasNext() {
            boolean result;
            // Before the first call there is a next element exactly when head is non-null;
            // afterwards only when the cursor has a successor.
            if (beforeFirst) {
                if (head == null) {
                    result = false;
                } else {
                    result = true;
                }

                return result;
            } else {
                SafeLinkedMap.Entry<K, V> entry = cursor;
                label29:
                {
                    if (entry != null) {
                        Entry<K, V> next = entry.next;
                        if (next != null) {
                            break label29;
                        }
                    }

                    result = false;
                    return result;
                }

                result = true;
                return result;
            }
        }

        @Override
        public final Object next() {
            if (beforeFirst) {
                beforeFirst = false;
                cursor = head;
            } else {
                Entry<K, V> next = cursor;
                cursor = next != null ? next.next : null;
            }

            return cursor;
        }
    }

    /**
     * Immutable key-value node whose equals and hashCode call methods on both key and value, so
     * both must be non-null.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        public Entry<K, V> next;
        public Entry<K, V> prev;
        public final K key;
        public final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Entry)) {
                return false;
            } else {
                Entry entry = (Entry)obj;
                return key.equals(entry.key) && value.equals(entry.value);
            }
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }
}
