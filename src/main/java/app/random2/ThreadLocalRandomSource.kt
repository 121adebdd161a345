/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    /**
     * Throws IllegalArgumentException unless minInclusive is below maxExclusive.
     */
    override fun nextInt(minInclusive: Int, maxExclusive: Int): Int = ThreadLocalRandom.current().nextInt(minInclusive, maxExclusive)
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
