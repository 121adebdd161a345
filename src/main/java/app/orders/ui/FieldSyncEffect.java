/*
 * Copies four values from the current StoreData into four Compose states when run as a coroutine
 * body: the selected sort option text, the selected group option text and the two ascending flags,
 * in that order. invokeSuspend reads storeState again before each write. create builds a fresh
 * instance over the same five states, and invoke runs that instance at once with Unit. The body
 * never suspends, so the copy is finished when invoke returns.
 */
package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;

public final class FieldSyncEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final State storeState;
   public final MutableState sortOptionState;
   public final MutableState groupOptionState;
   public final MutableState sortAscendingState;
   public final MutableState groupAscendingState;

   /**
    * super(2, completion) declares a two-argument lambda, matching Function2's scope and
    * continuation arguments. The states are held by reference, so the writes land in the caller's
    * states.
    */
   public FieldSyncEffect(State storeState, MutableState sortOptionState, MutableState groupOptionState, MutableState sortAscendingState, MutableState groupAscendingState, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.storeState = storeState;
      this.sortOptionState = sortOptionState;
      this.groupOptionState = groupOptionState;
      this.sortAscendingState = sortAscendingState;
      this.groupAscendingState = groupAscendingState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value throws here, before any of the four states is written.
      kotlin.ResultKt.throwOnFailure(result);
      MutableState target = this.sortOptionState;
      // The cast assumes storeState holds StoreData. A null value throws on this first read,
      // leaving all four states unchanged.
      String text = ((StoreData)this.storeState.getValue()).getSelectedSortOptionMain();
      target.setValue(text);
      target = this.groupOptionState;
      text = ((StoreData)this.storeState.getValue()).getSelectedGroupOptionMain();
      target.setValue(text);
      target = this.sortAscendingState;
      // The flag is copied without unboxing, so the state holds whatever the getter returns, null
      // included.
      Boolean flag = ((StoreData)this.storeState.getValue()).getSortAscendingMain();
      target.setValue(flag);
      target = this.groupAscendingState;
      flag = ((StoreData)this.storeState.getValue()).getGroupAscendingMain();
      target.setValue(flag);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // Each create gives a new instance, so separate runs share no coroutine state but do write
      // the same target states.
      kotlin.coroutines.Continuation continuation = new FieldSyncEffect(this.storeState, this.sortOptionState, this.groupOptionState, this.sortAscendingState, this.groupAscendingState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The casts require a CoroutineScope and a Continuation. invokeSuspend is then called
      // directly on the new instance, and Unit is returned whatever the body did.
      FieldSyncEffect effect = (FieldSyncEffect)this.create((kotlinx.coroutines.CoroutineScope)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }
}
