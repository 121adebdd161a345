/*
 * Exposes a Random by reading it from a RandomHolder on every access.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {

    private val randomHolder: RandomHolder = RandomHolder(0)

    override val random: Random get() = randomHolder.get()

}
