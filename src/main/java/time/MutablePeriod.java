/*
 * Adds write access to ReadablePeriod: a setter per field from years to millis, setValue by
 * position, setPeriod taking another period, and clear.
 */
package time;

public interface MutablePeriod extends ReadablePeriod
{
    void setYears(int years);

    void setMonths(int months);

    void clear();

    void setWeeks(int weeks);

    void setDays(int days);

    void setPeriod(ReadablePeriod period);

    void setHours(int v);

    void setMinutes(int v);

    void setValue(int index, int value);

    void setSeconds(int v);

    void setMillis(int v);
}
