/*
 * Supplies composable back buttons for app bars and, separately, a search that finds where the
 * first of several strings occurs in a text. invoke dispatches on kind: kinds 0 to 3 treat p1 and
 * p2 as a Composer and change flags and emit an IconButton whose click handler is remembered per
 * back callback. Every other kind treats p1 as a character sequence and p2 as a start index. The
 * action field holds the back callback for the button kinds and the list of strings for the
 * search. ignoreCase is passed to the icon content in the button kinds and governs matching in the
 * search.
 */
package app.customerdetails.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.main.ClickAdapter
import app.details.DetailsAppBarBackIcon
import app.preview.BackIconContent
import app.productdetails.BackIconContent as ProductBackIconContent
import app.preview.DialogConfirmLambda
import kotlin.jvm.internal.Lambda

/**
 * The fields are untyped because action is a Function0 for kinds 0 to 3 and a List for the search
 * kind, and invoke casts them according to kind.
 */
class AppBarIconLambda private constructor(
    val kind: Int,
    val action: Any,
    val ignoreCase: Boolean,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 4, which reaches the else branch, so the list is searched with the given case
     * rule.
     */
    constructor(strings: List<*>, ignoreCase: Boolean) : this(4, strings, ignoreCase)

    /**
     * Builds a button kind. flags is not stored, and ignoreCase is only forwarded to that kind's
     * icon content.
     */
    constructor(onBack: Lambda<*>, flags: Int, ignoreCase: Boolean, kind: Int) : this(kind, onBack, ignoreCase)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // Skips when the flags masked with 0xB equal 2 and the composer can skip. For
                // flags 2 with a skipping composer nothing is emitted. For flags 0 the mask gives
                // 0, so the button is drawn.
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            713524813,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.customer_details.CustomerDetailsAppBar.<anonymous> (CustomerDetailsAppBar.kt:78)",
                        )
                    }
                    // The click handler is remembered for as long as the callback stays the same
                    composer.startReplaceableGroup(1157296644)
                    val onBack = action as Function0<*>
                    // changed compares onBack with the value stored for this slot. With an
                    // unchanged callback, rememberedValue returns the earlier ClickAdapter and no
                    // new adapter is made.
                    val changed = composer.changed(onBack)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ClickAdapter(onBack as ComposeNodeFactory, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // IconButton receives the remembered handler, and its icon content is wrapped
                    // with composableLambda and given ignoreCase.
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        composableLambda(composer, -852400176, true, BackArrowIcon(ignoreCase)),
                        composer,
                        196608,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -633522788,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.details.DetailsAppBar.<anonymous> (DetailsAppBar.kt:79)",
                        )
                    }
                    // Same remembered-handler pattern as kind 0, keyed only by onBack, with a
                    // different integer passed to ClickAdapter and the details icon as content.
                    composer.startReplaceableGroup(1157296644)
                    val onBack = action as Function0<*>
                    val changed = composer.changed(onBack)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ClickAdapter(onBack as ComposeNodeFactory, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        composableLambda(composer, -86310561, true, DetailsAppBarBackIcon(ignoreCase)),
                        composer,
                        196608,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -34701041,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.preview.PreviewAppBar.<anonymous> (PreviewAppBar.kt:104)",
                        )
                    }
                    composer.startReplaceableGroup(1157296644)
                    val onBack = action as Function0<*>
                    val changed = composer.changed(onBack)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        // Here the callback is cast to DialogConfirmLambda before being wrapped,
                        // unlike the other button kinds.
                        onClick = ClickAdapter(onBack as DialogConfirmLambda, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        composableLambda(composer, 1866672684, true, BackIconContent(ignoreCase)),
                        composer,
                        196608,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1263081065,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.product_details.ProductDetailsAppBar.<anonymous> (ProductDetailsAppBar.kt:77)",
                        )
                    }
                    // Same pattern once more, for the product details bar, with its own
                    // ClickAdapter integer and icon content.
                    composer.startReplaceableGroup(1157296644)
                    val onBack = action as Function0<*>
                    val changed = composer.changed(onBack)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ClickAdapter(onBack as ComposeNodeFactory, 25)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        composableLambda(composer, 1154988212, true, ProductBackIconContent(ignoreCase)),
                        composer,
                        196608,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                // Finds the earliest of the strings at or after the start index and
                // returns its index together with its length
                val sequence = p1 as CharSequence
                val start = (p2 as Number).toInt()
                val strings = action as List<*>
                var pair: Pair<Int, String>? = null
                // A single case-sensitive string takes the short path through indexOf from start.
                // A miss gives -1, which leaves pair null, so the result is null.
                if (!ignoreCase && strings.size == 1) {
                    val firstString = strings.single() as String
                    val index = sequence.indexOf(firstString, start)
                    if (index >= 0) {
                        pair = Pair(index, firstString)
                    }
                } else {
                    // A negative start is clamped to 0, and the range runs up to and including
                    // sequence.length, so last equals the length.
                    var soFar = if (start < 0) 0 else start
                    val progression = IntRange(soFar, sequence.length)
                    val last = progression.last
                    // When start lies past the end, soFar exceeds last, the loop never runs and
                    // null is returned.
                    if (soFar <= last) {
                        while (true) {
                            var next: String? = null
                            // Strings are tried in list order at each position, and the first that
                            // matches wins there. For "abcab" with ["b", "ab"] from 0, position 0
                            // fails "b" and matches "ab", giving index 0.
                            for (string in strings) {
                                val part = string as String
                                // A String input takes the String overload, any other input the CharSequence one
                                val matches = if (sequence is String) {
                                    // regionMatches compares all of part with the sequence
                                    // starting at soFar. It gives false when fewer than
                                    // part.length characters remain from that position.
                                    part.regionMatches(0, sequence, soFar, part.length, ignoreCase)
                                } else {
                                    part.regionMatches(0, sequence, soFar, part.length, ignoreCase)
                                }
                                if (matches) {
                                    next = part
                                    break
                                }
                            }
                            // The earliest position is found before list order matters. For
                            // "abcab" with ["b"] from 0, position 0 fails and position 1 matches,
                            // giving (1, "b").
                            if (next != null) {
                                pair = Pair(soFar, next)
                                break
                            }
                            // Stops after checking last, so soFar never moves past the end of the
                            // range.
                            if (soFar == last) break
                            soFar++
                        }
                    }
                }
                // The matched string is reduced to its length. So the list example above returns
                // (0, 2), and a case-insensitive search for ["AB"] in "xab" from 0 returns (1, 2).
                return pair?.let { match ->
                    Pair(match.first, match.second.length)
                }
            }
        }
    }
}
