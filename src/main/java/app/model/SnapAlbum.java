/*
 * Value type for a photo album: id, display name, optional thumbnail Uri and image count, with
 * field-by-field equality, hashing and a readable toString.
 */
package app.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SnapAlbum {
    public final String id;
    public final String name;
    public final Uri thumbnailUri;
    public final int imageCount;

    public SnapAlbum(String id, String name, Uri thumbnailUri, int imageCount) {
        this.id = id;
        this.name = name;
        this.thumbnailUri = thumbnailUri;
        this.imageCount = imageCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnapAlbum)) {
            return false;
        }
        SnapAlbum other = (SnapAlbum) o;
        // areEqual is null-safe, so equals tolerates null in every field.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnailUri, other.thumbnailUri)) {
            return false;
        }
        return imageCount == other.imageCount;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences id and name, so both must be non-null for hashing, while a null
        // thumbnail adds 0. The result is ((id * 31 + name) * 31 + thumb) * 31 + count.
        int i = this.id.hashCode() * 31;
        int i1 = (this.name.hashCode() + i) * 31;
        Uri thumbnailUri = this.thumbnailUri;
        int i2 = (i1 + (thumbnailUri == null ? 0 : thumbnailUri.hashCode())) * 31;
        return Integer.hashCode(imageCount) + i2;
    }

    @Override
    public String toString() {
        return new StringBuilder("SnapAlbum(id=").append(id).append(", name=").append(name)
                .append(", thumbnailUri=").append(thumbnailUri).append(", imageCount=").append(imageCount)
                .append(')').toString();
    }
}
