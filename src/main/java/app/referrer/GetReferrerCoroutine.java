package app.referrer;

import bj.p;

import com.android.installreferrer.api.InstallReferrerClient;

import pi.l_2;

import ixvelio.app.remove.IxveLioApplication;

import ti.d_2;

import vi.e_2;
import vi.h_2;

// Opens the install referrer connection; the result is handled by ReferrerStateListener.
@e_2(c = "ixvelio.app.remove.IxveLioApplication$getAndSaveReferrer$1", f = "IxveLioApplication.kt", l = {}, m = "invokeSuspend")
public final class GetReferrerCoroutine extends h_2 implements p {

   // Set once in the constructor; every coroutine copy made by m or o reuses the same application.
   public final IxveLioApplication application;

   public GetReferrerCoroutine(IxveLioApplication application, d_2<? super GetReferrerCoroutine> continuation) {
      super(2, (d_2) continuation);
      this.application = application;
   }

   @Override
   public Object m(Object scope, Object continuation) {
      GetReferrerCoroutine coroutine = new GetReferrerCoroutine(this.application, (d_2) continuation);
      l_2 unit = l_2.a;
      coroutine.r(unit);
      return unit;
   }

   @Override
   public final d_2<l_2> o(Object value, d_2<?> continuation) {
      return (d_2<l_2>) (d_2) new GetReferrerCoroutine(this.application, (d_2) continuation);
   }

   @Override
   public final Object r(Object result) {
      // Rethrows if the resumed result carries a failure, so a failed resume never reaches the
      // connection call.
      f7.d_2.f(result);
      IxveLioApplication application = this.application;
      InstallReferrerClient client = application.referrerClient;
      // A missing referrerClient throws instead of connecting; it must be assigned before this
      // coroutine runs.
      if (client == null) {
         z.d_2.B("referrerClient");
         throw null;
      }
      // Returns without waiting; the listener stores the referrer and closes the client later.
      client.startConnection(new ReferrerStateListener(application));
      return l_2.a;
   }
}
