/*
 * One class serving three unrelated roles chosen by constructor. It parses 4-byte program entries
 * and registers a reader per new PID on an a5_2 reader, builds string-keyed entries from a
 * template, and unregisters a broadcast receiver. Handler and payload hold different types in each
 * role and every method casts them, so a method only works on an instance built by the matching
 * constructor.
 */
package billing;

import ab.a5_2;
import ab.d5_2;
import ab.k11;
import ab.kc_2;
import ab.s51;
import ab.t4_2;
import ab.u01;
import ab.u4_2;
import ab.uq2;
import ab.wq0;
import ab.z4_2;

import android.content.Context;

import hb.d4_2;

public final class PatSectionHandler implements t4_2, wq0, hb.a0_2 {
    public final Object handler;
    public final Object payload;

    public PatSectionHandler(a5_2 stream) {
        this.handler = stream;
        // A 4-byte scratch buffer that is refilled for every table entry, one entry at a time.
        this.payload = new u01(new byte[4], 4);
    }

    public PatSectionHandler(Object payload, Object handler) {
        this.payload = payload;
        this.handler = handler;
    }

    @Override
    public void a(k11 data) {
        // The section is ignored unless the first byte read is zero and the high bit (128) of the
        // next byte is set.
        if (data.n() != 0) {
            return;
        }
        int n = data.n();
        if ((n & 128) == 0) {
            return;
        }
        data.g(6);
        // The value of h() divided by four gives the entry count, e.g. 12 gives 3 entries, and any
        // remainder of 1 to 3 is ignored.
        int entryCount = data.h() / 4;
        for (int i = 0; i < entryCount; i++) {
            // Each entry: 16-bit program number, 3 reserved bits, 13-bit PID.
            data.a((u01) payload, 4);
            int programNumber = ((u01) payload).c(16);
            ((u01) payload).h(3);
            // Entries with program number 0 skip their 13-bit field and register nothing.
            if (programNumber == 0) {
                ((u01) payload).h(13);
            } else {
                int pid = ((u01) payload).c(13);
                // A PID already present in e keeps its existing reader, so duplicates are not
                // replaced, and k counts only the readers actually added.
                if (((a5_2) handler).e.get(pid) == null) {
                    a5_2 tsPacketReader = (a5_2) handler;
                    tsPacketReader.e.put(pid, new u4_2(new z4_2(tsPacketReader, pid)));
                    ((a5_2) handler).k++;
                }
            }
        }
        ((a5_2) handler).e.remove(0);
    }

    @Override
    public void b(s51 timestamps, uq2 output, d5_2 trackIds) { }

    @Override
    public d4_2 c(hb.n_2 entryValue) {
        // Works on the object returned by the template's a(), sets the value under the handler
        // string and marks that key true in its map d.
        d4_2 template = (d4_2) payload;
        d4_2 entry = template.a();
        String str = (String) this.handler;
        entry.e(str, entryValue);
        entry.d.put(str, Boolean.TRUE);
        return entry;
    }

    @Override
    public void d(Object obj) {
        // Passes the payload and handler strings, in that order, to z on the given kc_2.
        String str = (String) payload;
        String str2 = (String) handler;
        kc_2 target = (kc_2) obj;
        target.z(str, str2);
    }

    public PatSectionHandler(Context context, PurchaseListener purchaseListener, ReceiverCallbacks receiverCallbacks) {
        this.payload = context;
        this.handler = new RemoveObjectViewModel(this, purchaseListener, receiverCallbacks);
    }
    public void stopReceiver() {
        RemoveObjectViewModel removeObjectViewModel = (RemoveObjectViewModel) handler;
        Context context = (Context) payload;
        // Unregisters only while the c flag says a receiver is registered, then clears the flag,
        // so a second call does nothing.
        if (removeObjectViewModel.c) {
            context.unregisterReceiver((RemoveObjectViewModel) removeObjectViewModel.d.handler);
            removeObjectViewModel.c = false;
            return;
        }
        int ignored = ib.i.a;
    }

}
