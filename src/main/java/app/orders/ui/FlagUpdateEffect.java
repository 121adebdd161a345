package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;

public final class FlagUpdateEffect extends L1.j_2 implements S1.e_2 {
   public final State storeState;
   public final MutableState flagState;

   /**
    * Completion comes first here, unlike the other effects; create keeps this order.
    */
   public FlagUpdateEffect(J1.d_2 completion, MutableState flagState, State storeState) {
      super(2, completion);
      this.flagState = flagState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      K1.a_2 suspended = K1.a_2.COROUTINE_SUSPENDED;
      a.a_2.Z(result);
      // The flag comes from the store's endDate via U1.a_2.M; a null store value throws before
      // flagState changes.
      Boolean flag = U1.a_2.M(((StoreData)this.storeState.getValue()).endDate);
      this.flagState.setValue(flag);
      return F1.l_2.a;
   }

   @Override
   public final J1.d_2 create(Object value, J1.d_2 completion) {
      // The value argument is ignored.
      J1.d_2 continuation = new FlagUpdateEffect(completion, this.flagState, this.storeState);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      FlagUpdateEffect effect = (FlagUpdateEffect)this.create((d2.A_2)p1, (J1.d_2)p2);
      F1.l_2 unit = F1.l_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }
}
