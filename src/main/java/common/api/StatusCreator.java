/*
 * Rebuilds a Status from a parcel. It reads the object header to get the end offset, then reads
 * tagged fields in any order until that offset, skipping ids it does not know, and finally checks
 * that reading stopped exactly at the end.
 */
package common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import oa.ConnectionResult;

import sa.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int. Ids 1 and 1000 are ints, 2 is a
            // string, 3 a PendingIntent and 4 a ConnectionResult, and each stays 0 or null if
            // absent.
            switch ((char) readInt) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, r);
        // Field 1000 feeds the first constructor argument and field 1 the second.
        return new Status(i, i2, str, pendingIntent, connectionResult);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
