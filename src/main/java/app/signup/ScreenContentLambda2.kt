/*
 * Chooses between two composables by a kind fixed at construction. Kinds 0, 1 and 2 render the
 * support section from three captured MutableState values. Any other kind shows the guest sign-up
 * screen from objects held in the same three untyped slots.
 */
package app.signup

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.settings.SupportSection
import app.viewmodel.OrderViewModel

/**
 * The slots hold MutableStates for kinds 0 to 2, but an OrderViewModel, a Context and a
 * NavController for the secondary constructor. Each kind needs matching contents, or the casts in
 * invoke throw ClassCastException.
 */
internal class ScreenContentLambda2(
    private val enabled: Boolean,
    private val stateA: Any,
    private val stateB: Any,
    private val stateC: Any,
    private val kind: Int,
) {
    // kind: 0 = purchase subscription card, 1 = login card, 2 = settings card, 3 = logged-in users content
    constructor(
        viewModel: OrderViewModel,
        context: Context,
        navController: NavController,
        enabled: Boolean,
    ) : this(enabled, viewModel, context, navController, 3)

    /**
     * Reading each state's value here subscribes this composition to it, so a change recomposes
     * the section with the new values.
     */
    @Composable
    operator fun invoke() {
        // The secondary constructor stores kind 3, which matches no branch, so it falls to else.
        when (kind) {
            0 -> SettingsSupportUi.supportSection(
                enabled = enabled,
                showStatus = (stateA as MutableState<*>).value as Boolean,
                title = (stateB as MutableState<*>).value as String,
                message = (stateC as MutableState<*>).value as String,
            )
            // This branch differs from kinds 0 and 2 only by isEmail = true.
            1 -> SettingsSupportUi.supportSection(
                enabled = enabled,
                showStatus = (stateA as MutableState<*>).value as Boolean,
                title = (stateB as MutableState<*>).value as String,
                message = (stateC as MutableState<*>).value as String,
                isEmail = true,
            )
            2 -> SettingsSupportUi.supportSection(
                enabled = enabled,
                showStatus = (stateA as MutableState<*>).value as Boolean,
                title = (stateB as MutableState<*>).value as String,
                message = (stateC as MutableState<*>).value as String,
            )
            else -> {
                // The same context object reaches both the screen and the ContextCallback built
                // with argument 1.
                val context = stateB as Context
                SignUpScreenForGuest(
                    stateA as OrderViewModel,
                    context,
                    stateC as NavController,
                    ContextCallback(context, 1), enabled
                )
            }
        }
    }
}

/** The settings' support section (SupportSection) under the names the kinds above pass. */
private object SettingsSupportUi {
    /**
     * This only renames the parameters: enabled becomes isRtl, showStatus becomes showWhatsapp,
     * title becomes whatsappNum, message becomes telegramId, and isEmail becomes showTelegram,
     * which defaults to false.
     */
    @Composable
    fun supportSection(enabled: Boolean, showStatus: Boolean, title: String, message: String, isEmail: Boolean = false) =
        SupportSection(isRtl = enabled, showWhatsapp = showStatus, whatsappNum = title, telegramId = message, showTelegram = isEmail)
}
