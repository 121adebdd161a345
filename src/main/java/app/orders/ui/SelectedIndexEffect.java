/*
 * Writes the int returned by HomeScreenKtKt.countTodayOrdersForStore into indexState. The inputs
 * are the current store's id and the current order list. StateSyncEffect launches this effect in a
 * scope, while its own invoke runs a fresh copy at once.
 */
package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.home.HomeScreenKtKt;
import app.model.settings.StoreData;

import java.util.List;

public final class SelectedIndexEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final MutableState indexState;
   public final State ordersState;
   public final State storeState;

   public SelectedIndexEffect(State ordersState, State storeState, MutableState indexState, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.indexState = indexState;
      this.ordersState = ordersState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The raw cast accepts any List. A non-List value throws ClassCastException before
      // indexState changes.
      List orders = (List)this.ordersState.getValue();
      // A null store value throws on getId() here, leaving indexState as it was.
      int filteredOrders = HomeScreenKtKt.countTodayOrdersForStore(((StoreData)this.storeState.getValue()).getId(), orders);
      // The count is stored as returned, with no clamping or fallback. For example, a result of 0
      // sets indexState to 0.
      Integer index = new Integer(filteredOrders);
      this.indexState.setValue(index);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The constructor takes orders, store, then index, which differs from the field order above.
      kotlin.coroutines.Continuation continuation = new SelectedIndexEffect(this.ordersState, this.storeState, this.indexState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // invokeSuspend is called directly on the new copy, so the index is written before this
      // returns.
      SelectedIndexEffect effect = (SelectedIndexEffect)this.create((kotlinx.coroutines.CoroutineScope)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }
}
