/*
 * Joda time zone fixed at UTC: every offset is zero, the name key is always "UTC", and there are
 * no transitions, so both transition methods return the instant they are given. All UtcZone
 * instances are equal and share the hash of the "UTC" ID.
 */
package time;

import org.joda.time.DateTimeZone;

public final class UtcZone extends DateTimeZone
{
    public static final DateTimeZone UTC = new UtcZone();

    public UtcZone()
    {
        super("UTC");
    }

    @Override
    public boolean equals(Object object)
    {
        return object instanceof UtcZone;
    }

    @Override
    public String getNameKey(long instant)
    {
        return "UTC";
    }

    @Override
    public int getOffset(long instant)
    {
        return 0;
    }

    @Override
    public int hashCode()
    {
        return getID().hashCode();
    }

    @Override
    public int getStandardOffset(long instant)
    {
        return 0;
    }

    @Override
    public int getOffsetFromLocal(long instant)
    {
        return 0;
    }

    @Override
    public boolean isFixed()
    {
        return true;
    }

    @Override
    public long nextTransition(long instant)
    {
        return instant;
    }

    @Override
    public long previousTransition(long instant)
    {
        return instant;
    }
}
