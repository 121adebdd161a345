/*
 * Builds an AnimStyle from the current Material theme by pairing the color scheme's primary and
 * tertiary-container colors with a fixed 0.98f value. It reads the theme through the Composer, so
 * it must run during composition.
 */
package animations;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import style.AnimStyle;

public abstract class IntroShowCaseKt {
    public static final AnimStyle showStyle(Composer composer) {
        // This group is closed by endReplaceableGroup before the return, and the two calls must
        // stay paired to keep the Composer's group stack balanced.
        composer.startReplaceableGroup(982753456);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(982753456, 0, -1, "com.examplefirm.oms.screens.anim.showStyle (IntroShowCase.kt:17)");
        }
        AnimStyle animStyle = AnimStyle.DEFAULT;
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        int stable = MaterialTheme.$stable;
        long primary = materialTheme.getColorScheme(composer, stable).getPrimary_0d7_KjU();
        long tertiaryContainer = materialTheme.getColorScheme(composer, stable).getTertiaryContainer_0d7_KjU();
        animStyle.getClass();
        AnimStyle style = new AnimStyle(primary, tertiaryContainer, 0.98f);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return style;
    }
}
