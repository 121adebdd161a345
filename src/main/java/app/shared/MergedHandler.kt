package app.shared

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows an amount with its whole part grouped in threes, e.g. 1234567.5 as 1,234,567.5. Text whose
 * whole part is not all digits is shown as typed; the field keeps the raw text either way.
 */
class MergedHandler(private val kind: Int) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val wholeEnd = raw.indexOf('.').let { if (it < 0) raw.length else it }
        val grouped = raw.substring(0, wholeEnd).all { it.isDigit() }
        val shown = StringBuilder()
        // toShown[i] is where raw[i] lands; toRaw maps back, a comma to the digit after it.
        val toShown = IntArray(raw.length + 1)
        for (i in raw.indices) {
            if (grouped && i in 1 until wholeEnd && (wholeEnd - i) % 3 == 0) shown.append(',')
            toShown[i] = shown.length
            shown.append(raw[i])
        }
        toShown[raw.length] = shown.length
        val toRaw = IntArray(shown.length + 1)
        var i = 0
        for (t in toRaw.indices) {
            while (i < raw.length && toShown[i] < t) i++
            toRaw[t] = i
        }
        return TransformedText(AnnotatedString(shown.toString()), object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = toShown[offset]
            override fun transformedToOriginal(offset: Int) = toRaw[offset]
        })
    }
}
