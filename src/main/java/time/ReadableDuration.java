/*
 * Declares a duration read as a long millisecond count and comparable to other durations.
 */
package time;

public interface ReadableDuration extends Comparable<ReadableDuration>
{
    long getMillis();
}
