/*
 * Finds Throwable.addSuppressed once, by reflection, when the companion is initialised. It exposes
 * the result as a static field, which is null if no match exists.
 */
package app.util.suppressed

import java.lang.reflect.Method

abstract class ThrowableSuppression {
    companion object {
        /**
         * JvmField exposes the value as a plain static field with no getter.
         */
        @kotlin.jvm.JvmField
        val addSuppressedMethod: Method? =
            run {
                val throwableMethods = Throwable::class.java.methods!!
                // Get method Throwable.addSuppressed
                val handle = throwableMethods.firstOrNull {
                    // A match needs exactly one parameter, of type Throwable.
                    it.name == "addSuppressed" && it.parameterTypes
                        .singleOrNull() == Throwable::class.java
                }
                // Also scans for Throwable.getSuppressed; the result is not kept.
                throwableMethods.firstOrNull { it.name == "getSuppressed" }
                // The addSuppressed lookup result becomes the field's value.
                handle
            }
    }

}
