/*
 * Abstract base that extends v_2 and implements Z1.j_2, for a reference taking a receiver.
 * getDelegate forwards to the Z1.j_2 returned by getReflected, and invoke(receiver) is the same as
 * get(receiver). computeReflected returns the object itself after calling getClass on J_2.a, which
 * throws if that field is null.
 */
package kotlin.jvm.internal;

public abstract class t_2 extends v_2 implements Z1.j_2 {

   public t_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public Z1.k_2 getGetterInfo() {
      this.getGetter();
      return null;
   }

   @Override
   public Z1.n_2 getGetter() {
      Z1.j_2 reflected = (Z1.j_2)this.getReflected();
      reflected.getGetter();
      return null;
   }

   public Z1.f getSetterInfo() {
      this.getSetter();
      return null;
   }

   @Override
   public Z1.i_2 getSetter() {
      Z1.j_2 reflected = (Z1.j_2)this.getReflected();
      reflected.getSetter();
      return null;
   }

   @Override
   public Z1.b_2 computeReflected() {
      J_2.a.getClass();
      return this;
   }

   /**
    * The cast throws ClassCastException if getReflected yields something other than a Z1.j_2.
    */
   @Override
   public Object getDelegate(Object receiver) {
      return ((Z1.j_2)this.getReflected()).getDelegate(receiver);
   }

   @Override
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }
}
