/*
 * Minimal CoroutineScope that returns the context given to its constructor and prints it inside
 * "CoroutineScope(coroutineContext=...)" in toString.
 */
package i2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class e_2 implements CoroutineScope {
    public final CoroutineContext g;

    public e_2(CoroutineContext context) {
        this.g = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.g;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.g + ")";
    }
}
