/*
 * Abstract base with one operation, a. toString gives the simple class name, '@', then
 * C_2.m(this).
 */
package i2;

import d2.C_2;

public abstract class p_2 {
    public abstract Object a(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + C_2.m(this);
    }
}
