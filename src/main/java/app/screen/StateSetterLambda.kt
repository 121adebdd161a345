/*
 * Turns a MutableState into a one-argument callback. Most variants cast the input to an expected
 * type and store it, or a value derived from it, in state, then return Unit. Variant 2 reads state
 * as a Color to paint instead of writing to it. Variant 22 writes into the query of the
 * CustomerState held in state. Variants 23 and 24 return a PickerDialogDisposable over state. Any
 * other number, negative ones included, stores the input as a Boolean.
 */
package app.screen

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.core.CommonUtils
import app.details.PickerDialogDisposable
import app.ui.color.ColorWheelMath
import customer.ui.CustomerState
import kotlin.math.roundToInt

class StateSetterLambda(
    val state: MutableState<Any?>,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * An input of the wrong type fails its cast and throws before state is touched.
     */
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                var it = input as Color;
                state.value = it;
            }

            1 -> {
                var it = input as IntSize;
                state.value = it;
            }

            2 -> {
                // Two full-size rectangles are drawn: a horizontal gradient from white to the
                // stored color, then a vertical gradient from transparent to black over it, so the
                // bottom edge turns black whatever the color.
                var canvas = input as DrawScope;
                canvas.drawRect(
                    Brush.horizontalGradient(
                        listOf(
                            Color.White,
                            state.value as Color
                        )
                    )
                );
                canvas.drawRect(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black
                        )
                    )
                );
            }

            3 -> {
                // Position inside the hue segment decides the rising or falling channel.
                val segment = ColorWheelMath.sectorOf((input as Number).toDouble())
                // first of the pair is used as a fraction, and the ordinal of second (0 to 5)
                // chooses which channel is fixed at 255, which is 0 and which follows that
                // fraction.
                val fraction = segment.first.toDouble()
                val red: Int
                val green: Int
                val blue: Int
                // For example, ordinal 0 with fraction 0.5 gives red 255, green 128 (127.5 rounds
                // up) and blue 0; ordinal 1 with fraction 0.25 gives red round(0.75 × 255) = 191,
                // green 255 and blue 0.
                when (segment.second.ordinal) {
                    0 -> {
                        green = (255 * fraction).roundToInt()
                        blue = 0
                        red = 255
                    }

                    1 -> {
                        red = ((1 - fraction) * 255).roundToInt()
                        blue = 0
                        green = 255
                    }

                    2 -> {
                        blue = (255 * fraction).roundToInt()
                        red = 0
                        green = 255
                    }

                    3 -> {
                        green = ((1 - fraction) * 255).roundToInt()
                        red = 0
                        blue = 255
                    }

                    4 -> {
                        red = (255 * fraction).roundToInt()
                        green = 0
                        blue = 255
                    }

                    5 -> {
                        blue = ((1 - fraction) * 255).roundToInt()
                        green = 0
                        red = 255
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                state.value = Color(red, green, blue);
            }

            4 -> {
                var it = input as Number;
                state.value = it.toFloat();
            }

            5 -> {
                var it = input as IntSize;
                state.value = it;
            }

            6 -> {
                var it = input as IntSize;
                // Half the width is stored as a Float: IntSize(300, 120) gives 150f, and the
                // height is ignored.
                state.value = it.width.toFloat() / 2;
            }

            7 -> {
                var it = input as Number;
                // 1 minus the input is stored, so 0.25 gives 0.75 and 1 gives 0.
                state.value = 1 - it.toFloat();
            }

            8, 9, 10, 11 -> {
                var it = input as String;
                state.value = it;
            }

            12 -> {
                var it = input as Boolean;
                state.value = it;
            }

            13, 14, 15, 16, 17, 18, 19, 20, 21 -> {
                var it = input as String;
                state.value = it;
            }

            22 -> {
                // Here state holds a CustomerState, and only its query changes; state itself keeps
                // the same object.
                var query = input as String;
                (state.value as CustomerState).query.value = query;
            }

            23 -> {
                // The scope is only cast. A PickerDialogDisposable over state, with index 0 here
                // and 1 in the next variant, is returned in place of Unit.
                input as DisposableEffectScope;
                return PickerDialogDisposable(state, 0);
            }

            24 -> {
                input as DisposableEffectScope;
                return PickerDialogDisposable(state, 1);
            }

            25 -> {
                var newQuery = input as String;
                state.value = newQuery;
            }

            26, 27 -> {
                var it = input as TextFieldValue;
                state.value = it;
            }

            else -> {
                var it = input as Boolean;
                state.value = it;
            }
        }
        return Unit
    }
}
