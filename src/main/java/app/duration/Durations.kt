/*
 * Defines two Long sentinel constants and a static method that tests them against zero before
 * converting a zero span to milliseconds. The companion's init block reads a flag from another
 * type when the companion is first loaded.
 */
package app.duration

public abstract class Durations : Comparable<Durations> {

    public companion object {
        init {
            val bits = ScreenContentLambda.flag
        }

        @JvmField
        public val INFINITE: Long = Long.MAX_VALUE

        @JvmField
        public val NEG_INFINITE: Long = -9223372036854775805L

        /** Converts a zero nanosecond span to milliseconds; a zero marker maps to the Long bounds instead. */
        @JvmStatic
        public fun inWholeMilliseconds(): Long {
            var result = 0L
            val flagBit = 0L.toInt() and 1
            val negInfinite = NEG_INFINITE
            val infinite = INFINITE
            // Traced: flagBit is 0 and 1, which is 0, so this test passes. Neither constant is 0,
            // so the last branch runs with NANOSECONDS as the source unit and converts the literal
            // 0.
            if (flagBit != 1 || infinite == 0L || negInfinite == 0L) {
                val unit = UnitOfTime.MILLISECONDS
                if (infinite == 0L) {
                    result = Long.MAX_VALUE
                } else if (negInfinite == 0L) {
                    result = Long.MIN_VALUE
                } else {
                    val sourceUnit = if (flagBit == 0) {
                        UnitOfTime.NANOSECONDS
                    } else {
                        unit
                    }
                    result = unit.timeUnit.convert(0L, sourceUnit.timeUnit)
                }
            }
            return result
        }
    }
}
