/*
 * Computes no value itself. Its body starts a child coroutine in the captured scope and returns
 * Unit straight away. The index write happens only when that child runs, which may be after this
 * body has finished.
 */
package app.orders.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Hands a new SelectedIndexEffect to launch with this scope instead of updating the index
 * inline.
 */
public final class StateSyncEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * This is the scope the child is launched in, so the child's lifetime and cancellation follow
    * this scope, not the coroutine running this body.
    */
   public final kotlinx.coroutines.CoroutineScope scope;
   public final MutableState indexState;
   public final State ordersState;
   public final State storeState;

   /**
    * The argument order is scope, index, orders, store, while SelectedIndexEffect expects orders,
    * store, index. invokeSuspend reorders them.
    */
   public StateSyncEffect(kotlinx.coroutines.CoroutineScope scope, MutableState indexState, State ordersState, State storeState, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.scope = scope;
      this.indexState = indexState;
      this.ordersState = ordersState;
      this.storeState = storeState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      MutableState index = this.indexState;
      State orders = this.ordersState;
      State store = this.storeState;
      // The completion is null because launch supplies its own continuation and calls create on
      // this instance, so the child runs a copy.
      SelectedIndexEffect effect = new SelectedIndexEffect(orders, store, index, null);
      // EmptyCoroutineContext adds nothing, so the child uses the scope's own context. With
      // CoroutineStart.DEFAULT, the child is scheduled on that context's dispatcher instead of
      // running in place.
      kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, effect);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      kotlin.coroutines.Continuation continuation = new StateSyncEffect(this.scope, this.indexState, this.ordersState, this.storeState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call creates a new copy over the same scope and states, so each call launches one
      // more child and one more index write.
      StateSyncEffect effect = (StateSyncEffect)this.create((kotlinx.coroutines.CoroutineScope)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // The body returns straight after launch, with Unit as the result.
      effect.invokeSuspend(unit);
      return unit;
   }
}
