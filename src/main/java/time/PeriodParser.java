/*
 * Records which duration fields a period type holds and where each sits in a period's value array.
 * standard() lazily builds and caches the eight-field type from years to millis, with identity
 * indices. getValue maps a field position through indices to a stored value, and indexOf finds a
 * field's position. Two types are equal when their field arrays match, whatever their names or
 * indices.
 */
package time;

import org.joda.time.DurationFieldType;
import org.joda.time.base.BasePeriod;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class PeriodParser implements Serializable
{
    public static PeriodParser standard;

    private static final HashMap<String, PeriodParser> cInstances = new HashMap<>(32);

    public static int yearIndex = 1;
    public static int monthIndex = 2;
    public static int weekIndex = 3;
    public static int dayIndex = 4;
    public static int hourIndex = 5;

    public final DurationFieldType[] fieldTypes;
    /**
     * Maps a field position to the slot in the period's stored values, or to -1 when this type
     * lacks that field.
     */
    public final int[] indices;
    public final String name;

    public PeriodParser(String name, DurationFieldType[] fieldTypes, int[] indices)
    {
        this.name = name;
        this.fieldTypes = fieldTypes;
        this.indices = indices;
    }

    public static PeriodParser standard()
    {
        PeriodParser standard = PeriodParser.standard;
        // The first call builds and stores the type; later calls return the stored instance.
        if (standard == null)
        {
            standard = new PeriodParser("Standard",
                new DurationFieldType[]{DurationFieldType.years(),DurationFieldType.months(), DurationFieldType.weeks(), DurationFieldType.days(),
                    DurationFieldType.hours(),DurationFieldType.minutes(), DurationFieldType.seconds(), DurationFieldType.millis()},
                new int[]{0, 1, 2, 3, 4, 5, 6, 7});

            PeriodParser.standard = standard;
        }

        return standard;
    }

    public int getValue(ReadablePeriod period, int index)
    {
        int intIndex = indices[index];

        // Example: with the standard type, index 3 maps to slot 3 and reads period.getValue(3). A
        // -1 entry yields 0 without touching the period; otherwise the period must be a Joda
        // BasePeriod, or the cast throws.
        return intIndex == -1 ? 0 : ((BasePeriod) period).getValue(intIndex);
    }

    public int indexOf(DurationFieldType fieldType)
    {
        for (int i = 0, isize = fieldTypes.length; i < isize; i++)
        {
            // Compares by reference, so only the exact DurationFieldType instance stored here
            // matches.
            if (fieldTypes[i] == fieldType)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object periodType)
    {
        if (this == periodType)
        {
            return true;
        }

        if (!(periodType instanceof PeriodParser))
        {
            return false;
        }

        PeriodParser other = (PeriodParser) periodType;

        return Arrays.equals(fieldTypes, other.fieldTypes);
    }

    @Override
    public int hashCode()
    {
        int total = 0;

        for (int i = 0, isize = fieldTypes.length; i < isize; i++)
        {
            // A plain sum ignores order, yet it stays consistent with equals, since equal arrays
            // always give equal sums.
            total += fieldTypes[i].hashCode();
        }

        return total;
    }

    @Override
    public String toString()
    {
        // Example: the standard type prints as PeriodType[Standard].
        return "PeriodType[" + name + "]";
    }
}
