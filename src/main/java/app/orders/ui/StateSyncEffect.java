package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Hands a new SelectedIndexEffect to d2.C_2.v with this scope instead of updating the index
 * inline.
 */
public final class StateSyncEffect extends L1.j_2 implements S1.e_2 {
   public final d2.A_2 scope;
   public final MutableState indexState;
   public final State ordersState;
   public final State storeState;

   public StateSyncEffect(d2.A_2 scope, MutableState indexState, State ordersState, State storeState, J1.d_2 completion) {
      super(2, completion);
      this.scope = scope;
      this.indexState = indexState;
      this.ordersState = ordersState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      K1.a_2 suspended = K1.a_2.COROUTINE_SUSPENDED;
      a.a_2.Z(result);
      MutableState index = this.indexState;
      State orders = this.ordersState;
      State store = this.storeState;
      // A null completion is passed, so the child is not tied to this effect's continuation.
      SelectedIndexEffect effect = new SelectedIndexEffect(orders, store, index, null);
      d2.C_2.v(this.scope, null, 0, effect, 3);
      return F1.l_2.a;
   }

   @Override
   public final J1.d_2 create(Object value, J1.d_2 completion) {
      // Copies keep the same scope and states, so every run launches against one scope.
      J1.d_2 continuation = new StateSyncEffect(this.scope, this.indexState, this.ordersState, this.storeState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      StateSyncEffect effect = (StateSyncEffect)this.create((d2.A_2)p1, (J1.d_2)p2);
      F1.l_2 unit = F1.l_2.a;
      // The body returns straight after d2.C_2.v, with Unit as the result.
      effect.invokeSuspend(unit);
      return unit;
   }
}
