package time;

/**
 * A fixed zone with no offset: every offset query returns 0, and both instant conversions return
 * their input unchanged.
 */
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
        // Every UtcZone instance equals every other.
        return object instanceof UtcZone;
    }

    @Override
    public String f(long instant)
    {
        return "UTC";
    }

    @Override
    public int h(long instant)
    {
        return 0;
    }

    @Override
    public int hashCode()
    {
        return A.hashCode();
    }

    @Override
    public int i(long instant)
    {
        return 0;
    }

    @Override
    public int k(long instant)
    {
        return 0;
    }

    @Override
    public boolean l()
    {
        return true;
    }

    @Override
    public long m(long instant)
    {
        return instant;
    }

    @Override
    public long o(long instant)
    {
        return instant;
    }
}
