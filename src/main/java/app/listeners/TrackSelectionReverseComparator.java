/*
 * Orders items by a from highest to lowest, then by c and d both descending, since each compareTo
 * is called on the second item; items that tie on a, c and d compare as 0.
 */
package app.listeners;

import java.util.Comparator;

public final class TrackSelectionReverseComparator implements Comparator {
    public static final TrackSelectionReverseComparator INSTANCE = new TrackSelectionReverseComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        androidx.media3.ui.d_2.c_2 first = (androidx.media3.ui.d_2.c_2) obj;
        androidx.media3.ui.d_2.c_2 second = (androidx.media3.ui.d_2.c_2) obj2;
        int compare = Integer.compare(second.a, first.a);
        if (compare != 0) {
            return compare;
        }
        int compareTo = second.c.compareTo(first.c);
        return compareTo == 0 ? second.d.compareTo(first.d) : compareTo;
    }
}
