/*
 * Rebuilds a ClientInfo from a parcel laid out field by field in the safeparcel format. Each field
 * starts with an int header whose id picks the local to fill. Absent fields keep the defaults set
 * before the loop, and ids with no case are skipped. After the end check, the locals are passed to
 * the ClientInfo constructor in its positional order.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class RecordParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's fields end, which
        // bounds the loop below.
        int end = ParcelReader.validateObjectHeader(parcel);

        // Defaults for fields the parcel leaves out: empty strings for category and field9, true
        // for useTrimmedRequest and flag16, zero for the other numbers, and null for the other
        // strings, the list and nullableFlag.
        String category = "";
        String field9 = "";
        boolean useTrimmedRequest = true;
        boolean flag16 = true;
        boolean someFlag = false;
        int field15 = 0;
        boolean flag18 = false;

        long timestamp1 = 0;
        long timestamp2 = 0;
        long timestamp3 = 0;
        long timestamp4 = 0;
        long timestamp5 = 0;

        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;

        String field6 = null;

        String field7 = null;

        String field10 = null;

        Boolean nullableFlag = null;
        ArrayList<String> list = null;

        String field12 = null;

        String field13 = null;

        // Field 11 falls back to Integer.MIN_VALUE when absent, not to zero.
        long field17 = -2147483648L;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id; a header of 0x00080006, for
            // example, selects field 6.
            int field = (char) header;

            switch (field) {
                case 2:
                    field2 = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    timestamp1 = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    timestamp2 = ParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    field6 = ParcelReader.createString(parcel, header);
                    break;
                case 9:
                    useTrimmedRequest = ParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    someFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field17 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    field7 = ParcelReader.createString(parcel, header);
                    break;
                case 13:
                    timestamp3 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    timestamp4 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    flag18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    field10 = ParcelReader.createString(parcel, header);
                    break;
                case 21: {
                    // Optional boolean: a zero size means the value is absent
                    int length = ParcelReader.readSize(parcel, header);
                    if (length == 0) {
                        nullableFlag = null;
                    } else {
                        // A present value is size-checked against 4, and then any non-zero int
                        // reads as true.
                        ParcelReader.ensureSize(parcel, header, length, 4);
                        nullableFlag = parcel.readInt() != 0;
                    }
                    break;
                }
                case 22:
                    timestamp5 = ParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    list = ParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    field12 = ParcelReader.createString(parcel, header);
                    break;
                case 25:
                    category = ParcelReader.createString(parcel, header);
                    break;
                case 26:
                    field9 = ParcelReader.createString(parcel, header);
                    break;
                case 27:
                    field13 = ParcelReader.createString(parcel, header);
                    break;
                // Ids with no case, such as 1, 17 and 20, are skipped past instead of read, so the
                // fields after them are still read from the right position.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Runs after the loop, so it checks the final read position against the end returned at
        // the start.
        ParcelReader.ensureAtEnd(parcel, end);

        // The arguments follow the constructor's order, not the id order: field17 from id 11 goes
        // tenth, and category and field9 from ids 25 and 26 come near the end.
        return new ClientInfo(
            field2,
            field3,
            field4,
            field5,
            timestamp1,
            timestamp2,
            field6,
            useTrimmedRequest,
            someFlag,
            field17,
            field7,
            timestamp3,
            timestamp4,
            field15,
            flag16,
            flag18,
            field10,
            nullableFlag,
            timestamp5,
            list,
            field12,
            category,
            field9,
            field13
        );
    }

    /**
     * Lets Android allocate typed ClientInfo arrays when it unparcels several of them.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ClientInfo[size];
    }
}
