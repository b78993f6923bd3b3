/*
 * Turns measurement calls into binder transactions on a remote service, with one fixed transaction
 * code per method. Each method gets a data parcel from the base proxy and writes its arguments in
 * a set order. One-way calls hand the parcel to sendTransaction and read nothing back. Queries
 * call transactForReply, decode a typed list, a byte array or a string from the reply, and recycle
 * the reply before returning. The codes and the write order form the wire contract with the
 * service, so changing either breaks decoding on the remote side.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import common.BaseProxy;
import common.ParcelHelper;

/**
 * Binder proxy for the measurement service.
 */
public final class MeasurementServiceProxy extends BaseProxy
        implements MeasurementService
{

    public MeasurementServiceProxy(final IBinder binder)
    {
        // The descriptor string passed to the base proxy names the remote interface this proxy
        // addresses.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void uploadBatches(final ClientInfo params) {
        // This pattern is shared by the one-way methods: get a parcel, write the arguments, then
        // send under a fixed code (20 here) without reading a reply.
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(20, dataParcel);
    }

    @Override
    public final void resetData(final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(6, dataParcel);
    }

    @Override
    public final void setDefaultEventParameters(final Bundle bundle, final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        // The bundle is written before the client info. The remote side reads fields in write
        // order, so swapping these lines would corrupt the call.
        ParcelHelper.writeParcelable(dataParcel, bundle);
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(19, dataParcel);
    }

    @Override
    public final void logEventAt(final long timestamp, final String s, final String s2, final String s3) {
        final Parcel dataParcel = this.obtainParcel();
        // The layout for code 10 is the long timestamp, then the three strings in parameter order.
        // Any of the strings may be null, since writeString accepts null.
        dataParcel.writeLong(timestamp);
        dataParcel.writeString(s);
        dataParcel.writeString(s2);
        dataParcel.writeString(s3);
        this.sendTransaction(10, dataParcel);
    }

    @Override
    public final void unregisterApp(final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(4, dataParcel);
    }

    @Override
    public final void logEventBatch(final EventData d, final ClientInfo clientInfo) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, d);
        ParcelHelper.writeParcelable(dataParcel, clientInfo);
        this.sendTransaction(1, dataParcel);
    }

    @Override
    public final void startSession(final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(18, dataParcel);
    }

    /**
     * The first argument is not sent; null is written in its place.
     */
    @Override
    public final List getUserProperties(final String s, final String s2, final String s3, final boolean b) {
        final Parcel dataParcel = this.obtainParcel();
        dataParcel.writeString(null);
        dataParcel.writeString(s2);
        dataParcel.writeString(s3);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The flag is sent as an int after the two strings: 1 for true, 0 for false.
        dataParcel.writeInt(b ? 1 : 0);
        // Waits for the reply under code 15 and builds the list from it. The reply is recycled
        // only after that, because a recycled parcel must not be read.
        final Parcel parcel = this.transactForReply(15, dataParcel);
        // Parcel.createTypedArrayList returns null when the reply's element count is negative, so
        // callers can get null as well as an empty list.
        final ArrayList typedArrayList = parcel.createTypedArrayList(EventParcel.CREATOR);
        parcel.recycle();
        return typedArrayList;
    }

    @Override
    public final byte[] getSerializedEvent(final EventData eventData, final String s) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, eventData);
        dataParcel.writeString(s);
        final Parcel parcel = this.transactForReply(9, dataParcel);
        // createByteArray likewise returns null for a negative length, so a null result means the
        // service sent no array.
        final byte[] byteArray = parcel.createByteArray();
        parcel.recycle();
        return byteArray;
    }

    @Override
    public final List getUserPropertiesByOrigin(final String s, final String s2, final boolean b, final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        dataParcel.writeString(s);
        dataParcel.writeString(s2);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // Here the flag sits between the strings and the client info, which is a different order
        // from getUserProperties.
        dataParcel.writeInt(b ? 1 : 0);
        ParcelHelper.writeParcelable(dataParcel, params);
        final Parcel parcel = this.transactForReply(14, dataParcel);
        final ArrayList typedArrayList = parcel.createTypedArrayList(EventParcel.CREATOR);
        parcel.recycle();
        return typedArrayList;
    }

    @Override
    public final void registerListener(final EventParcel conditionalUserPropertyParcel, final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        // Both parcelables are written with ParcelHelper in argument order and sent one-way under
        // code 2.
        ParcelHelper.writeParcelable(dataParcel, conditionalUserPropertyParcel);
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(2, dataParcel);
    }

    @Override
    public final void registerTrigger(final ConditionalUserPropertyParcel conditionalUserPropertyParcel, final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, conditionalUserPropertyParcel);
        ParcelHelper.writeParcelable(dataParcel, params);
        this.sendTransaction(12, dataParcel);
    }

    @Override
    public final List getSessionData(final ClientInfo params, final boolean b) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        // Here the client info comes first and the flag after it, under code 7.
        dataParcel.writeInt(b ? 1 : 0);
        final Parcel parcel = this.transactForReply(7, dataParcel);
        final ArrayList typedArrayList = parcel.createTypedArrayList(EventParcel.CREATOR);
        parcel.recycle();
        return typedArrayList;
    }

    /**
     * The first argument is not sent; null is written in its place.
     */
    @Override
    public final List getConditionalUserPropertiesByOrigin(final String s, final String s2, final String s3) {
        final Parcel dataParcel = this.obtainParcel();
        dataParcel.writeString(null);
        dataParcel.writeString(s2);
        dataParcel.writeString(s3);
        final Parcel parcel = this.transactForReply(17, dataParcel);
        // Unlike the user-property queries, these replies are decoded with
        // ConditionalUserPropertyParcel.CREATOR.
        final ArrayList typedArrayList = parcel.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        parcel.recycle();
        return typedArrayList;
    }

    @Override
    public final List getConditionalUserProperties(final String s, final String s2, final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        dataParcel.writeString(s);
        dataParcel.writeString(s2);
        ParcelHelper.writeParcelable(dataParcel, params);
        final Parcel parcel = this.transactForReply(16, dataParcel);
        final ArrayList typedArrayList = parcel.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        parcel.recycle();
        return typedArrayList;
    }

    @Override
    public final String getAppInstanceId(final ClientInfo params) {
        final Parcel dataParcel = this.obtainParcel();
        ParcelHelper.writeParcelable(dataParcel, params);
        final Parcel parcel = this.transactForReply(11, dataParcel);
        // The reply holds a single string, which may be null if the service wrote none.
        final String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
