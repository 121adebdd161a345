/*
 * Robolectric shadow for PdfDocument's native calls, so code that builds PDFs can run in tests:
 * creating a document returns a fresh handle from a counter, and starting a page returns a raster
 * canvas handle from Canvas's nInitRaster.
 */
package testsupport

/** PdfDocument's native side, which Robolectric lacks (the preview and the product list build PDFs). */
@org.robolectric.annotation.Implements(android.graphics.pdf.PdfDocument::class)
class PdfDocumentShadow {
    /**
     * Each call returns the next value of the shared counter: 1001, then 1002, and so on.
     */
    @org.robolectric.annotation.Implementation
    fun nativeCreateDocument(): Long = handles.incrementAndGet()

    companion object {
        // The page size, the margins and the document handle are all ignored.
        @JvmStatic
        @org.robolectric.annotation.Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long =
            org.robolectric.util.ReflectionHelpers.callStaticMethod(
                android.graphics.Canvas::class.java, "nInitRaster",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 0L),
            )

        // Starts at 1000 and is shared by every document in the JVM.
        val handles = java.util.concurrent.atomic.AtomicLong(1000)
    }
}
