/*
 * Holds one conditional user property record and serializes it into a Parcel as a safe-parcel
 * object whose numbered fields run from 2 through 12. Objects come from the full constructor, from
 * copying another instance, or from CREATOR when Android rebuilds one from a Parcel. writeToParcel
 * writes the fields in id order between an opening header and finishObjectHeader.
 */
package app.measurement;

import common.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

public final class ConditionalUserPropertyParcel extends AbstractSafeParcelable {
    /**
     * Android locates this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new ConditionalUserPropertyParcelCreator();
    public String appId;
    public String origin;
    public EventParcel event;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public final EventData triggerEvent;
    public long timeToLive;
    public EventData expiredEvent;
    public final long triggerTimeout;
    public final EventData timedOutEvent;

    public ConditionalUserPropertyParcel(String str, String str2, EventParcel eventParcel, long j, boolean z, String str3, EventData eventData, long j2, EventData eventData2, long j3, EventData eventData3) {
        this.appId = str;
        this.origin = str2;
        this.event = eventParcel;
        this.creationTimestamp = j;
        this.active = z;
        this.triggerEventName = str3;
        this.triggerEvent = eventData;
        this.timeToLive = j2;
        this.expiredEvent = eventData2;
        this.triggerTimeout = j3;
        this.timedOutEvent = eventData3;
    }

    /**
     * The copy shares the same EventParcel and EventData objects with the source, so a change made
     * to one of them through either instance is seen through the other.
     */
    public ConditionalUserPropertyParcel(ConditionalUserPropertyParcel conditionalUserPropertyParcel) {
        this.appId = conditionalUserPropertyParcel.appId;
        this.origin = conditionalUserPropertyParcel.origin;
        this.event = conditionalUserPropertyParcel.event;
        this.creationTimestamp = conditionalUserPropertyParcel.creationTimestamp;
        this.active = conditionalUserPropertyParcel.active;
        this.triggerEventName = conditionalUserPropertyParcel.triggerEventName;
        this.triggerEvent = conditionalUserPropertyParcel.triggerEvent;
        this.timeToLive = conditionalUserPropertyParcel.timeToLive;
        this.expiredEvent = conditionalUserPropertyParcel.expiredEvent;
        this.triggerTimeout = conditionalUserPropertyParcel.triggerTimeout;
        this.timedOutEvent = conditionalUserPropertyParcel.timedOutEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to finishObjectHeader once the last field is written.
        int header = SafeParcelWriter.q(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.origin, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.event, i, false);
        // Longs and the boolean are written inline with a hand-built header: 524293 = 8 << 16 | 5,
        // an 8-byte field with id 5.
        long j = this.creationTimestamp;
        // Each field header packs (size << 16) | field id.
        parcel.writeInt(524293);
        parcel.writeLong(j);
        // The boolean is stored as a 4-byte int, 1 or 0, under 262150 = 4 << 16 | 6.
        int activeValue = this.active ? 1 : 0;
        parcel.writeInt(262150);
        parcel.writeInt(activeValue);
        SafeParcelWriter.writeString(parcel, 7, this.triggerEventName, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, i, false);
        long j2 = this.timeToLive;
        // 524297 = 8 << 16 | 9 marks timeToLive as an 8-byte field under id 9.
        parcel.writeInt(524297);
        parcel.writeLong(j2);
        SafeParcelWriter.writeParcelable(parcel, 10, this.expiredEvent, i, false);
        long j3 = this.triggerTimeout;
        // 524299 = 8 << 16 | 11 gives triggerTimeout 8 bytes under id 11.
        parcel.writeInt(524299);
        parcel.writeLong(j3);
        SafeParcelWriter.writeParcelable(parcel, 12, this.timedOutEvent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
