/*
 * Renders a product list as one or more page bitmaps, with store header, item table and page
 * footer, mirrored for right-to-left layouts. The init block builds every Paint and computes fixed
 * x and y coordinates for a 1600 by 2400 page; x values are flipped as 1600 minus the
 * left-to-right offset when rtl is set. paginate is the entry point: it creates a bitmap per page,
 * calls drawHeader then drawPageNumber on it, and feeds each item to drawItem. drawItem returns
 * the y of the item's last text line, and paginate adds lineHeight to get the next row's start.
 */
package app.productlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.welralix.oms.R
import app.billing.AppConstants
import app.model.settings.StoreData
import app.product.ProductData
import app.util.AppHelpers
import app.ui.compat.ViewUtilsCompat
import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.floor

/**
 * Holds the inputs for one rendering run: the items, store settings, rounding mode and optional
 * logo and side images, plus the paints and coordinates derived from them in init.
 */
class ReceiptRenderer(
    val context: Context, val rtl: Boolean, val items: List<ProductData>,
    val store: StoreData, roundDigitNum: String, val showDate: Boolean,
    val logo: Bitmap?, val leftImage: Bitmap?, val rightImage: Bitmap?
) {
    /** MyScreen's call form: [decimalBool] is the right-to-left flag, [button] and [printerButton] the side images. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context, showDate: Boolean, products: Iterable<*>, storeSettings: StoreData, roundDigitNum: String,
        decimalBool: Boolean, logo: Bitmap?, button: Bitmap?, printerButton: Bitmap?,
    ) : this(context, decimalBool, products.toList() as List<ProductData>, storeSettings, roundDigitNum, showDate, logo, button, printerButton)

    /**
     * Paints kept as fields for use by the draw methods; each is created once in init and shared
     * by every page.
     */
    val dividerPaint: Paint
    val borderPaint: Paint
    val titlePaint: Paint
    val boldPaint: Paint
    val bodyPaint: Paint
    val hashPaint: Paint
    val valuePaint: Paint
    val highlightPaint: Paint
    val redPaint: Paint
    val footerPaint: Paint
    val backgroundPaint: Paint
    val accentPaint: Paint

    //layout
    val pageLabelX: Float
    /**
     * Column and element x coordinates in page pixels. In right-to-left mode most are mirrored
     * around the 1600-pixel width, so the same code draws a flipped layout.
     */
    val titleX: Float
    val logoX: Float
    val leftImageX: Float
    val rightImageX: Float
    val dateX: Float
    val indexX: Float
    val itemNameX: Float
    val quantityX: Float
    val amountX: Float
    val statusX: Float
    val pageTextX: Float

    /**
     * Row y coordinates in page pixels, fixed at construction; they do not depend on the width and
     * height later passed to paginate.
     */
    val logoY: Float
    val headerY: Float
    val titleY: Float
    val subtitleY: Float
    val infoY: Float
    val dividerY: Float
    val boxTop: Float
    val columnY: Float
    val boxBottom: Float
    val listStartY: Float
    val bodyBottomY: Float

    //layout2
    val margin = 40
    val cornerRadius = 10f
    /**
     * Vertical step between wrapped name lines and between item rows, 70 pixels.
     */
    val lineHeight = 35f * 2
    val headerHeight = 20f * 2
    /**
     * Rounding mode read by drawItem: "3" floors prices to thousands, "6" to millions, any other
     * value leaves them unrounded.
     */
    private val roundDigit = roundDigitNum

    // sample items
    val sampleItems: List<SampleData>

    /**
     * All sizes are doubled base values (for example 20f * 2 = 40 for font22), so the layout below
     * works out in those doubled units.
     */
    init {
        //strokeWidth values
        val thin = 1f * 2
        val medium = 2f * 2
        val thick = 3f * 2
        val heavy = 5f * 2

        //textSize values
        val font22 = 20f * 2
        val font18 = 15f * 2

        //colorPaint
        val colorPaint: Paint = Paint()
        // A stored color that is not a number, or is zero, falls through to the fixed fallback
        // color on the next line.
        val colorInt = (store.invoiceColor).toIntOrNull() ?: 0
        val colorR = Color.valueOf(if (colorInt == 0) 4412857 or Color.BLACK else colorInt)
        // Picks the right-to-left or left-to-right variant of the bold mono font. getFont can
        // return null, in which case the paints keep their default typeface.
        val roboto: Typeface? = if (rtl)
            ResourcesCompat.getFont(
                context, R.font.roboto_mono_bold
            )
        else
            ResourcesCompat.getFont(
                context, R.font.roboto_mono_bold_ltr
            )
        colorPaint.strokeWidth = heavy
        colorPaint.setColorFilter(PorterDuffColorFilter(colorR.toArgb(), PorterDuff.Mode.SRC_IN))
        colorPaint.setAlpha(40)

        // highlightPaint
        val highlightPaint: Paint = Paint()
        highlightPaint.strokeWidth = thick
        highlightPaint.colorFilter = PorterDuffColorFilter(colorR.toArgb(), PorterDuff.Mode.SRC_IN)
        highlightPaint.alpha = 40

        // dividerPaint
        this.dividerPaint = Paint()
        this.dividerPaint.strokeWidth = thin
        this.dividerPaint.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        this.dividerPaint.alpha = 60

        // framePaint
        val framePaint: Paint = Paint()
        framePaint.strokeWidth = thick
        framePaint.colorFilter =
            PorterDuffColorFilter(colorR.toArgb(), PorterDuff.Mode.SRC_IN)
        framePaint.alpha = 40

        // borderPaint
        this.borderPaint = Paint()
        this.borderPaint.strokeWidth = medium
        this.borderPaint.colorFilter = PorterDuffColorFilter(colorR.toArgb(), PorterDuff.Mode.SRC_IN)
        this.borderPaint.alpha = 30

        // emphasisPaint
        val emphasisPaint: Paint = Paint()
        emphasisPaint.strokeWidth = heavy
        emphasisPaint.colorFilter =
            PorterDuffColorFilter(colorR.toArgb(), PorterDuff.Mode.SRC_IN)
        emphasisPaint.alpha = 50

        // titlePaint
        this.titlePaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = font22
            // Right alignment in rtl mode makes the mirrored x the right edge of the text, so text
            // grows leftwards from it.
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // boldPaint
        this.boldPaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 180
            textSize = font22
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // reversePricePaint
        val reversePricePaint: Paint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 230
            textSize = font22
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // bodyPaint
        this.bodyPaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = font18
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // subtimePaint
        val subtimePaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 240
            textSize = font18
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // subtitlePaint
        val subtitlePaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 0
            textSize = font18
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // pageLabelPaint
        val pageLabelPaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = 24f
            textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        }

        // hashPaint
        this.hashPaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 180
            textSize = font22
            // Centered paints are used for the short column values, so each value sits on its
            // column's x in both directions.
            textAlign = Paint.Align.CENTER
        }

        // valuePaint
        this.valuePaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = font18
            textAlign = Paint.Align.CENTER
        }

        // highlightPaint
        this.highlightPaint = Paint().apply {
            typeface = roboto
            color = AppConstants.colorAccentLime.hashCode()
            alpha = 170
            textSize = font18
            textAlign = Paint.Align.CENTER
        }

        // redPaint
        this.redPaint = Paint().apply {
            typeface = roboto
            color = Color.RED
            alpha = 170
            textSize = font18
            textAlign = Paint.Align.CENTER
        }

        // reverseTitlePaint
        val reverseTitlePaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = font22
            textAlign = if (rtl) Paint.Align.LEFT else Paint.Align.RIGHT
        }

        // footerPaint
        this.footerPaint = Paint().apply {
            typeface = roboto
            color = Color.BLACK
            alpha = 170
            textSize = font18
            // Opposite alignment to the other text paints: in left-to-right mode the footer and
            // date end at their x near the right margin, and in rtl mode they start from it near
            // the left margin.
            textAlign = if (rtl) Paint.Align.LEFT else Paint.Align.RIGHT
        }

        // backgroundPaint
        this.backgroundPaint = Paint().apply {
            // Opaque white fill that drawHeader paints over the whole page before anything else.
            color = Color.WHITE
            strokeWidth = headerHeight
            style = Paint.Style.FILL
        }

        // backgroundPaint2
        val backgroundPaint2 = Paint().apply {
            color = colorR.toArgb()
            strokeWidth = headerHeight
            style = Paint.Style.FILL
            alpha = 35
        }

        // accentPaint
        this.accentPaint = Paint().apply {
            // Low alpha gives the header column band a light tint of the invoice color.
            color = colorR.toArgb()
            strokeWidth = headerHeight
            style = Paint.Style.FILL
            alpha = 20
        }

        // whitePaint
        val whitePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = headerHeight
            style = Paint.Style.FILL
            alpha = 150
        }

        //logoX
        val logoXBase = if (rtl) 1600f - (30f * 2 + font22 + 140) else 30f * 2 + font22
        // With font22 = 40, the logo lands at x 150 in left-to-right mode, or at 1600 - 240 + 90 =
        // 1450 in rtl mode.
        val logoXOffset = if (rtl) 90f else 50f
        this.logoX = logoXBase + logoXOffset

        //titleX
        val titleXNum = 30f * 2 + font22 + 180
        // Store name and address x: 280 in left-to-right mode, 1320 in rtl mode.
        this.titleX = if (rtl) 1600f - titleXNum else titleXNum

        //imageX
        val xBase = 30f * 2 + font22 + 700
        // Side images centre at 1100 and 1400 in left-to-right mode. In rtl mode they move to 1600
        // - 1100 + 90 = 590 and 1600 - 1400 + 90 = 290.
        this.leftImageX = if (rtl) 1600f - (xBase + 300) + 90 else xBase + 300
        this.rightImageX =
            if (rtl) 1600f - (xBase + 300 + 300) + 90 else xBase + 300 + 300

        //pageLabelX
        val pageLabelXNum = 30f * 2 + font22
        this.pageLabelX = if (rtl) 1600f - pageLabelXNum else pageLabelXNum

        //dateX
        val dateXNum = 30f * 2 + font22
        // The date is placed on the opposite side from the page label: 1500 in left-to-right mode,
        // 100 in rtl mode.
        this.dateX = if (rtl) dateXNum else 1600f - dateXNum

        // dynamic columns
        val indexXNum = 30f * 2 + font22
        // Column x values, traced left-to-right/rtl: index 100/1500, name 170/1430, quantity
        // 800/800, amount 1100/500, status 1400/200.
        this.indexX = if (rtl) 1600f - indexXNum else indexXNum
        val itemNameXNum = 30f * 2 + font22 + 70
        this.itemNameX = if (rtl) 1600f - itemNameXNum else itemNameXNum
        val quantityXNum = 30f * 2 + font22 + 700
        this.quantityX = if (rtl) 1600f - quantityXNum else quantityXNum
        val amountXNum = 30f * 2 + font22 + 700 + 300
        this.amountX = if (rtl) 1600f - amountXNum else amountXNum
        val statusXNum = 30f * 2 + font22 + 700 + 300 + 300
        this.statusX = if (rtl) 1600f - statusXNum else statusXNum

        // pageNumberX
        val pageNumberXNum = 30f * 2 + font22 + font22
        // Page label x is 1460 in left-to-right mode and 140 in rtl mode; footerPaint's alignment
        // anchors the text's outer edge there.
        this.pageTextX = if (rtl) pageNumberXNum else 1600f - pageNumberXNum

        // y positions
        this.logoY = font22 * 1 + 90f
        // Side images centre at y 2230, near the bottom of a 2400-pixel page.
        this.headerY = 2400f - 130f * 2 + 90f
        this.titleY = 40f * 2 + font22
        this.subtitleY = 40f * 2 * 2 + font22
        this.infoY = 40f * 2 * 3 + 80
        // The header divider sits halfway between the address row (200) and the info row (320), at
        // y 260.
        this.dividerY = (subtitleY + infoY) / 2
        this.boxTop = 40f * 2 * 4 + font22
        this.columnY = 40f * 2 * 5 + 30
        this.boxBottom = 40f * 2 * 6
        this.listStartY = 40f * 2 * 7
        // The footer baseline is 2330 + 40 = 2370 in drawPageNumber. Y values from the top are:
        // title 120, address 200, info 320, band 360 to 480, column titles 430, first item 560.
        this.bodyBottomY = 2400f - lineHeight
        // Fixed list of SampleData rows, several with very long names, built once per instance.
        sampleItems = listOf(
            SampleData("Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1", "1", "1.0", "true"),
            SampleData("Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ", "2", "2.0", "false"),
            SampleData("Sample3", "3", "3.0", "true"),
            SampleData("Sample4", "4", "4.0", "false"),
            SampleData("Sample5", "5", "5.0", "true"),
            SampleData("Sample6", "6", "6.0", "false"),
            SampleData("Sample7", "7", "7.0", "true"),
            SampleData("Sample8Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1", "1", "1.0", "true"),
            SampleData("Sample9 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ", "2", "2.0", "false"),
            SampleData("Sample10", "3", "3.0", "true"),
            SampleData("Sample11", "4", "4.0", "false"),
            SampleData("Sample12", "5", "5.0", "true"),
            SampleData("Sample13", "6", "6.0", "false"),
            SampleData("Sample14", "7", "7.0", "true"),
            SampleData("Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1", "1", "1.0", "true"),
            SampleData("Sample15 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ", "2", "2.0", "false"),
            SampleData("Sample16", "3", "3.0", "true"),
            SampleData("Sample17", "4", "4.0", "false"),
            SampleData("Sample18", "5", "5.0", "true"),
            SampleData("Sample19", "6", "6.0", "false"),
            SampleData("Sample20", "7", "7.0", "true"),
            SampleData("Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1", "1", "1.0", "true"),
            SampleData("Sample21 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ", "2", "2.0", "false"),
            SampleData("Sample22", "3", "3.0", "true"),
            SampleData("Sample23", "4", "4.0", "false"),
            SampleData("Sample24", "5", "5.0", "true"),
            SampleData("Sample25", "6", "6.0", "false"),
            SampleData("Sample26", "7", "7.0", "true"),
            SampleData("Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1", "1", "1.0", "true"),
            SampleData("Sample27 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ", "2", "2.0", "false"),
            SampleData("Sample28", "3", "3.0", "true"),
            SampleData("Sample29", "4", "4.0", "false"),
            SampleData("Sample30", "5", "5.0", "true"),
            SampleData("Sample31", "6", "6.0", "false"),
            SampleData("Sample32", "7", "7.0", "true")
        )
    }

    /**
     * Draws the bottom of a page: the optional side images at footer height and the localized page
     * label with its number. The images are copied to mutable ARGB_8888 bitmaps and scaled on
     * every call, so each page repeats that work.
     */
    fun drawPageNumber(canvas: Canvas, pageNumber: Int) {
        //resize image
        val leftImage =
            leftImage?.copy(Bitmap.Config.ARGB_8888, true)?.let { AppHelpers.scaleToThumbnail(it) }

        val rightImage =
            rightImage?.copy(Bitmap.Config.ARGB_8888, true)?.let { AppHelpers.scaleToThumbnail(it) }

        // Local copy of the field, read by both image blocks below.
        val headerY = headerY

        // Each image is centred on its x and on headerY by subtracting half its scaled size; a
        // null image is skipped.
        leftImage?.let { bmp ->
            val paint = Paint().apply { alpha = 200 }
            canvas.drawBitmap(
                bmp,
                leftImageX - bmp.width / 2f,
                headerY - bmp.height / 2f,
                paint
            )
        }
        rightImage?.let { bmp ->
            val paint = Paint().apply { alpha = 200 }
            canvas.drawBitmap(
                bmp,
                rightImageX - bmp.width / 2f,
                headerY - bmp.height / 2f,
                paint
            )
        }
        // Text is the localized page word, a colon and the 1-based page number, for example "…: 2"
        // on the second page.
        canvas.drawText(
            context.getString(R.string.rpt_page) + ": " + pageNumber.toString(),
            pageTextX,
            bodyBottomY + headerHeight,
            footerPaint
        )
    }


    /**
     * Paints the page background and the fixed top section: logo, store name and address, report
     * title, current time, a divider and the shaded column-title band. paginate calls it first on
     * every page, because the full-page white fill would hide anything drawn earlier.
     */
    fun drawHeader(canvas: Canvas, width: Int, height: Int) {
        val invoiceNo = "" + context.getString(R.string.titleSubRptDetail)

        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
        val dateStr = LocalDateTime.now().format(formatter)
        // The time is formatted as year/month/day hour:minute and then passed with showDate to the
        // shared formatter, which produces the text drawn.
        val timeStr = ViewUtilsCompat.formatDateAndTime(dateStr, showDate)

        var storeName = store.invoiceStoreName
        var storeAddress = store.invoiceStoreAddress

        // Blank names or addresses, including empty or whitespace-only ones, are replaced by the
        // localized no-data string so the row is never empty.
        if (storeName.isBlank()) {
            storeName = context.getString(R.string.chk_noData)
        }

        if (storeAddress.isBlank()) {
            storeAddress = context.getString(R.string.chk_noData)
        }

        //resize image
        val width = width.toFloat()
        val height = height.toFloat()
        val undefined = 0f
        val logo =
            logo?.copy(Bitmap.Config.ARGB_8888, true)?.let { AppHelpers.scaleToThumbnail(it) }

        // Covers the whole canvas, which also clears any earlier content on it.
        canvas.drawRect(undefined, undefined, width, height, backgroundPaint)

        val logoY = logoY
        val logoX = logoX
        // A supplied logo is centred on (logoX, logoY); otherwise the direction-specific default
        // drawable is decoded, scaled the same way and drawn in its place.
        logo?.let { bmp ->
            val paint = Paint().apply { alpha = 220 }
            canvas.drawBitmap(
                bmp,
                logoX - bmp.width / 2f,
                logoY - bmp.height / 2f,
                paint
            )
        } ?: run {
            // Decoded from resources on every header draw, so each page decodes it again.
            val resId = if (rtl) R.drawable.ic_logo_2024_rtl else R.drawable.ic_logo_2024_ltr
            val default = BitmapFactory.decodeResource(context.resources, resId)
            val scaledDefault = AppHelpers.scaleToThumbnail(default)
            val paint = Paint().apply { alpha = 220 }
            canvas.drawBitmap(
                scaledDefault, logoX - scaledDefault.width / 2f,
                logoY - scaledDefault.height / 2f, paint
            )
        }

        //titleLeft
        canvas.drawText(storeName, titleX, titleY, titlePaint)
        // The address uses the smaller body font one row below the store name.
        canvas.drawText(storeAddress, titleX, subtitleY, bodyPaint)

        //titleRight
        canvas.drawText(invoiceNo, pageLabelX, infoY, bodyPaint)
        // Drawn on the same row as the report title, at the opposite edge.
        canvas.drawText(timeStr, dateX, infoY, footerPaint)

        // Full-width hairline separating the store block from the table header.
        canvas.drawLine(undefined, dividerY, width, dividerY, dividerPaint)

        // Band from y 360 to 480 spanning the full width, with 20-pixel corner radii; the column
        // titles at y 430 sit inside it.
        canvas.drawRoundRect(
            undefined,
            boxTop,
            width,
            boxBottom,
            cornerRadius * 2,
            cornerRadius * 2,
            accentPaint
        )

        // Column titles share the x values that drawItem uses for each row's values, so headers
        // and values line up.
        canvas.drawText("#", indexX, columnY, hashPaint)
        canvas.drawText(
            context.getString(R.string.itemName),
            itemNameX,
            columnY,
            boldPaint
        )
        canvas.drawText(context.getString(R.string.itemUnit), quantityX, columnY, hashPaint)
        canvas.drawText(context.getString(R.string.totalPrice), amountX, columnY, hashPaint)
        canvas.drawText(context.getString(R.string.total_status), statusX, columnY, hashPaint)

    }

    /**
     * Draws one table row starting at itemNameY and returns the y of its last name line, which
     * paginate uses to place the next row. For a name wrapped over several lines, the other
     * columns are drawn at the vertical middle of the name block.
     */
    fun drawItem(
        itemNameLines: List<String>,
        canvas: Canvas,
        itemData: ProductData,
        itemHeightY: Float,
        itemNameY: Float,
        itemIndex: Int,
        itemNameLineHeight: Float,
        width: Int
    ): Float {
        // Parameters are copied into vars because the multi-line branch moves both of them.
        var itemHeightY = itemHeightY
        var itemNameY = itemNameY

        //drawText
        var textPrice = itemData.price

        // Rounding happens before formatting. For example, 12345.6 with mode "3" floors to 12000
        // and prints as "12,000" in rtl mode or "12,000.00" otherwise.
        try {
            var price = textPrice.toDouble()
            // floor also rounds negative values downwards: -1500 with mode "3" becomes -2000.
            if (roundDigit == "3") {
                price = floor(price / 1000) * 1000
            } else if (roundDigit == "6") {
                price = floor(price / 1000000) * 1000000
            }
            // The grouping separator and decimal symbol come from the default locale of the
            // DecimalFormat.
            val fullPriceFormat =
                if (rtl) DecimalFormat("#,##0.#") else DecimalFormat("#,##0.00")
            fullPriceFormat.setGroupingSize(3)
            textPrice = fullPriceFormat.format(price)
        } catch (e: NumberFormatException) {
            // an unparsable price is shown as given
        }
        // The currency text is appended after a space, whether or not the price parsed.
        val priceWithUnit = textPrice + " " + store.currency

        // Active items get the accent-colored status text and inactive ones the red text, chosen
        // again at the drawText call below.
        val nameStatus = context.getString(
            if (itemData.isActive)
                R.string.itemActive
            else
                R.string.itemInactive
        )

        //itemName
        if (itemNameLines.size > 1) {  // if gt 1 lines
            // Lines go down by lineHeight, but not after the last one, so itemNameY ends on the
            // last line's baseline.
            for (i in itemNameLines.indices) {
                canvas.drawText(itemNameLines[i], itemNameX, itemNameY, bodyPaint)
                if (i != itemNameLines.size - 1) {
                    itemNameY += lineHeight
                }
            }
            // Example: starting at 560 with 3 lines, the lines fall at 560, 630 and 700. The row's
            // other columns then use 700 - 2 * 70 / 2 = 630, the middle line.
            itemHeightY = itemNameY - (itemNameLines.size - 1) * lineHeight / 2
        } else {
            // A single-line item draws the full name rather than the wrapped line, at the row's
            // own y.
            canvas.drawText(itemData.name, itemNameX, itemHeightY, bodyPaint)
        }

        // The displayed index is 1-based across the whole list, so numbering continues from one
        // page to the next.
        canvas.drawText(itemData.unit, quantityX, itemHeightY, valuePaint)
        canvas.drawText(priceWithUnit, amountX, itemHeightY, valuePaint)
        canvas.drawText(nameStatus, statusX, itemHeightY, if (itemData.isActive) highlightPaint else redPaint)
        canvas.drawText("${itemIndex + 1}", indexX, itemHeightY, valuePaint)

        //drawLine
        canvas.drawLine(
            margin * 2f,
            itemNameY + itemNameLineHeight / 2, width - margin * 2f,
            itemNameY + itemNameLineHeight / 2, borderPaint
        )

        // The row separator above is drawn half a font height below the last line, inset 80 pixels
        // from each edge.
        return itemNameY
    }

    /**
     * Splits the items across pages of the given size and returns each page's canvas with the
     * bitmap it draws into, in page order. At least one page is always returned, even for an empty
     * item list, because the last page is added after the loop.
     */
    fun paginate(
        context: Context,
        width: Int,
        height: Int
    ): ArrayList<Pair<Canvas, Bitmap>> {
        val pages = arrayListOf<Pair<Canvas, Bitmap>>()
        // Each page is a new ARGB_8888 bitmap with its own Canvas; the header and footer are drawn
        // before any item.
        var currentPage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(currentPage)
        drawHeader(canvas, width, height)

        var pageNumber = 1
        drawPageNumber(canvas, pageNumber)

        //calculate y-axis
        var itemNameY = listStartY
        // Space reserved below the rows for the footer. With height 2400 and single-line items
        // starting at 560, row k lies at 560 + 70k; row 20 passes (70 + 1960 + 320 = 2350) and row
        // 21 fails (2420 > 2400), so 21 rows fit per page.
        val extraGap = 160f * 2

        //item
        items.forEachIndexed { index, itemData ->
            val itemNameLineHeight = bodyPaint.run {
                fontMetrics.run { descent - ascent }
            }

            //wrap in case of item name is too long
            val itemNameLines = wrapText(itemData.name)

            // paginate
            if (itemNameLines.size * lineHeight + itemNameY + extraGap > height) {
                // A row that would not fit closes the current page before it is drawn; a single
                // item taller than a fresh page is still drawn on its new page.
                pages.add(Pair(canvas, currentPage))
                pageNumber++

                //new page
                currentPage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                canvas = Canvas(currentPage)
                drawHeader(canvas, width, height)
                drawPageNumber(canvas, pageNumber)

                //y-axis reset on new page
                itemNameY = listStartY
            }

            // The same y is passed as both the row and name start. Adding lineHeight to the
            // returned last-line y gives the next row's start, one line below.
            itemNameY = drawItem(
                itemNameLines, canvas, itemData, itemNameY, itemNameY, index,
                itemNameLineHeight, width=width
            ) + lineHeight
        }
        // Adds the page being drawn when the loop ends, which would otherwise be lost.
        pages.add(Pair(canvas, currentPage))

        return pages
    }

}
