// CompositionScopedCoroutineScopeCanceller and rememberBoxMeasurePolicy are published-API internals of Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/**
 * Stateless forwarding helpers for the Compose composer, layout and inspector APIs, plus small
 * string and hash builders; the object holds no fields.
 */
object UiHelpers {
    /** Runs composable content from a plain function that was handed the composer. */
    fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    fun concatIntAndChar(prefix: String, value: Int, c: Char): String {
        // For example, ("w=", 5, 'x') returns "w=5x".
        return prefix + value + c
    }
    fun buildThreeStrings(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }
    fun appendFloatAndChar(sb: StringBuilder, value: Float, c: Char): String {
        // Each append helper mutates the given builder and returns its whole contents, not just
        // the added part: a builder holding "a=" with 1.5f and ',' yields "a=1.5,".
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }
    fun appendIntAndChar(sb: StringBuilder, value: Int, c: Char): String {
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }
    fun appendStringAndChar(sb: StringBuilder, value: String, c: Char): String {
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }
    fun appendBoolAndChar(sb: StringBuilder, value: Boolean, c: Char): String {
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }
    fun appendDpString(value: Float, sb: StringBuilder, separator: String) {
        // Writes the Dp form, so 4f appears as "4.0.dp".
        sb.append(value.dp.toString())
        sb.append(separator)
    }
    fun appendColorString(value: Long, sb: StringBuilder, separator: String) {
        // The Long's bits are used unchanged as the Color's packed ULong value, not as an ARGB
        // integer.
        sb.append(Color(value.toULong()).toString())
        sb.append(separator)
    }fun combineIntHash(value: Int, current: Int, multiplier: Int): Int {
        // Each combine helper computes (hash(value) + current) * multiplier; value 2, current 5
        // and multiplier 31 give 217. Int arithmetic wraps on overflow without error.
        return (value.hashCode() + current) * multiplier
    }
    fun combineDpHash(value: Float, current: Int, multiplier: Int): Int {
        return (value.dp.hashCode() + current) * multiplier
    }

    fun combineFloatHash(value: Float, current: Int, multiplier: Int): Int {
        return (value.hashCode() + current) * multiplier
    }
    fun combineBoolHash(current: Int, multiplier: Int, value: Boolean): Int {
        return (value.hashCode() + current) * multiplier
    }
    fun scaleAdd(fraction: Float, target: Float, current: Float, max: Float): Float {
        // For example, (0.5, 10, 1, 2) gives (5 + 1) * 2 = 12.
        return (fraction * target + current) * max
    }
    fun scaleOffset(fraction: Float, target: Float, current: Float, max: Float): Float {
        // For example, (0.5, 0.25, 8, 1) gives 0.25 * 8 + 1 = 3.
        return (fraction - target) * current + max
    }
    fun measureAndAdd(
        measurable: Measurable,
        constraints: Long,
        list: ArrayList<Placeable>,
        currentX: Int,
        width: Int
    ): Int {
        // The Long is the packed Constraints value. Placeables are appended in call order, and the
        // returned x is currentX + width, whatever size the child actually measured.
        list.add(measurable.measure(Constraints(constraints)))
        return currentX + width
    }
    fun intOffsetWithY(base: IntOffset, y: Int, x: Int): IntOffset {
        // Keeps x as given and offsets only y: base (3, 4) with y 2 and x 7 gives (7, 6).
        return IntOffset(x, base.y + y)
    }
    internal fun rememberScopeCanceller(
        scope: CoroutineScope,
        composer: Composer
    ): CompositionScopedCoroutineScopeCanceller {
        val composition = CompositionScopedCoroutineScopeCanceller(scope)
        // Written into the composer's current remembered slot and also returned, so the caller can
        // use it without reading the slot back.
        composer.updateRememberedValue(composition)
        return composition
    }
    /**
     * When mask lacks the 2 bit, policy must be non-null or the !! throws; when the bit is set,
     * policy is ignored.
     */
    fun rememberMutableState(
        initialValue: Int,
        policy: SnapshotMutationPolicy<Int>?,
        mask: Int,
        marker: Any?,
        composer: Composer
    ): MutableState<Int> {
        // Bit 2 of the mask selects the default policy.
        val state = if ((mask and 2) != 0) mutableStateOf(initialValue) else mutableStateOf(initialValue, policy!!)

        // Stored unconditionally, since nothing here reads the slot first; the caller decides when
        // a new state is created.
        composer.updateRememberedValue(state)

        return state
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    internal fun setNodeUpdates(
        factory: ComposeUiNode.Companion,
        policy: Composer,
        measurePolicy: MeasurePolicy,
        locals: Composer,
        compositionLocals: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        // Updater.set writes a value to the node only when it differs from the remembered one. The
        // measure policy goes through the composer named policy and the locals through locals, and
        // the key-hash setter is returned for the caller to apply.
        Updater<ComposeUiNode>(policy).set(measurePolicy, factory.SetMeasurePolicy)
        Updater<ComposeUiNode>(locals).set(compositionLocals, factory.SetResolvedCompositionLocals)
        return factory.SetCompositeKeyHash
    }
    fun endAllGroups(composer: Composer): Boolean {
        // Closes two replaceable groups, the node, then two more groups; the caller must have
        // opened exactly this nesting, or the composer's group stack is unbalanced.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }
    fun invokeAndEndGroups(
        block: (Composer, Int) -> Unit,
        composer: Composer,
        slotIndex: Int
    ): Boolean {
        val tree = block
        // Runs the content before closing, and closes one group fewer before the node than
        // endAllGroups does.
        tree.invoke(composer, slotIndex)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    @Composable
    fun rememberBoxPolicy(
        alignment: Alignment.Companion,
        z: Boolean,
        key: Int
    ): MeasurePolicy {
        // Only TopStart is taken from the alignment argument, and z is passed as
        // propagateMinConstraints. The group keyed by key is opened after remembering and is left
        // open for the caller to end.
        val policy = rememberBoxMeasurePolicy(alignment.TopStart, z)
        currentComposer.startReplaceableGroup(key)
        return policy
    }
    fun addDpProperty(value: Float, sequence: ValueElementSequence, key: String, info: InspectorInfo): ValueElementSequence {
        // Returns info.properties rather than the sequence that was written to.
        sequence.set(key, value.dp)
        return info.properties
    }

    fun addBoolProperty(value: Boolean, sequence: ValueElementSequence, key: String, info: InspectorInfo): ValueElementSequence {
        sequence.set(key, value)
        return info.properties
    }
    internal fun invokeSkippable(
        flags: Int,
        block: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
        adapter: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int
    ) {
        val tree = block
        tree.invoke(adapter, composer, flags)
        composer.startReplaceableGroup(key)
    }
    fun invokeAndCheckTrace(
        block: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ): Boolean {
        val tree = block
        tree.invoke(composer, changed)
        return isTraceInProgress()
    }
    fun getRememberedValue(
        group: Int,
        composer: Composer,
        key: Int
    ): Any? {
        // Leaves both groups open; the caller must end them and store a value when rememberedValue
        // returns Composer.Empty.
        composer.startReplaceableGroup(group)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    internal fun rememberAndApply(
        value: Int,
        composer: Composer,
        id: Int,
        block: ComposeUiNode.(Int) -> Unit
    ) {
        // block is scheduled on the node on every call, unlike Updater.set, which skips unchanged
        // values.
        composer.updateRememberedValue(value)
        composer.apply(id, block)
    }
}
