/*
 * Abstract base that extends C_2 and implements Z1.m_2, for a reference without a receiver
 * argument. getDelegate forwards to the Z1.m_2 from getReflected, and invoke() returns get().
 * computeReflected returns the object itself after calling getClass on J_2.a.
 */
package kotlin.jvm.internal;

public abstract class x_2 extends C_2 implements Z1.m_2 {

   public x_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public Z1.k_2 getGetterInfo() {
      this.getGetter();
      return null;
   }

   @Override
   public Z1.l_2 getGetter() {
      Z1.m_2 reflected = (Z1.m_2)this.getReflected();
      reflected.getGetter();
      return null;
   }

   @Override
   public Z1.b_2 computeReflected() {
      J_2.a.getClass();
      return this;
   }

   @Override
   public Object getDelegate() {
      return ((Z1.m_2)this.getReflected()).getDelegate();
   }

   @Override
   public Object invoke() {
      return this.get();
   }
}
