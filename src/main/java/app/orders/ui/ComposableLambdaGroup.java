/*
 * Holds three Compose lambda instances. Each is built once from a fixed integer and a body taken
 * from ComposableBodies.
 */
package app.orders.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaGroup {
   public static final ComposableLambda firstLambda;
   public static final ComposableLambda secondLambda;
   public static final ComposableLambda thirdLambda;

   static {
      // The three fields are assigned in order in this static block. Reading ComposableBodies'
      // static fields initialises that class first if it hasn't been already.
      firstLambda = ComposableLambdaKt.composableLambdaInstance(489385080, false, ComposableBodies.groupFirstBody);
      secondLambda = ComposableLambdaKt.composableLambdaInstance(-207459871, false, ComposableBodies.groupSecondBody);
      thirdLambda = ComposableLambdaKt.composableLambdaInstance(-658201056, false, ComposableBodies.groupThirdBody);
   }
}
