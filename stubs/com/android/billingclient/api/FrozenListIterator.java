// Stand-in for the iterator of Play Billing's unmodifiable list (com.android.billingclient:billing 5, not served).
package com.android.billingclient.api;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FrozenListIterator implements Iterator<Object> {
    private final FrozenList list;
    private int next;

    FrozenListIterator(FrozenList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
