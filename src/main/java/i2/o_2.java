/*
 * Resolves the static dispatcher a once, at class initialization. It builds a list of e2.a_2
 * factories, here a single one, picks the one whose b() is largest and asks it to create the
 * dispatcher from the full list. A factory that throws has c() called before the exception is
 * rethrown. No factory, or a null result, ends in IllegalStateException.
 */
package i2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class o_2 {
    public static final e2.d_2 a;

    static {
        int initValue = v_2.a;
        Object best = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new e2.a_2[]{new e2.a_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        List factories = a2.k_2.j0(a2.k_2.d0(iterator));
        // Pick the factory with the highest priority.
        Iterator factoryIterator = factories.iterator();
        if (factoryIterator.hasNext()) {
            best = factoryIterator.next();
            if (factoryIterator.hasNext()) {
                int bestPriority = ((e2.a_2) best).b();
                do {
                    Object candidate = factoryIterator.next();
                    int priority = ((e2.a_2) candidate).b();
                    // Strict comparison keeps the earlier factory on ties; for example, priorities
                    // 1, 3, 3 select the second.
                    if (bestPriority < priority) {
                        best = candidate;
                        bestPriority = priority;
                    }
                } while (factoryIterator.hasNext());
            }
        }
        e2.a_2 factory = (e2.a_2) best;
        found: {
            if (factory != null) {
                e2.d_2 dispatcher;
                try {
                    dispatcher = factory.a(factories);
                } catch (Throwable e) {
                    factory.c();
                    throw e;
                }
                if (dispatcher != null) {
                    a = dispatcher;
                    break found;
                }
            }
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
