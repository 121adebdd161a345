/*
 * Abstract single-decision object. In a(obj), the first caller whose proposal from c wins the
 * compare-and-set fixes the shared _consensus. Every caller then runs b with the target and that
 * decided value and returns it.
 */
package i2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import N.t_2;

public abstract class b_2 extends p_2 {
    private volatile Object _consensus = a_2.a_3;
    public static final AtomicReferenceFieldUpdater a = AtomicReferenceFieldUpdater.newUpdater(b_2.class, Object.class, "_consensus");

    public abstract void b(Object target, Object decision);

    public abstract t_2 c(Object target);

    // Settles the consensus once; later calls see the first decided value.
    @Override
    public final Object a(Object obj) {
        AtomicReferenceFieldUpdater consensusUpdater = a;
        Object consensus = consensusUpdater.get(this);
        t_2 undecided = a_2.a_3;
        // A value already decided skips c entirely.
        if (consensus == undecided) {
            t_2 proposal = c(obj);
            // Re-read after c, since another thread may have decided while the proposal was being
            // computed. The CAS loop then retries only while the value is still undecided.
            consensus = consensusUpdater.get(this);
            if (consensus == undecided) {
                do {
                    if (consensusUpdater.compareAndSet(this, undecided, proposal)) {
                        consensus = proposal;
                        b(obj, consensus);
                        return consensus;
                    }
                } while (consensusUpdater.get(this) == undecided);
                consensus = consensusUpdater.get(this);
            }
        }
        b(obj, consensus);
        return consensus;
    }
}
