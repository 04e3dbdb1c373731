/*
 * Draws a vertical scale as a custom View. updateRuler stores two marker lists and a range, then
 * asks for a new layout, because the height comes from the range, and for a redraw. onMeasure
 * turns the range into a pixel height. onDraw draws each pressure marker and then each temperature
 * marker as a line from one edge, with an optional rounded label. Both Paint objects are shared by
 * all markers, so drawMarker sets their colour, stroke and alignment again before each use.
 */
package util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import model.RefrigerantRulerMarker
import model.RefrigerantRulerRangeData

/**
 * The refrigerant ruler: pressure marks on the left, temperature marks on the right, each drawn at
 * its position in ruler units times [SCROLL_UNITS_PER_RULER_UNIT], the scale the scroll positions
 * of RefrigerantRulerViewModel assume.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var temperatureMarkers: List<RefrigerantRulerMarker> = emptyList()
    private var pressureMarkers: List<RefrigerantRulerMarker> = emptyList()
    private var rangeData = RefrigerantRulerRangeData()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = LABEL_RULER_UNITS * SCROLL_UNITS_PER_RULER_UNIT
    }

    fun updateRuler(
        temperatureMarkers: List<RefrigerantRulerMarker>,
        pressureMarkers: List<RefrigerantRulerMarker>,
        rangeData: RefrigerantRulerRangeData
    ) {
        this.temperatureMarkers = temperatureMarkers
        this.pressureMarkers = pressureMarkers
        this.rangeData = rangeData
        // requestLayout is needed as well as invalidate, because onMeasure derives the height from
        // rangeData.
        requestLayout()
        invalidate()
    }

    /**
     * As tall as the whole range, and one point more so that the lowest label is not cut.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (rangeData.totalSize() + rangeData.pointSize()) * SCROLL_UNITS_PER_RULER_UNIT
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            Math.ceil(height).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pressureMarkers.forEach { drawMarker(canvas, it) }
        temperatureMarkers.forEach { drawMarker(canvas, it) }
    }

    private fun drawMarker(canvas: Canvas, marker: RefrigerantRulerMarker) {
        // Ruler units become pixels by the factor 5: a marker at position 12.4 sits at y = 62.
        val y = (marker.position * SCROLL_UNITS_PER_RULER_UNIT).toFloat()
        // Length is a fraction of the current width: at width 300 a LARGE mark is 60 pixels,
        // MEDIUM 42 and SMALL 24.
        val length = width * when (marker.markerSize) {
            RefrigerantRulerMarker.Size.SMALL -> SMALL_LENGTH
            RefrigerantRulerMarker.Size.MEDIUM -> MEDIUM_LENGTH
            RefrigerantRulerMarker.Size.LARGE -> LARGE_LENGTH
        }
        linePaint.color = marker.color
        linePaint.strokeWidth = when (marker.markerSize) {
            RefrigerantRulerMarker.Size.SMALL -> 1f
            RefrigerantRulerMarker.Size.MEDIUM -> 2f
            RefrigerantRulerMarker.Size.LARGE -> 3f
        }
        val left = marker.alignment == RefrigerantRulerMarker.Alignment.LEFT
        val start = if (left) 0f else width.toFloat()
        // A LEFT mark runs from x = 0 inward, and any other mark runs from the right edge. At
        // width 300 and length 60, a right mark spans 300 to 240, and its right-aligned label ends
        // 8 pixels further in, at 232.
        val end = if (left) length else width - length
        canvas.drawLine(start, y, end, y, linePaint)

        if (marker.shouldShowLabel) {
            textPaint.color = marker.color
            textPaint.textAlign = if (left) Paint.Align.LEFT else Paint.Align.RIGHT
            val gap = if (left) LABEL_GAP else -LABEL_GAP
            // Baseline below the mark so that the text's middle sits on it
            val baseline = y - (textPaint.ascent() + textPaint.descent()) / 2
            canvas.drawText(label(marker.value), end + gap, baseline, textPaint)
        }
    }

    /**
     * Math.round rounds halves upward: 12.5 gives 13 and -2.5 gives -2.
     */
    private fun label(value: Double) = Math.round(value).toString()

    companion object {
        const val SCROLL_UNITS_PER_RULER_UNIT = 5.0f
        private const val LABEL_RULER_UNITS = 4.0f
        private const val LABEL_GAP = 8f
        private const val SMALL_LENGTH = 0.08f
        private const val MEDIUM_LENGTH = 0.14f
        private const val LARGE_LENGTH = 0.2f
    }
}
