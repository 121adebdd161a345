/*
 * Draws a receipt onto one or more 1600 by 2400 bitmaps with Android Canvas, and mirrors its
 * column positions when rightToLeft is set. renderPages drives the work. For each page it creates
 * a bitmap and calls drawHeader, which first paints the whole page white. It then calls
 * drawSummary to fill the bottom block with totals, images and wrapped store text, and only after
 * that lays product rows down from firstRowY through drawProductRow. The paints and the fixed X
 * and Y positions are built once per instance from the constructor values, and every page shares
 * them. A product moves to a new page when its wrapped name would run into the reserved bottom
 * block.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.res.ResourcesCompat
import app.order2.ProductOrderData
import app.format.formatDateAndTime
import app.model.settings.StoreData
import app.utils.AppUtils
import com.welralix.oms.R

/**
 * Receipt values arrive as strings and are parsed where needed; in the sums computed here a value
 * that does not parse as a number counts as zero. The logo falls back to a bundled drawable when
 * null, while a null leftImage or rightImage is simply not drawn.
 */
class ReceiptRenderer(
    val context: Context,
    val rightToLeft: Boolean,
    val productsList: List<ProductOrderData>,
    val selectedStore: StoreData,
    val receiptId: String,
    val date: String,
    val time: String,
    val total: String,
    val discountPercent: String,
    val tax: String,
    val discount: String,
    val subtotal: String,
    val showDecimals: Boolean,
    val roundDigitNum: String,
    val compact: Boolean,
    val footer: String,
    val logo: Bitmap?,
    val leftImage: Bitmap?,
    val rightImage: Bitmap?
) {
    // PAPER STYLE
    val margin = 40
    /**
     * Spacing around the wrapped store text: the vertical stroke sits this far past dateX, and the
     * card ends padding / 2, which is 10 in Int arithmetic, below the last line.
     */
    val padding = 20
    /**
     * Vertical step of 70 px between wrapped lines of a product name and between product rows;
     * renderPages also multiplies it by the line count to test whether a row still fits.
     */
    val bottomLineStep = 35.0f * 2.0f
    /**
     * Step of 40 px between wrapped store text lines in drawSummary and between summary rows
     * derived from it.
     */
    val itemRowHeight = 20.0f * 2.0f

    val accentPaint = Paint().apply {
        strokeWidth = 5.0f * 2.0f
        // invoiceColor is parsed as an integer. If it doesn't parse or is 0, 4412857 is used, made opaque.
        // SRC_IN tints every stroke with this colour whatever the paint's own colour is.
        colorFilter =
            PorterDuffColorFilter(
                (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 or Color.BLACK },
                PorterDuff.Mode.SRC_IN
            )
        // With SRC_IN the output alpha is the filter colour's alpha times this paint alpha, so
        // with an opaque filter colour strokes come out in the store colour at 40 of 255.
        alpha = 40
    }
    val accentLinePaint = Paint().apply {
        strokeWidth = 3.0f * 2.0f
        colorFilter =
            PorterDuffColorFilter(
                (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 or Color.BLACK },
                PorterDuff.Mode.SRC_IN
            )
        alpha = 40
    }
    /**
     * Draws the full-width header line at dividerY, 2 px wide, black at alpha 60.
     */
    val dividerPaint = Paint().apply {
        strokeWidth = 1.0f * 2.0f
        colorFilter =
            PorterDuffColorFilter(
                Color.BLACK,
                PorterDuff.Mode.SRC_IN
            )
        alpha = 60
    }
    val accentBorderPaint = Paint().apply {
        strokeWidth = 3.0f * 2.0f
        colorFilter =
            PorterDuffColorFilter(
                (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 or Color.BLACK },
                PorterDuff.Mode.SRC_IN
            )
        alpha = 40
    }
    /**
     * Draws the separator under each product row, 4 px wide in the store colour at alpha 30.
     */
    val gridPaint = Paint().apply {
        strokeWidth = 2.0f * 2.0f
        colorFilter =
            PorterDuffColorFilter(
                (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 or Color.BLACK },
                PorterDuff.Mode.SRC_IN
            )
        alpha = 30
    }
    /**
     * Draws the 10 px vertical bar beside the wrapped store text in drawSummary.
     */
    val strokePaint = Paint().apply {
        strokeWidth = 5.0f * 2.0f
        colorFilter =
            PorterDuffColorFilter(
                (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 or Color.BLACK },
                PorterDuff.Mode.SRC_IN
            )
        alpha = 50
    }
    val titlePaint = Paint().apply {
        // inter_medium is used for right-to-left and inter_extra_bold otherwise; RIGHT alignment
        // under rightToLeft makes the x given to drawText mark where the text ends, so mirrored
        // columns stay anchored on the page-edge side.
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 170
        textSize = 40.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val labelPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 180
        textSize = 40.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val totalPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 230
        textSize = 40.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val textPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 170
        textSize = 30.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val descriptionPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 240
        textSize = 30.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val footerPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        // Alpha 0 makes text drawn with this paint invisible; drawSummary uses it for a first pass
        // over the wrapped lines that only advances the Y position.
        alpha = 0
        textSize = 30.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    val headingPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 170
        textSize = 24.0f
        textAlign = if (rightToLeft) Paint.Align.RIGHT else Paint.Align.LEFT
    }
    /**
     * symbolPaint and rowPaint centre text on x in both directions, so titles and row values sit
     * centred on the same X whether or not the layout is mirrored.
     */
    val symbolPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 180
        textSize = 40.0f
        textAlign = Paint.Align.CENTER
    }
    val rowPaint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
        color = Color.BLACK
        alpha = 170
        textSize = 30.0f
        textAlign = Paint.Align.CENTER
    }
    /**
     * Alignment is the reverse of the other text paints: text ends at rightTextX left-to-right and
     * starts there right-to-left, so it hugs the far edge either way.
     */
    val rightTextPaint =
        Paint().apply {
            typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
            color = Color.BLACK
            alpha = 170
            textSize = 40.0f
            textAlign = if (rightToLeft) Paint.Align.LEFT else Paint.Align.RIGHT
        }
    val rightTotalPaint =
        Paint().apply {
            typeface = ResourcesCompat.getFont(context, if (rightToLeft) R.font.inter_medium else R.font.inter_extra_bold)
            color = Color.BLACK
            alpha = 170
            textSize = 30.0f
            textAlign = if (rightToLeft) Paint.Align.LEFT else Paint.Align.RIGHT
        }
    /**
     * Opaque white that drawHeader fills the page with, since a new bitmap starts fully
     * transparent.
     */
    val backgroundPaint =
        Paint().apply {
            color = Color.WHITE
            strokeWidth = itemRowHeight
            style = Paint.Style.FILL
        }
    val tintPaint =
        Paint().apply {
            color = (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 }
            strokeWidth = itemRowHeight
            style = Paint.Style.FILL
            // Setting alpha after color replaces the alpha byte of the parsed or fallback colour,
            // so this tint is drawn at 35 of 255 whatever invoiceColor held.
            alpha = 35
        }
    /**
     * Lighter tint at alpha 20 for the table title band in drawHeader.
     */
    val boxPaint =
        Paint().apply {
            color = (selectedStore.invoiceColor.toIntOrNull() ?: 0).let { if (it != 0) it else 4412857 }
            strokeWidth = itemRowHeight
            style = Paint.Style.FILL
            alpha = 20
        }
    /**
     * Translucent white card, alpha 150, laid behind the wrapped store text so the tinted page
     * shows through faintly.
     */
    val cardPaint =
        Paint().apply {
            color = Color.WHITE
            strokeWidth = itemRowHeight
            style = Paint.Style.FILL
            alpha = 150
        }

    /**
     * Column X values are an offset from the left edge of 100 (30 × 2 + margin) plus a column
     * step; in right-to-left mode the same offset is taken from 1600, so valueColumnX is 100 or
     * 1500 and labelColumnX is 280 or 1320.
     */
    val valueColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin)
        else 30.0f * 2.0f + margin

    val labelColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 180)
        else 30.0f * 2.0f + margin + 180

    /**
     * The mirrored image positions add 90 back, so they are not exact mirrors: logoCenterX is 150
     * left-to-right but 1600 - 240 + 90 = 1450 right-to-left.
     */
    val logoCenterX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 140) + 90
        else 30.0f * 2.0f + margin + 50

    /**
     * rightImageX is 1100 or 590 and rightColumnX is 1400 or 290, the centres of the two optional
     * bottom images.
     */
    val rightImageX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 700 + 300) + 90f
        else 30.0f * 2.0f + margin + 700 + 300

    val rightColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 700 + 300 + 300) + 90f
        else 30.0f * 2.0f + margin + 700 + 300 + 300

    /**
     * Mirrored the other way from the rest: 1500 left-to-right and 100 right-to-left, paired with
     * the reversed-alignment paints.
     */
    val rightTextX =
        if (rightToLeft) 30.0f * 2.0f + margin
        else 1600 - (30.0f * 2.0f + margin)

    val symbolX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin)
        else 30.0f * 2.0f + margin

    val quantityColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 70)
        else 30.0f * 2.0f + margin + 70

    /**
     * priceColumnX is 800 in both directions, since 1600 - 800 = 800, so this column stays at page
     * centre.
     */
    val priceColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 700)
        else 30.0f * 2.0f + margin + 700

    /**
     * totalColumnX is 1100 or 500 and amountColumnX is 1400 or 200.
     */
    val totalColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 700 + 300)
        else 30.0f * 2.0f + margin + 700 + 300

    val amountColumnX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 700 + 300 + 300)
        else 30.0f * 2.0f + margin + 700 + 300 + 300
    /**
     * dateX is 600 or 1000 and anchors the store text card and several summary lines; totalTextX
     * is 1060 or 540 and pageCountX is 1460 or 140.
     */
    val dateX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 500)
        else 30.0f * 2.0f + margin + 500
    val totalTextX =
        if (rightToLeft) 1600 - (30.0f * 2.0f + margin + 960)
        else 30.0f * 2.0f + margin + 960

    val pageCountX =
        if (rightToLeft) 30.0f * 2.0f + margin + 40
        else 1600 - (30.0f * 2.0f + margin + 40)

    /**
     * Header baselines: store name 120, address 200, date and total 320, time and order 400; the
     * logo is centred at 130 and dividerY lands midway between address and date, at 260.
     */
    val logoY = 40.0f * 1.0f + 90
    /**
     * Both optional bottom images are centred at 2400 - 380 + 90 = 2110.
     */
    val imageY = 2400 - 190.0f * 2.0f + 90
    val headerY = 40.0f * 2.0f + 40
    val subHeaderY = 40.0f * 2.0f * 2.0f + 40
    val rowY1 = 3 * (40.0f * 2.0f) + 80
    val dividerY = (subHeaderY + rowY1) / 2.0f
    val rowY2 = 4 * (40.0f * 2.0f) + 80
    /**
     * The table title band runs from 440 to 560 with titles at 510, and the first product baseline
     * is 640.
     */
    val tableTopY = 5 * (40.0f * 2.0f) + 40
    val tableHeaderY = 6 * (40.0f * 2.0f) + 30
    val tableBottomY = 7 * (40.0f * 2.0f)
    val firstRowY = 8 * (40.0f * 2.0f)
    /**
     * The tinted summary box spans 2230 to 2330; row4Y, 40 + 20 + 2230 = 2290, puts its text
     * inside that box.
     */
    val boxTopY = 2400 - 2.0f * 85.0f
    val boxBottomY = 2400 - bottomLineStep
    /**
     * 2400 - 230 × 2 = 1940 is the base of the summary rows, giving baselines 2020, 2100 and 2180;
     * renderPages reserves the same 460 px so product rows end above it.
     */
    val itemsStartY = 40.0f * 2.0f + (2400 - 230.0f * 2.0f)
    val row2Y = 40.0f * 2.0f * 2.0f + (2400 - 230.0f * 2.0f)
    val row3Y = 3 * (40.0f * 2.0f) + (2400 - 230.0f * 2.0f)
    val row4Y = 1 * itemRowHeight + 20 + boxTopY
    /**
     * Every rounded rectangle passes this doubled, giving 20 px corners.
     */
    val boxRadius = 10.0f

    val sampleItems =
        listOf(
            SampleDataClass(
                "Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1",
                "1",
                "1.0",
                "true"
            ),
            SampleDataClass(
                "Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ",
                "2",
                "2.0",
                "false"
            ),
            SampleDataClass("Sample3", "3", "3.0", "true"),
            SampleDataClass("Sample4", "4", "4.0", "false"),
            SampleDataClass("Sample5", "5", "5.0", "true"),
            SampleDataClass("Sample6", "6", "6.0", "false"),
            SampleDataClass("Sample7", "7", "7.0", "true"),
            SampleDataClass(
                "Sample8Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1",
                "1",
                "1.0",
                "true"
            ),
            SampleDataClass(
                "Sample9 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ",
                "2",
                "2.0",
                "false"
            ),
            SampleDataClass("Sample10", "3", "3.0", "true"),
            SampleDataClass("Sample11", "4", "4.0", "false"),
            SampleDataClass("Sample12", "5", "5.0", "true"),
            SampleDataClass("Sample13", "6", "6.0", "false"),
            SampleDataClass("Sample14", "7", "7.0", "true"),
            SampleDataClass(
                "Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1",
                "1",
                "1.0",
                "true"
            ),
            SampleDataClass(
                "Sample15 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ",
                "2",
                "2.0",
                "false"
            ),
            SampleDataClass("Sample16", "3", "3.0", "true"),
            SampleDataClass("Sample17", "4", "4.0", "false"),
            SampleDataClass("Sample18", "5", "5.0", "true"),
            SampleDataClass("Sample19", "6", "6.0", "false"),
            SampleDataClass("Sample20", "7", "7.0", "true"),
            SampleDataClass(
                "Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1",
                "1",
                "1.0",
                "true"
            ),
            SampleDataClass(
                "Sample21 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ",
                "2",
                "2.0",
                "false"
            ),
            SampleDataClass("Sample22", "3", "3.0", "true"),
            SampleDataClass("Sample23", "4", "4.0", "false"),
            SampleDataClass("Sample24", "5", "5.0", "true"),
            SampleDataClass("Sample25", "6", "6.0", "false"),
            SampleDataClass("Sample26", "7", "7.0", "true"),
            SampleDataClass(
                "Sample1Sample1Sample1Sample1 1Sample1Sample1 1Sample1Sample1 v 1Sample1Sample1",
                "1",
                "1.0",
                "true"
            ),
            SampleDataClass(
                "Sample27 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 Sample2 ",
                "2",
                "2.0",
                "false"
            ),
            SampleDataClass("Sample28", "3", "3.0", "true"),
            SampleDataClass("Sample29", "4", "4.0", "false"),
            SampleDataClass("Sample30", "5", "5.0", "true"),
            SampleDataClass("Sample31", "6", "6.0", "false"),
            SampleDataClass("Sample32", "7", "7.0", "true"),
        )
    // Function to draw header

    fun drawHeader(canvas: Canvas) {
        val formattedDate = "${context.getString(R.string.invoice_date)}: $date"
        val formattedTime = "${context.getString(R.string.str_time)}: $time"
        // IntRange(0, 7) is inclusive, so ids of eight or more characters are cut to their first
        // eight, "ABCDEFGHIJ" becoming "ABCDEFGH"; shorter ids are shown whole.
        val formattedOrderId =
            "${context.getString(R.string.str_order)}: ${
                if (receiptId.length >= 8) receiptId.substring(IntRange(0, 7)) else receiptId
            }"
        // The total string goes through formatDateAndTime with compact and is drawn at rightTextX
        // on the date row.
        val formattedTotal = total.formatDateAndTime(compact)

        // Blank values, whitespace-only included, fall back to the store_name string resource; the
        // address falls back to that same resource.
        val storeName = selectedStore.invoiceStoreName.let {
            if (it.isBlank()) context.getString(R.string.store_name) else it
        }
        val storeAddress = selectedStore.invoiceStoreAddress.let {
            if (it.isBlank()) context.getString(R.string.store_name) else it
        }

        // Filling the whole page paints over everything drawn before it, so renderPages must call
        // drawHeader ahead of drawSummary and the product rows.
        canvas.drawRect(
            0f,
            0f,
            1600f,
            2400f,
            backgroundPaint
        )

        // The logo is copied to a mutable ARGB_8888 bitmap before scaleBitmapTo180; when logo is
        // null a bundled drawable is decoded instead, the _rtl variant under rightToLeft.
        val bitmap = logo?.copy(Bitmap.Config.ARGB_8888, true)
            ?.run { AppUtils.scaleBitmapTo180(this) }
            ?: AppUtils.scaleBitmapTo180(
                BitmapFactory.decodeResource(
                    if (rightToLeft) context.resources else context.resources,
                    if (rightToLeft) R.drawable.paper_logo_rtl else R.drawable.paper_logo
                )
            )
        // Subtracting half the width and height centres the image on (logoCenterX, logoY) whatever
        // size scaling produced.
        canvas.drawBitmap(
            bitmap,
            logoCenterX - (bitmap.width / 2f),
            logoY - (bitmap.height / 2f),
            Paint().apply { alpha = 220 })

        // Left Box (Header)
        canvas.drawText(storeName, labelColumnX.toFloat(), headerY.toFloat(), titlePaint)
        canvas.drawText(
            storeAddress,
            labelColumnX.toFloat(),
            subHeaderY.toFloat(),
            textPaint
        )
        canvas.drawText(formattedDate, valueColumnX.toFloat(), rowY1.toFloat(), textPaint)
        canvas.drawText(formattedTime, valueColumnX.toFloat(), rowY2.toFloat(), textPaint)
        canvas.drawText(
            formattedTotal,
            rightTextX.toFloat(),
            rowY1.toFloat(),
            rightTotalPaint
        )
        canvas.drawText(
            formattedOrderId,
            rightTextX.toFloat(),
            rowY2.toFloat(),
            rightTotalPaint
        )

        // Divider
        canvas.drawLine(
            0f,
            dividerY.toFloat(),
            1600 * 1.0f,
            dividerY.toFloat(),
            dividerPaint
        )
        // Full-width tinted band behind the column titles, drawn before them so the titles sit on
        // top.
        canvas.drawRoundRect(
            0f,
            tableTopY.toFloat(),
            1600 * 1.0f,
            tableBottomY.toFloat(),
            boxRadius * 2,
            boxRadius * 2,
            boxPaint
        )


        canvas.drawText("#", symbolX.toFloat(), tableHeaderY.toFloat(), symbolPaint)
        // The quantity title uses a side-aligned paint, matching the product names that
        // drawProductRow draws side-aligned at quantityColumnX; the other titles are centred like
        // the row values.
        canvas.drawText(
            context.getString(R.string.txt_quantity),
            quantityColumnX.toFloat(),
            tableHeaderY.toFloat(),
            labelPaint
        )
        canvas.drawText(
            context.getString(R.string.str_price),
            priceColumnX.toFloat(),
            tableHeaderY.toFloat(),
            symbolPaint
        )
        canvas.drawText(
            context.getString(R.string.str_total),
            totalColumnX.toFloat(),
            tableHeaderY.toFloat(),
            symbolPaint
        )
        canvas.drawText(
            context.getString(R.string.txt_amount),
            amountColumnX.toFloat(),
            tableHeaderY.toFloat(),
            symbolPaint
        )
    }

    fun drawSummary(canvas: Canvas, pageCount: Int) {
        // Non-numbers count as 0; subtotal "100" and discount "15" give 85.0, which feeds
        // totalSum.
        val subTotal = (subtotal.toDoubleOrNull() ?: 0.0) - (discount.toDoubleOrNull() ?: 0.0)
        // Sums price times count over all of productsList, not only the rows on this page; 2.5 × 4
        // plus 10 × 1 gives 20.0.
        val discountValue = try { productsList.sumOf { (it.price.toDoubleOrNull() ?: 0.0) * (it.count.toDoubleOrNull() ?: 0.0) } } catch (e: NumberFormatException) {0.0}
        // The percent is parsed as an Int, so "7.5" or a blank counts as 0; with "10" and 20.0 the
        // amount string is "2.0".
        val discountAmount = ((discountPercent.toIntOrNull() ?: 0) * discountValue / 100).toString()
        val totalBillTitle = context.getString(R.string.total_bill) + ": " + selectedStore.currency
        val totalItems =
            "${context.getString(R.string.total_items)} ${productsList.size} ${context.getString(R.string.products)}"
        // The page number, after its label.
        val totalAmount =
            "${context.getString(R.string.invoice_page)}: ${pageCount.toString()}"
        // Renders as the discount label, the raw percent in brackets with a % sign, then the
        // formatted amount, for example "(10%)".
        val discountInvoice =
            "${context.getString(R.string.discount)}" + "(" + "${discountPercent}" + "%" + ")" + ": ${
                AppUtils.formatNumber(
                    discountAmount,
                    roundDigitNum,
                    showDecimals,
                    rightToLeft
                )
            }"
        val totalM =
            "${context.getString(R.string.str_total_m)}: ${
                AppUtils.formatAmount(
                    discountValue,
                    roundDigitNum,
                    showDecimals,
                    rightToLeft
                )
            }"
        // An empty tax is formatted as "0" rather than passed on empty.
        val paisa =
            "${context.getString(R.string.txt_vat)}: ${
                AppUtils.formatNumber(
                    tax.ifEmpty { "0" },
                    roundDigitNum,
                    showDecimals,
                    rightToLeft
                )
            }"
        val subTotalM =
            "${context.getString(R.string.str_sub_total)}: ${
                AppUtils.formatNumber(
                    subtotal,
                    roundDigitNum,
                    showDecimals,
                    rightToLeft
                )
            }"
        val discountM =
            "${context.getString(R.string.str_discount_m)}: ${
                AppUtils.formatNumber(
                    discount,
                    roundDigitNum,
                    showDecimals,
                    rightToLeft
                )
            }"
        // Built from subTotal above, not the raw subtotal string, and followed by the store
        // currency.
        val totalSum =
            "${context.getString(R.string.total_sum)}: ${AppUtils.formatAmount(subTotal, roundDigitNum, showDecimals, rightToLeft)} ${selectedStore.currency}"

        // Draw rounded-corner rectangle behind the summary

        canvas.drawRoundRect(
            margin.toFloat(), boxTopY.toFloat(), (1600 - margin).toFloat(), boxBottomY.toFloat(),
            boxRadius * 2, boxRadius * 2, tintPaint
        )
        // Each optional image is copied, scaled and centred on imageY; leftImage goes to
        // rightImageX and rightImage to rightColumnX.
        val bitmap = leftImage?.copy(Bitmap.Config.ARGB_8888, true)
            ?.let { AppUtils.scaleBitmapTo180(it) }
        if (bitmap != null) {
            canvas.drawBitmap(
                bitmap,
                rightImageX - (bitmap.width / 2f),
                imageY - (bitmap.height / 2f),
                Paint().apply { alpha = 200 }
            )
        }
        val bitmapRight = rightImage?.copy(Bitmap.Config.ARGB_8888, true)
            ?.let { AppUtils.scaleBitmapTo180(it) }
        if (bitmapRight != null) {
            canvas.drawBitmap(
                bitmapRight,
                rightColumnX - (bitmapRight.width / 2f),
                imageY - (bitmapRight.height / 2f),
                Paint().apply { alpha = 200 }
            )
        }


        // Split long text into multiple lines
        val combinedSummery = "${selectedStore.invoiceStoreSummery} *** $footer"
        // The store summary and footer are joined with " *** " and wrapped at 70; the returned
        // list sets both the card height and the drawn lines.
        val lines =
            wrapText(70, combinedSummery)

        // First pass uses a transparent paint and only finds where the last line ends
        var lastLineY = itemsStartY
        // With three lines the loop leaves lastLineY at 2020 + 2 × 40 = 2100; with one line or
        // none the joined text is drawn whole and lastLineY stays at 2020.
        if (lines.size > 1) {
            for (i in lines.indices) {
                canvas.drawText(lines[i], dateX.toFloat(), lastLineY, footerPaint)
                if (i != lines.size - 1) {
                    lastLineY += itemRowHeight
                }
            }
        } else {
            canvas.drawText(combinedSummery, dateX.toFloat(), itemsStartY, footerPaint)
        }
        // lineX is 620 left-to-right or 1020 right-to-left; the stroke runs from 2000 down to
        // boxBottom, which is lastLineY + 10.
        val lineX = dateX + padding
        val boxBottom = lastLineY + padding / 2
        canvas.drawLine(
            lineX,
            itemsStartY - padding,
            lineX,
            boxBottom,
            strokePaint)

        // Left-to-right the card spans 580 to 1560; right-to-left it spans from lineX to margin.
        val boxLeft = if (rightToLeft) lineX else dateX - padding
        val boxRight = if (rightToLeft) margin.toFloat() else 1600 - margin.toFloat()

        // The card top is itemsStartY - margin = 1980, 40 px above the first baseline, and the
        // card is drawn after the stroke and before the visible text pass.
        canvas.drawRoundRect(
            boxLeft,
            itemsStartY - margin,
            boxRight,
            boxBottom,
            boxRadius * 2,
            boxRadius * 2,
            cardPaint
        )

        // Draw each line of `combinedSummery`
        if (lines.size > 1) {
            // This repeats the first pass's positions with the visible descriptionPaint, after the
            // card so the translucent white does not fade the text.
            var adjustedTextY = itemsStartY
            for (i in lines.indices) {
                canvas.drawText(lines[i], dateX.toFloat(), adjustedTextY, descriptionPaint)
                if (i != lines.size - 1) {
                    adjustedTextY += itemRowHeight
                }
            }
        } else {
            canvas.drawText(combinedSummery, dateX.toFloat(), itemsStartY, descriptionPaint)
        }


        // 2330 + 40 = 2370 is the footer row below the tinted box, carrying item count, bill title
        // and page number.
        val summeryYPos = boxBottomY + itemRowHeight
        canvas.drawText(
            totalItems,
            dateX.toFloat(),
            summeryYPos.toFloat(),
            headingPaint
        )
        canvas.drawText(
            totalBillTitle,
            valueColumnX.toFloat(),
            summeryYPos.toFloat(),
            headingPaint
        )
        // The total, discount and VAT lines at 2020, 2100 and 2180 share the band of the wrapped
        // store text, at valueColumnX while that text starts at dateX.
        canvas.drawText(totalM, valueColumnX.toFloat(), itemsStartY.toFloat(), textPaint)
        canvas.drawText(discountInvoice, valueColumnX.toFloat(), row2Y.toFloat(), textPaint)
        canvas.drawText(paisa, valueColumnX.toFloat(), row3Y.toFloat(), textPaint)
        // Subtotal and discount sit at 2290 inside the tinted box, beside totalSum at totalTextX.
        canvas.drawText(subTotalM, valueColumnX.toFloat(), row4Y.toFloat(), textPaint)
        canvas.drawText(discountM, dateX.toFloat(), row4Y.toFloat(), textPaint)
        canvas.drawText(
            totalSum,
            totalTextX.toFloat(),
            row4Y.toFloat(),
            totalPaint
        )
        canvas.drawText(
            totalAmount,
            pageCountX.toFloat(),
            summeryYPos.toFloat(),
            textPaint
        )
    }

    /**
     * products holds the wrapped name lines; the return value is the baseline of the last name
     * line, and renderPages adds bottomLineStep to start the next row.
     */
    fun drawProductRow(
        products: List<String>,
        canvas: Canvas,
        product: ProductOrderData,
        startY: Float,
        currentY: Float,
        index: Int,
        height: Float
    ): Float {

        // Three lines from 640 give baselines 640, 710 and 780, and rowY becomes 780 - 2 × 70 / 2
        // = 710, the middle line.
        var rowY = startY
        var positionY = currentY
        // With one line or none the whole product.name is drawn at startY and positionY stays at
        // currentY; renderPages passes the same value for both.
        if (products.size > 1) {
            for (i in products.indices) {
                canvas.drawText(
                    products[i],
                    quantityColumnX.toFloat(),
                    positionY.toFloat(),
                    textPaint
                )
                if (i != products.size - 1) {
                    positionY += bottomLineStep
                }
            }
            // Row values are centred against the wrapped name
            rowY = positionY - ((products.size - 1) * bottomLineStep) / 2
        } else {
            canvas.drawText(
                product.name,
                quantityColumnX.toFloat(),
                startY.toFloat(),
                textPaint
            )
        }

        // Row values are formatted with "0" and false rather than the summary's roundDigitNum and
        // showDecimals; the count gets product.unit after a space.
        val countColumn =
            AppUtils.formatNumber(product.count, "0", false, rightToLeft) + " " + product.unit
        val priceColumn =
            AppUtils.formatNumber(product.price, "0", false, rightToLeft)
        // Parsed price times count with non-numbers as 0: "3.5" and "2" give 7.0.
        val total1Column =
            AppUtils.formatAmount(
                (product.price.toDoubleOrNull() ?: 0.0) * (product.count.toDoubleOrNull() ?: 0.0),
                "0",
                false,
                rightToLeft
            )

        // Values use the centred rowPaint at priceColumnX, totalColumnX and amountColumnX, and the
        // 1-based row number goes at symbolX.
        canvas.drawText(countColumn, priceColumnX.toFloat(), rowY, rowPaint)
        canvas.drawText(priceColumn, totalColumnX.toFloat(), rowY, rowPaint)
        canvas.drawText(total1Column, amountColumnX.toFloat(), rowY, rowPaint)
        canvas.drawText("${index + 1}", symbolX.toFloat(), rowY, rowPaint)
        // The separator runs from 80 to 1520, inset twice the margin from each edge.
        val fixedLineStartX = margin * 2f
        val fixedLineEndX =
            1600 - fixedLineStartX
        // height is the text height from renderPages, so the line sits half a text height below
        // the last name baseline.
        val fixedLineY = height / 2 + positionY

        canvas.drawLine(
            fixedLineStartX.toFloat(),
            fixedLineY.toFloat(),
            fixedLineEndX.toFloat(),
            fixedLineY.toFloat(),
            gridPaint
        )

        // Returns the last name baseline rather than rowY, so a wrapped name pushes the next row
        // down by its full height.
        return positionY.toFloat()
    }

    fun renderPages(context: Context): ArrayList<Pair<Canvas, Bitmap>> {
        val pages = ArrayList<Pair<Canvas, Bitmap>>()
        var pageNumber = 1

        // Each page is a new 1600 by 2400 ARGB_8888 bitmap; the Canvas draws into it and both are
        // returned as a pair.
        var currentBitmap = Bitmap.createBitmap(1600, 2400, Bitmap.Config.ARGB_8888)
        var currentCanvas = Canvas(currentBitmap)
        drawHeader(currentCanvas)
        // The summary is drawn before any rows and is redrawn on every page with that page's
        // number; its sums cover all products each time.
        drawSummary(currentCanvas, pageNumber)
        var currentY = firstRowY.toFloat()
        for (i in productsList.indices) {
            val product = productsList[i]
            // ascent is negative, so descent minus ascent gives the full text height used to place
            // each row separator.
            val textHeight =
                textPaint.fontMetrics.run { descent - ascent }
            // Names wrap at 35, narrower than the 70 used for the store text.
            val wrappedLines =
                wrapText(35, product.name)
            // A row fits while currentY + lines × 70 stays at or under 1940; at currentY 1800 a
            // two-line name gives 140 + 1800 + 460 = 2400 and stays, while three lines give 2470
            // and start a new page.
            val requiredHeight = wrappedLines.size * bottomLineStep + currentY + 460
            if (requiredHeight > 2400) {
                // Save the current page and start a new one
                pages.add(Pair(currentCanvas, currentBitmap))
                // The number is raised before the new page's summary is drawn, so the second page
                // shows 2.
                pageNumber++
                currentBitmap =
                    Bitmap.createBitmap(
                        1600,
                        2400,
                        Bitmap.Config.ARGB_8888
                    )
                currentCanvas = Canvas(currentBitmap)
                drawHeader(currentCanvas)
                drawSummary(currentCanvas, pageNumber)
                // Rows on a new page restart at firstRowY, 640, and after each row the next starts
                // bottomLineStep below the last name line.
                currentY = firstRowY.toFloat()
            }
            // Draw the product row
            currentY = drawProductRow(
                wrappedLines,
                currentCanvas,
                product,
                currentY,
                currentY,
                i,
                textHeight
            ) + bottomLineStep
        }

        // Add the last page
        pages.add(Pair(currentCanvas, currentBitmap))
        // The last page is added after the loop, so an empty productsList still returns one page
        // with header and summary.
        return pages
    }
}
