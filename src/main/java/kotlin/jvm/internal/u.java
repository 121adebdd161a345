/*
 * Concrete t_2 whose constructor passes e_2.NO_RECEIVER as the receiver, with owner, name,
 * signature and flags coming from the caller.
 */
package kotlin.jvm.internal;

public class u extends t_2 {
   @Override
   public Object get(Object receiver) {
      this.getGetter();
      throw null;
   }

   public u(Class owner, String name, String signature, int flags) {
      super(e_2.NO_RECEIVER, owner, name, signature, flags);
   }
}
