/*
 * Abstract base that extends C_2 and implements Z1.o_2, for a reference taking a receiver.
 * getDelegate(receiver) forwards to the Z1.o_2 from getReflected, invoke(receiver) returns
 * get(receiver), and computeReflected returns the object itself.
 */
package kotlin.jvm.internal;

public abstract class z_2 extends C_2 implements Z1.o_2 {

   public z_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public Z1.k_2 getGetterInfo() {
      this.getGetter();
      return null;
   }

   /**
    * Returns the getter given by the reflected Z1.o_2. The cast throws ClassCastException if
    * getReflected yields another type.
    */
   @Override
   public Z1.n_2 getGetter() {
      Z1.o_2 reflected = (Z1.o_2)this.getReflected();
      return reflected.getGetter();
   }

   @Override
   public Z1.b_2 computeReflected() {
      J_2.a.getClass();
      return this;
   }

   @Override
   public Object getDelegate(Object receiver) {
      return ((Z1.o_2)this.getReflected()).getDelegate(receiver);
   }

   @Override
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }
}
