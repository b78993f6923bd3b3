// Stand-in for the unmodifiable list Play Billing keeps its flow params in (com.android.billingclient:billing 5, not served).
package com.android.billingclient.api;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class FrozenList extends AbstractList<Object> {
    private final List<Object> items;

    public FrozenList(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public FrozenListIterator iterator() {
        return new FrozenListIterator(this);
    }
}
