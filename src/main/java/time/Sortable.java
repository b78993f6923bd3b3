/*
 * Marker interface for types comparable only with other Sortable values.
 */
package time;

public interface Sortable extends Comparable<Sortable>
{
}
