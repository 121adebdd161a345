/*
 * Bounded lock-free ring segment whose head and tail counters and two flags share one 64-bit
 * _state updated by compare-and-set. Producers call a to reserve the tail slot and then store the
 * element, and consumers call d to take the head slot. When the ring fills, c freezes it and
 * builds a successor of twice the capacity holding the pending elements, linked through _next. b
 * closes a segment unless it is frozen.
 */
package i2;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import N.t_2;

// State word: bits 0-29 head index, bits 30-59 tail index, bit 60 frozen, bit 61 closed.
public final class n_2 {
    /**
     * Updater for _next, the successor segment, which only a compare-and-set from null in c ever
     * writes.
     */
    public static final AtomicReferenceFieldUpdater e = AtomicReferenceFieldUpdater.newUpdater(n_2.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater f = AtomicLongFieldUpdater.newUpdater(n_2.class, "_state");
    /**
     * Returned by d in place of an element while this segment is frozen.
     */
    public static final t_2 g = new t_2("REMOVE_FROZEN", 1);
    private volatile Object _next;
    private volatile long _state;
    public final int a;
    /**
     * When true, d returns null instead of spinning on a reserved but unwritten slot. A failed
     * head CAS in d is then completed on the current segment instead of retried.
     */
    public final boolean b;
    public final int c;
    public final AtomicReferenceArray d;

    public n_2(int capacity, boolean singleConsumer) {
        this.a = capacity;
        this.b = singleConsumer;
        this.c = capacity - 1;
        this.d = new AtomicReferenceArray(capacity);
        // Both counters are 30 bits, so the mask must fit in them. For example, capacity 8 gives
        // mask 7 and passes, while capacity 6 fails the next check because 6 & 5 is 4, not 0.
        if (this.c > 1073741823) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if ((capacity & this.c) != 0) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Returns 0 when added, 1 when the segment is full or frozen, 2 when closed.
    public final int a(Object element) {
        while (true) {
            AtomicLongFieldUpdater stateUpdater = f;
            long state = stateUpdater.get(this);
            if ((state & 0x3000000000000000L) != 0L) {
                return (state & 0x2000000000000000L) != 0L ? 2 : 1;
            }
            int head = (int) (state & 0x3fffffffL);
            int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
            int mask = this.c;
            // A gap is kept, so at most capacity - 2 elements are held. With capacity 8, head 0
            // and tail 6, (6 + 2) & 7 is 0 and the add is refused.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }
            AtomicReferenceArray array = this.d;
            if (!this.b && array.get(tail & mask) != null) {
                int capacity = this.a;
                // With several consumers, the tail slot can still hold an element whose head d
                // already moved but has not yet cleared. Large segments at most half full retry:
                // capacity 1024 with 512 pending loops, while 513 returns 1.
                if (capacity >= 1024 && (tail - head & 0x3fffffff) <= capacity >> 1) {
                    continue;
                }
                return 1;
            }
            long newState = state & 0xf00000003fffffffL | (long) (tail + 1 & 0x3fffffff) << 30;
            if (f.compareAndSet(this, state, newState)) {
                // Stored only after the reservation succeeds, which is why d can see null between
                // head and tail.
                array.set(tail & mask, element);
                n_2 segment = this;
                // A frozen segment was copied; put the element into the placeholder of the copy as well.
                while ((stateUpdater.get(segment) & 0x1000000000000000L) != 0L) {
                    // The successor holds an m_2 carrying this index if the copy saw the slot
                    // empty. Anything else there means the copy already had the element, and the
                    // walk stops.
                    segment = segment.c();
                    AtomicReferenceArray nextArray = segment.d;
                    int slot = segment.c & tail;
                    Object current = nextArray.get(slot);
                    if (current instanceof m_2 && ((m_2) current).a == tail) {
                        nextArray.set(slot, element);
                    } else {
                        segment = null;
                    }
                    if (segment == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Returns true if the segment is now or was already closed. Returns false, leaving it open, if
     * it is frozen.
     */
    public final boolean b() {
        AtomicLongFieldUpdater stateUpdater;
        long state;
        do {
            stateUpdater = f;
            state = stateUpdater.get(this);
            if ((state & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((state & 0x1000000000000000L) != 0L) {
                return false;
            }
        } while (!stateUpdater.compareAndSet(this, state, state | 0x2000000000000000L));
        return true;
    }

    // Freezes this segment and returns its successor, copying the pending elements into a new one if needed.
    public final n_2 c() {
        while (true) {
            AtomicLongFieldUpdater stateUpdater = f;
            long state = stateUpdater.get(this);
            if ((state & 0x1000000000000000L) == 0L) {
                long frozenState = state | 0x1000000000000000L;
                if (!stateUpdater.compareAndSet(this, state, frozenState)) {
                    continue;
                }
                state = frozenState;
            }
            while (true) {
                AtomicReferenceFieldUpdater nextUpdater = e;
                n_2 next = (n_2) nextUpdater.get(this);
                if (next != null) {
                    return next;
                }
                // The copy keeps the same unmasked counters, so indices stay valid under the
                // larger mask. For example, capacity 4 with head 5 and tail 7 copies indices 5 and
                // 6 into slots 5 and 6 of the 8-slot copy.
                n_2 copy = new n_2(this.a * 2, this.b);
                int head = (int) (state & 0x3fffffffL);
                int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
                while (true) {
                    int mask = this.c;
                    int slot = head & mask;
                    if (slot == (tail & mask)) {
                        break;
                    }
                    Object value = this.d.get(slot);
                    if (value == null) {
                        // A reserved slot whose producer has not stored yet gets an m_2 built from
                        // its index, which that producer replaces in the loop of a.
                        value = new m_2(head);
                    }
                    copy.d.set(copy.c & head, value);
                    head++;
                }
                stateUpdater.set(copy, state & 0xefffffffffffffffL);
                // Spins until this thread installs its copy or sees another one. The outer loop
                // then returns whichever successor is in _next, so a losing copy is dropped.
                while (!nextUpdater.compareAndSet(this, null, copy) && nextUpdater.get(this) == null) {
                }
            }
        }
    }

    public final Object d() {
        while (true) {
            AtomicLongFieldUpdater stateUpdater = f;
            long state = stateUpdater.get(this);
            if ((state & 0x1000000000000000L) != 0L) {
                return g;
            }
            int head = (int) (state & 0x3fffffffL);
            int mask = this.c;
            int slot = head & mask;
            if (((int) ((state & 0xfffffffc0000000L) >> 30) & mask) == slot) {
                return null;
            }
            AtomicReferenceArray array = this.d;
            Object element = array.get(slot);
            boolean singleConsumer = this.b;
            // Null means a producer reserved this slot but has not stored yet.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof m_2) {
                return null;
            }
            head++;
            long newHead = head & 0x3fffffff;
            // The slot is cleared only after the head CAS succeeds, which is the clear that a
            // waits for with several consumers.
            if (stateUpdater.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
                array.set(slot, null);
                return element;
            }
            if (singleConsumer) {
                // With one consumer, the element already read stays taken. The head is advanced
                // here or, if this segment was frozen meanwhile, in the successor from c, and that
                // slot is cleared.
                n_2 segment = this;
                while (true) {
                    AtomicLongFieldUpdater segmentUpdater = f;
                    long segmentState = segmentUpdater.get(segment);
                    int segmentHead = (int) (segmentState & 0x3fffffffL);
                    if ((segmentState & 0x1000000000000000L) != 0L) {
                        segment = segment.c();
                    } else {
                        if (!segmentUpdater.compareAndSet(segment, segmentState, segmentState & ~0x3fffffffL | newHead)) {
                            continue;
                        }
                        segment.d.set(segment.c & segmentHead, null);
                        segment = null;
                    }
                    if (segment == null) {
                        return element;
                    }
                }
            }
        }
    }
}
