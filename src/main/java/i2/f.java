/*
 * Builds the static list a once, at class initialization, from an iterator over a single e2.b_2
 * passed through a2.k_2.d0 and j0. A failure creating that iterator becomes a
 * ServiceConfigurationError.
 */
package i2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class f {
    public static final List a;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new d2.y_2[]{new e2.b_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        a = a2.k_2.j0(a2.k_2.d0(iterator));
    }
}
