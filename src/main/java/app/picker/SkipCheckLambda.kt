/*
 * A shared composable lambda that emits nothing, for slots that need a no-op.
 */
package app.picker

import androidx.compose.runtime.Composable

internal val SkipCheckLambda: @Composable () -> Unit = {}
