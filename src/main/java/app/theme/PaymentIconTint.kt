package app.theme

import androidx.compose.ui.graphics.Color
import app.billing.AppConstants

/** The tint of a payment row's incoming-money icon (the app's success colour). */
val PaymentIconTint: Color = AppConstants.colorSuccess
