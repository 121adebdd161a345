/*
 * Holds a coroutine context and two arrays, both of length count, along with counter d, which
 * starts at zero.
 */
package i2;

import d2.y0;
import kotlin.coroutines.CoroutineContext;

public final class A_2 {
    public final CoroutineContext a;
    public int d;

    public final Object[] b;

    public final y0[] c;

    public A_2(int count, CoroutineContext context) {
        this.a = context;
        b = new Object[count];
        c = new y0[count];
    }
}
