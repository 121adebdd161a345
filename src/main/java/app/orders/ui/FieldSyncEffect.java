package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;

/**
 * Copies the store's main sort and group settings into four UI states.
 */
public final class FieldSyncEffect extends L1.j_2 implements S1.e_2 {
   public final State storeState;
   public final MutableState sortOptionState;
   public final MutableState groupOptionState;
   public final MutableState sortAscendingState;
   public final MutableState groupAscendingState;

   public FieldSyncEffect(State storeState, MutableState sortOptionState, MutableState groupOptionState, MutableState sortAscendingState, MutableState groupAscendingState, J1.d_2 completion) {
      super(2, completion);
      this.storeState = storeState;
      this.sortOptionState = sortOptionState;
      this.groupOptionState = groupOptionState;
      this.sortAscendingState = sortAscendingState;
      this.groupAscendingState = groupAscendingState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      K1.a_2 suspended = K1.a_2.COROUTINE_SUSPENDED;
      a.a_2.Z(result);
      // Order: sort option, group option, sort direction, group direction; a null store value
      // throws at the first read, leaving all four unchanged.
      MutableState target = this.sortOptionState;
      // storeState is read again for each field rather than once.
      String text = ((StoreData)this.storeState.getValue()).selectedSortOptionMain;
      target.setValue(text);
      target = this.groupOptionState;
      text = ((StoreData)this.storeState.getValue()).selectedGroupOptionMain;
      target.setValue(text);
      target = this.sortAscendingState;
      // Values, null included, are copied as they are, without defaults.
      Boolean flag = ((StoreData)this.storeState.getValue()).sortAscendingMain;
      target.setValue(flag);
      target = this.groupAscendingState;
      flag = ((StoreData)this.storeState.getValue()).groupAscendingMain;
      target.setValue(flag);
      return F1.l_2.a;
   }

   @Override
   public final J1.d_2 create(Object value, J1.d_2 completion) {
      // Argument order must match the constructor, because all four targets are MutableState and
      // the compiler cannot catch a mix-up.
      J1.d_2 continuation = new FieldSyncEffect(this.storeState, this.sortOptionState, this.groupOptionState, this.sortAscendingState, this.groupAscendingState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      FieldSyncEffect effect = (FieldSyncEffect)this.create((d2.A_2)p1, (J1.d_2)p2);
      F1.l_2 unit = F1.l_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }
}
