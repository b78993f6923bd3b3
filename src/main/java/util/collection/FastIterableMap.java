/*
 * Adds a HashMap index from key to list node on top of SafeIterableMap, turning find into a hash
 * lookup while the linked list still fixes iteration order.
 */
package util.collection;

import java.util.HashMap;

public class FastIterableMap<K, V> extends SafeIterableMap<K, V> {
    public HashMap<K, Node<K, V>> map = new HashMap<>();

    public boolean contains(K key) {
        return map.containsKey(key);
    }

    @Override
    public Node<K, V> find(K key) {
        return map.get(key);
    }

    @Override
    public V putIfAbsent(K key, V v) {
        Node<K, V> current = map.get(key);
        if (current != null) {
            return current.value;
        }
        map.put(key, addNode(key, v));
        return null;
    }

    @Override
    public V remove(K key) {
        V v = super.remove(key);
        // super.remove locates the node through the overridden find, so the index entry may only
        // be dropped after it.
        map.remove(key);
        return v;
    }
}
