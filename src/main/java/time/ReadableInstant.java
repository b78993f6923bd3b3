/*
 * Declares an instant given as long milliseconds plus its Joda Chronology, comparable to other
 * instants.
 */
package time;

public interface ReadableInstant extends Comparable<ReadableInstant>
{
    long getMillis();

    org.joda.time.Chronology getChronology();
}
