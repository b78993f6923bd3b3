/*
 * Three-role callback whose payload is cast according to the interface it is called through. As a
 * listener event it reports release of an event info. As a success listener it delivers one value
 * to a create emitter. As a task continuation it either counts down a latch (mode 1) or turns a
 * registration reply bundle into a token or an IOException. The mode field only matters for then,
 * and a payload that does not match the role fails with ClassCastException.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import deferred.CreateDeferred;
import disposal.DisposalState;
import executors.ExecutorHolder;
import listeners.ListenerSet;
import reactive.DeferredEmitter;
import registration.RegistrationClient;
import resources.Disposable;
import tasks.Continuation;
import tasks.SuccessListener;
import tasks.Task;

public final class RegistrationTokenTask implements ListenerSet.Event, Continuation, SuccessListener {
    public final int mode;
    public final Object payload;

    public RegistrationTokenTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = (EventListener.EventInfo) payload;
        handler.onReleased(t);
    }

    @Override
    public void onSuccess(Object object) {
        CreateDeferred.Emitter emitter = (CreateDeferred.Emitter) (DeferredEmitter) payload;
        Object current = emitter.get();
        DisposalState terminated = DisposalState.DISPOSED;
        // delivers the value only if the emitter was not disposed yet
        if (current != terminated) {
            // getAndSet makes delivery atomic: if another call disposed the emitter between the
            // check above and this swap, the returned state is DISPOSED and nothing is sent.
            Disposable state = (Disposable) emitter.getAndSet(terminated);
            if (state != terminated) {
                try {
                    // A null value is not passed to onSuccess; downstream receives a
                    // NullPointerException through onError instead.
                    boolean nullValue = object == null;
                    if (nullValue) {
                        Throwable error = new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.");
                        emitter.downstream.onError(error);
                    } else {
                        emitter.downstream.onSuccess(object);
                    }
                } finally {
                    // The resource previously held in the slot is disposed after delivery even if
                    // the downstream call throws; a null slot means there is nothing to release.
                    if (state != null) {
                        state.dispose();
                    }
                }
            }
        }
        // onComplete runs on every path, including when the value was dropped because the emitter
        // was already disposed.
        emitter.onComplete();
    }

    @Override
    public Object then(Task result) throws Exception {
        // mode 1 only releases the latch; any other mode reads the registration reply
        switch (mode) {
            case 1: {
                CountDownLatch latch = (CountDownLatch) payload;
                ExecutorService executor = ExecutorHolder.executor;
                latch.countDown();
                return null;
            }
            default: {
                RegistrationClient impl = (RegistrationClient) payload;
                Objects.requireNonNull(impl);
                Bundle response = (Bundle) result.getResult(IOException.class);
                // A missing reply bundle is reported as SERVICE_NOT_AVAILABLE.
                if (response == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String id = response.getString("registration_id");
                // Without a registration_id the reply is checked in order. An "unregistered" value
                // is returned as the result, error "RST" becomes INSTANCE_ID_RESET, any other
                // error string becomes the exception message, and a reply with none of these is
                // SERVICE_NOT_AVAILABLE. For example, error="X" with no id throws
                // IOException("X").
                if (id == null) {
                    String token = response.getString("unregistered");
                    if (token != null) {
                        return token;
                    }
                    String code = response.getString("error");
                    boolean reset = "RST".equals(code);
                    if (reset) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (code != null) {
                        throw new IOException(code);
                    }
                    response.toString();
                    Throwable cause = new Throwable();
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                return id;
            }
        }
    }
}
