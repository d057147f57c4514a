/*
 * Extends IndicatorSeekBar to draw a text label over the bar. The label is a static prefix
 * followed by the progress, divided and then formatted. The style settings are read once in init
 * from the view's XML attributes. Every draw rebuilds the text and places it a set distance above
 * the bar's centre line.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar

class OverlayedIndicatorSeekBar(context: Context, attrs: AttributeSet?) : IndicatorSeekBar(context, attrs) {

  var overlayTextColor: Int = 0
  var overlayTextSize: Float = 0F
  var overlayTextPaddingLeft: Float = 0F
  var overlayTextPaddingBottom: Float = 0F
  var overlayTextTypeface: Typeface? = null
  var overlayStaticText: String = ""
  var overlayTextFormatter: String =  "%.0f"
  var overlayTextDivider: Float =  1F

  /**
   * Loaded on the first draw, not when the view is built.
   */
  private val progressSizeLazy = lazy {
    context.resources.getDimensionPixelSize(R.dimen.ov_progress_size)
  }

  private val progressSize get() = progressSizeLazy.value


  private val textBounds = Rect()
  private val overlayPaint = Paint()

  init {
    if (attrs != null) {
      val type = context.obtainStyledAttributes(attrs, R.styleable.OverlayedIndicatorSeekBar, 0, 0)

      // Styleable entries are read by index, so each index must match the order of the declared
      // attributes.
      overlayTextColor = type.getColor(1, Color.BLACK)
      overlayTextSize = type.getDimension(6, 30F)
      overlayTextPaddingLeft = type.getDimension(5, 30F)
      overlayTextPaddingBottom = type.getDimension(4, 30F)
      // A label gains ": ", e.g. "Speed" becomes "Speed: "; with no label there is no prefix.
      overlayStaticText = type.getString(0)?.let { "$it: " } ?: ""
      overlayTextFormatter = type.getString(3) ?: overlayTextFormatter
      overlayTextDivider = type.getFloat(2,1F)

      type.recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Progress 150 with divider 100 and format "%.1f" displays "1.5".
    val progress = if (overlayTextDivider == 1F) progressFloat else progressFloat / overlayTextDivider
    val text = overlayStaticText + String.format(overlayTextFormatter, progress)

    overlayPaint.color = overlayTextColor
    overlayPaint.style = Paint.Style.FILL
    overlayPaint.textSize = overlayTextSize
    overlayTextTypeface?.let {
      overlayPaint.typeface = it
    }

    val barY = (paddingTop + progressSize / 2).toFloat()

    val overlayY = barY - overlayTextPaddingBottom

    overlayPaint.getTextBounds(text, 0, text.length, textBounds)
    // exactCenterY is measured from the baseline and is negative for text above it, so subtracting
    // it puts the text's centre on overlayY.
    canvas.drawText(text, paddingLeft + overlayTextPaddingLeft, overlayY - textBounds.exactCenterY(), overlayPaint)
  }
}
