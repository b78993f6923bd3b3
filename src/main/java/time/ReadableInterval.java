/*
 * Declares an interval by its start and end as long millisecond values.
 */
package time;

public interface ReadableInterval
{
    long getStartMillis();

    long getEndMillis();
}
