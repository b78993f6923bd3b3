/*
 * Runs as a coroutine body that starts the application's install referrer connection and returns
 * without suspending. Storing the result and closing the connection are left to a listener. invoke
 * and create each build a fresh instance that carries the same application.
 */
package app.referrer;

import kotlin.jvm.functions.Function2;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Opens the install referrer connection; the result is handled by ReferrerStateListener.
@DebugMetadata(c = "ixvelio.app.remove.IxveLioApplication$getAndSaveReferrer$1", f = "IxveLioApplication.kt", l = {}, m = "invokeSuspend")
public final class GetReferrerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final IxveLioApplication application;

   public GetReferrerCoroutine(IxveLioApplication application, Continuation<? super GetReferrerCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.application = application;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // The new instance runs straight away with Unit as its resumed value, so this call never
      // suspends and always returns Unit.
      GetReferrerCoroutine coroutine = new GetReferrerCoroutine(this.application, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) new GetReferrerCoroutine(this.application, (Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed value holds a failure, so the connection starts only after a
      // successful resume.
      kotlin.ResultKt.throwOnFailure(result);
      IxveLioApplication application = this.application;
      InstallReferrerClient client = application.referrerClient;
      if (client == null) {
         // The application's client must be set before this runs; otherwise an
         // uninitialized-property exception is thrown.
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
         throw null;
      }
      // startConnection returns before the service answers, and the listener's callbacks receive
      // the outcome later.
      client.startConnection(new ReferrerStateListener(application));
      return Unit.INSTANCE;
   }
}
