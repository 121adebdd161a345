package kotlin.jvm.internal;

public abstract class r extends v_2 implements Z1.h_2 {

   public r(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public Z1.k_2 getGetterInfo() {
      this.getGetter();
      return null;
   }

   @Override
   public Z1.l_2 getGetter() {
      Z1.h_2 reflected = (Z1.h_2)this.getReflected();
      reflected.getGetter();
      return null;
   }

   public Z1.f getSetterInfo() {
      this.getSetter();
      return null;
   }

   @Override
   public Z1.g_2 getSetter() {
      Z1.h_2 reflected = (Z1.h_2)this.getReflected();
      reflected.getSetter();
      return null;
   }

   @Override
   public Z1.b_2 computeReflected() {
      J_2.a.getClass();
      return this;
   }

   @Override
   public Object getDelegate() {
      return ((Z1.h_2)this.getReflected()).getDelegate();
   }

   @Override
   public Object invoke() {
      return this.get();
   }
}
