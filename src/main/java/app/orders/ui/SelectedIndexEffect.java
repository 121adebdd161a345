package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.home.HomeScreenKt;
import app.model.settings.StoreData;

import java.util.List;

/**
 * Sets indexState to the number of today's orders for the current store, e.g. 3 matching orders
 * give 3.
 */
public final class SelectedIndexEffect extends L1.j_2 implements S1.e_2 {
   public final MutableState indexState;
   public final State ordersState;
   public final State storeState;

   public SelectedIndexEffect(State ordersState, State storeState, MutableState indexState, J1.d_2 completion) {
      super(2, completion);
      this.indexState = indexState;
      this.ordersState = ordersState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      K1.a_2 suspended = K1.a_2.COROUTINE_SUSPENDED;
      a.a_2.Z(result);
      List orders = (List)this.ordersState.getValue();
      // A null store value throws here, before indexState changes.
      int filteredOrders = HomeScreenKt.countTodayOrdersForStore(((StoreData)this.storeState.getValue()).id, orders);
      Integer index = new Integer(filteredOrders);
      this.indexState.setValue(index);
      return F1.l_2.a;
   }

   @Override
   public final J1.d_2 create(Object value, J1.d_2 completion) {
      // The value argument is ignored; each run gets a new copy with the same states.
      J1.d_2 continuation = new SelectedIndexEffect(this.ordersState, this.storeState, this.indexState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SelectedIndexEffect effect = (SelectedIndexEffect)this.create((d2.A_2)p1, (J1.d_2)p2);
      F1.l_2 unit = F1.l_2.a;
      // The body never suspends, so invoke always returns Unit.
      effect.invokeSuspend(unit);
      return unit;
   }
}
