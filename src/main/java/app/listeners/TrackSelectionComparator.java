/*
 * Orders items by b from highest to lowest, then by c ascending, then by d ascending; for example,
 * b values 3 and 1 put the 3 first whatever c holds.
 */
package app.listeners;

import java.util.Comparator;

public final class TrackSelectionComparator implements Comparator {
    public static final TrackSelectionComparator INSTANCE = new TrackSelectionComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        androidx.media3.ui.d_2.c_2 first = (androidx.media3.ui.d_2.c_2) obj;
        androidx.media3.ui.d_2.c_2 second = (androidx.media3.ui.d_2.c_2) obj2;
        int compare = Integer.compare(second.b, first.b);
        if (compare != 0) {
            return compare;
        }
        int compareTo = first.c.compareTo(second.c);
        return compareTo == 0 ? first.d.compareTo(second.d) : compareTo;
    }
}
