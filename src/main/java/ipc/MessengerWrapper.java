/*
 * Pairs two untyped objects whose meaning depends on the method called: each interface method
 * casts them to the types it needs, so an instance works only with the methods matching how it was
 * built, and others throw ClassCastException. The binder constructor wraps an IBinder as a
 * platform Messenger or a MessengerCompat by its interface descriptor; the other methods send two
 * strings to a target, report a loaded validator to a web view bridge, or wrap a byte array
 * together with a result or stream from a provider.
 */
package ipc;

import common.ByteArrayInput;
import common.ByteStreamFactory;
import common.ByteStreamInput;
import common.ByteStreamResult;
import common.Deliverable;
import common.MessageTarget;
import common.ProvidedResult;
import common.ResultProvider;
import common.StreamFactory;
import common.StreamProvider;
import common.StreamResult;
import common.StreamResultImpl;
import common.ValidatorListener;
import common.ValueHolder;
import common.WebViewBridge;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import dispatch.IndexedDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MessengerWrapper implements ResultProvider, StreamProvider, ValidatorListener, Deliverable {
    public final Object primary;
    public final Object secondary;

    public MessengerWrapper() {
        this.primary = new ValueHolder();
        this.secondary = new IndexedDispatcher(this.primary, 9);
    }

    /**
     * Exactly one of the two fields ends up non-null for a known descriptor; any other descriptor,
     * including null, ends in RemoteException.
     */
    public MessengerWrapper(IBinder binder) throws RemoteException {
        String str = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(str)) {
            this.primary = new Messenger(binder);
            this.secondary = null;
            return;
        }
        if ("com.google.android.gms.iid.IMessengerCompat".equals(str)) {
            this.secondary = new MessengerCompat(binder);
            this.primary = null;
            return;
        }
        String descriptor = String.valueOf(str);
        if (descriptor.length() != 0) {
            // The message is built but not used.
            "Invalid interface descriptor: ".concat(descriptor);
        }
        throw new RemoteException();
    }

    @Override // common.Deliverable
    public final void deliver(Object obj) {
        // Expects both fields to hold strings and passes them in that order to the target's send.
        String str = (String) this.primary;
        String str2 = (String) this.secondary;
        ((MessageTarget) obj).send(str, str2);
    }

    @Override // common.ValidatorListener
    public final void onValidatorLoaded(boolean z) {
        WebViewBridge webViewBridge = (WebViewBridge) this.primary;
        Map map = (Map) this.secondary;
        Objects.requireNonNull(webViewBridge);
        Map hashMap = new HashMap();
        hashMap.put("messageType", "validatorHtmlLoaded");
        // The id is copied from the map held in the second field; if that map has no id, null is
        // sent.
        hashMap.put("id", (String) map.get("id"));
        webViewBridge.bridge.send("sendMessageToNativeJs", hashMap);
    }

    public MessengerWrapper(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // common.ResultProvider
    public final ProvidedResult getResult() {
        ResultProvider resultProvider = (ResultProvider) this.primary;
        byte[] bArr = (byte[]) this.secondary;
        int i = ByteStreamFactory.BUFFER_SIZE;
        ProvidedResult result = resultProvider.getResult();
        // The array's length is passed along with the wrapped array and the provider's fresh
        // result, so a null array fails here.
        return new ByteStreamResult(new ByteArrayInput(bArr), bArr.length, result);
    }

    @Override // common.StreamProvider
    public final StreamResult openStream() {
        StreamProvider streamProvider = (StreamProvider) this.primary;
        byte[] bArr = (byte[]) this.secondary;
        int i = StreamFactory.BUFFER_SIZE;
        StreamResult openStream = streamProvider.openStream();
        return new StreamResultImpl(new ByteStreamInput(bArr), bArr.length, openStream);
    }
}
