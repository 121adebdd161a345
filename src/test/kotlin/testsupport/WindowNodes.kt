package testsupport

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.MainTestClock
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/*
 * The product quantity dialog (ProductSelectionDialog), read from the windows' own compose views:
 * under Robolectric the dialog's compose view, once its field has focus, keeps a measure/layout
 * pending that no traversal runs, so compose's idle wait (and every finder) never returns while it
 * is open. Tests stop the main clock's auto-advance while it is open.
 */

/**
 * Every semantics node of every window's compose view, dialogs included. The main looper runs
 * 100 ms first, so that a window just opened is laid out.
 */
fun windowNodes(): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val wm = android.view.WindowManagerGlobal.getInstance()
    val roots = mutableListOf<ViewRootForTest>()
    fun collect(v: android.view.View) {
        if (v is ViewRootForTest) roots += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    for (name in ReflectionHelpers.callInstanceMethod<Array<String>>(wm, "getViewRootNames")) {
        collect(ReflectionHelpers.callInstanceMethod(wm, "getRootView", ReflectionHelpers.ClassParameter.from(String::class.java, name)))
    }
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/** Runs the semantics action [key] of the window node labelled [label]. */
fun <T : Function<Boolean>> dialogAction(label: String, key: SemanticsPropertyKey<AccessibilityAction<T>>, run: (T) -> Unit) {
    run(windowNodes().first { key in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }.config[key].action!!)
}

/**
 * In the quantity dialog just opened, with this clock advanced by hand: runs [check], types [count]
 * into the field labelled [countLabel] and presses [confirmLabel].
 */
fun MainTestClock.enterQuantity(countLabel: String, confirmLabel: String, count: String, check: () -> Unit = {}) {
    autoAdvance = false
    advanceTimeBy(2_000)
    check()
    dialogAction(countLabel, SemanticsActions.SetText) { it(AnnotatedString(count)) }
    advanceTimeBy(1_000)
    dialogAction(confirmLabel, SemanticsActions.OnClick) { it() }
    advanceTimeBy(1_000)
    autoAdvance = true
}
