/*
 * Wraps a Java Class as an f, and a() returns that class. Equality needs another w_2 whose class
 * passes p_2.a, and hashCode is the wrapped class's hash code.
 */
package kotlin.jvm.internal;

public final class w_2 implements f {
    public final Class jClass;

    public w_2(Class jClass) {
        p_2.f(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class a() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof w_2 && p_2.a(this.jClass, ((w_2)other).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        // For String.class this gives "class java.lang.String (Kotlin reflection is not
        // available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
