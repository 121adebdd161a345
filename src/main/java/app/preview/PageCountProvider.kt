package app.preview

/**
 * Supplies the page count of the preview pager.
 */
object PageCountProvider
{
	// Must match the pages PreviewPagerContent draws: 4 covers indices 0 to 3.
	operator fun invoke(): Int = 4
}
