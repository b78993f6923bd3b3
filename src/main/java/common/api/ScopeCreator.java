/*
 * Rebuilds a Scope from a parcel by reading tagged fields until the end offset given by the object
 * header; unknown fields are skipped, so extra fields do not break reading.
 */
package common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import sa.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r0 = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < r0) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int give the field id: field 1 is read as the int and
            // field 2 as the string, and absent fields stay 0 and null.
            char s = (char) readInt;
            if (s == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (s != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, r0);
        return new Scope(i, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
