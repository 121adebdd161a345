package app.ui.color

/** The six sixths of the hue circle of the ring colour picker, in the wheel's clockwise order. */
enum class HueSector {
    RED_TO_YELLOW,
    YELLOW_TO_GREEN,
    GREEN_TO_CYAN,
    CYAN_TO_BLUE,
    BLUE_TO_MAGENTA,
    MAGENTA_TO_RED,
}
