/*
 * Sets a Boolean Compose state from the current StoreData's end date using ViewUtilsCompat. create
 * copies the two captured states into a new instance, and invoke runs that instance at once with
 * Unit.
 */
package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;

public final class FlagUpdateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final State storeState;
   public final MutableState flagState;

   /**
    * Here the continuation comes first, unlike the other effects in this package; create passes
    * its arguments in this same order.
    */
   public FlagUpdateEffect(kotlin.coroutines.Continuation completion, MutableState flagState, State storeState) {
      super(2, completion);
      this.flagState = flagState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value throws here, so flagState keeps its previous value.
      kotlin.ResultKt.throwOnFailure(result);
      // The flag is whether the store's endDate is still ahead; a null store value throws before
      // flagState changes.
      Boolean flag = app.ui.compat.ViewUtilsCompat.Companion.isDateInFuture(((StoreData)this.storeState.getValue()).getEndDate());
      this.flagState.setValue(flag);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The new instance shares flagState and storeState with this one, so whichever copy runs
      // writes the same state.
      kotlin.coroutines.Continuation continuation = new FlagUpdateEffect(completion, this.flagState, this.storeState);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Runs the body synchronously and returns Unit, not the flag it computed.
      FlagUpdateEffect effect = (FlagUpdateEffect)this.create((kotlinx.coroutines.CoroutineScope)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }
}
