package app.ui.colorpicker

/** The kinds of colour picker the picker dialog can show. */
sealed class ColorPickerType {
    /** Hue and brightness sliders. */
    class Classic : ColorPickerType()

    /** Hue slider, with brightness and alpha sliders when asked for. */
    class Circle(val showBrightnessBar: Boolean = true, val showAlphaBar: Boolean = false) : ColorPickerType()
}
