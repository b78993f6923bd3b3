/*
 * Value type for one gallery image: its Uri plus optional date taken, display name, numeric id and
 * folder name. Equality and hashing cover all five fields.
 */
package app.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SnapImage {
    public final Uri uri;
    /**
     * Boxed Long, so a missing date can be null.
     */
    public final Long dateTaken;
    public final String displayName;
    /**
     * Also boxed, so an absent id is null rather than 0.
     */
    public final Long id;
    public final String folderName;

    public SnapImage(Uri uri, Long dateTaken, String displayName, Long id, String folderName) {
        this.uri = uri;
        this.dateTaken = dateTaken;
        this.displayName = displayName;
        this.id = id;
        this.folderName = folderName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnapImage)) {
            return false;
        }
        SnapImage other = (SnapImage) o;
        // Two images with the same Uri but a different date or name are not equal.
        if (!Intrinsics.areEqual(uri, other.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(dateTaken, other.dateTaken)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, other.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(folderName, other.folderName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // uri is dereferenced here, so it must be non-null for hashing, and every other null field
        // adds 0. The same 31-multiplier chain runs in declaration order.
        int i = uri.hashCode() * 31;
        Long dateTaken = this.dateTaken;
        int i1 = (i + (dateTaken == null ? 0 : dateTaken.hashCode())) * 31;
        String displayName = this.displayName;
        int i2 = (i1 + (displayName == null ? 0 : displayName.hashCode())) * 31;
        Long id = this.id;
        int i3 = (i2 + (id == null ? 0 : id.hashCode())) * 31;
        String folderName = this.folderName;
        return i3 + (folderName != null ? folderName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("SnapImage(uri=").append(uri).append(", dateTaken=").append(dateTaken)
                .append(", displayName=").append(displayName).append(", id=").append(id).append(", folderName=")
                .append(folderName).append(')').toString();
    }
}
