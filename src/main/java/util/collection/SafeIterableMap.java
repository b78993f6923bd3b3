/*
 * Keeps key-value entries in a doubly linked list in insertion order and lets callers remove
 * entries while iterating. Each iterator it hands out is registered in a weak map. Before remove
 * unlinks a node, it tells every registered iterator about that node so each one can step past it.
 * Lookups walk the list from the head, and subclasses may replace that walk. Entries are
 * immutable, so a key's value changes only by removing the key and adding it again.
 */
package util.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    // Live iterators, notified before a node is unlinked
    public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> head;
    public int size = 0;
    public Node<K, V> tail;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Equal maps hold equal entries in the same order, so sizes are compared first and then
        // entries pairwise in iteration order.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> next = it.next();
            Object next2 = it2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    public Node<K, V> find(K k) {
        // Linear search from the head using key.equals, so the cost grows with size; it returns
        // null when no key matches.
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    public ListIteratorWithAdditions iteratorWithAdditions() {
        ListIteratorWithAdditions listIteratorWithAdditions = new ListIteratorWithAdditions();
        // Registering the iterator lets remove adjust it, and the weak map drops the entry once
        // the caller no longer holds the iterator and it is garbage collected.
        this.iterators.put(listIteratorWithAdditions, false);
        return listIteratorWithAdditions;
    }

    /**
     * Appends without checking for an existing key, so callers such as putIfAbsent must check
     * first; the first node becomes both head and tail.
     */
    public Node<K, V> addNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
            return node;
        }
        node2.next = node;
        node.prev = node2;
        this.tail = node;
        return node;
    }

    @Override
    public int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            // Equal maps give equal sums, so two maps whose entries hash to 3 and 5 both give 8.
            i += it.next().hashCode();
        }
        return i;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures the current head and tail, so entries appended after this call are
        // not visited.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    public V putIfAbsent(K k, V v) {
        Node<K, V> node = find(k);
        if (node != null) {
            return node.value;
        }
        addNode(k, v);
        return null;
    }

    public V remove(K k) {
        Node<K, V> node = find(k);
        if (node == null) {
            return null;
        }
        this.size--;
        // Iterators are notified while the node still has its links, because they step over it
        // using next and prev; unlinking first would leave them stranded.
        if (!this.iterators.isEmpty()) {
            for (SupportRemove<K, V> supportRemove : this.iterators.keySet()) {
                supportRemove.supportRemove(node);
            }
        }
        Node<K, V> node2 = node.prev;
        if (node2 != null) {
            node2.next = node.next;
        } else {
            this.head = node.next;
        }
        Node<K, V> node3 = node.next;
        if (node3 != null) {
            node3.prev = node2;
        } else {
            this.tail = node2;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.prev;
        }
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            // Two entries are equal when both key and value are equal. Key and value are
            // dereferenced here and in hashCode, so entries are expected to hold non-null ones.
            if (!this.key.equals(node.key) || !this.value.equals(node.value)) {
                return false;
            }
            return true;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V v) {
            // Entries are immutable, so replacing a value means removing the key and putting it
            // again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    // Iterates from the head and also reaches nodes added after its creation
    public class ListIteratorWithAdditions implements Iterator, SupportRemove<K, V> {
        public Node<K, V> current;
        /**
         * beforeFirst means the next call returns the current head. It is set again when the node
         * under the cursor is removed and had no predecessor.
         */
        public boolean beforeFirst = true;

        @Override
        public boolean hasNext() {
            boolean z = this.beforeFirst;
            if (z) {
                if (SafeIterableMap.this.head != null) {
                    return true;
                }
                return false;
            } else if (this.current == null || this.current.next == null) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public Object next() {
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }

        @Override
        public void supportRemove(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            if (node == node2) {
                // Stepping back to the predecessor makes the following next land on the removed
                // node's successor. For example, removing A from A,B while current is A resets to
                // before-first, so next returns B as the new head.
                this.current = node2.prev;
                this.beforeFirst = this.current == null;
            }
        }
    }

    public interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> node);
    }

    /**
     * Mirrors AscendingIterator with next and prev swapped, so forward moves toward the head.
     */
    public static class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }
    }

    public static abstract class ListIteratorBase<K, V> implements Iterator, SupportRemove<K, V> {
        public Node<K, V> end;
        public Node<K, V> start;

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);

        public ListIteratorBase(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.start = node;
        }

        @Override
        public boolean hasNext() {
            return this.start != null;
        }

        @Override
        public Object next() {
            Node<K, V> node = this.start;
            Node<K, V> node2 = this.end;
            // Returns start and advances unless start is the end captured at creation. Over A,B,C
            // the calls return A, B and C, and then hasNext is false.
            this.start = node == node2 || node2 == null ? null : forward(node);
            return node;
        }

        @Override
        public void supportRemove(Node<K, V> node) {
            Node<K, V> node2 = this.end;
            Node<K, V> node3 = null;
            // Removing the only node left in range empties the iterator.
            if (node2 == node && node == this.start) {
                this.start = null;
                this.end = null;
            }
            Node<K, V> node4 = this.end;
            if (node4 == node) {
                // If the end node goes, the range shrinks to its neighbour behind it; removing C
                // from A..C makes B the end.
                this.end = backward(node4);
            }
            Node<K, V> node5 = this.start;
            if (node5 == node) {
                Node<K, V> node6 = this.end;
                if (!(node5 == node6 || node6 == null)) {
                    // If the start node goes, start moves one step forward, or to null when it was
                    // also the end; removing B while start is B and end is C makes C the start.
                    node3 = forward(node5);
                }
                this.start = node3;
            }
        }
    }
}
