package stencil.impl

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.StencilStrategyDataItem
import stencil.api.StencilStrategy

/**
 * Стратегия последовательной отрисовки фигурного маскирования.
 * На основании переданных стратегий и коэффициентов вычисляет
 * значения, соответствующие фазам фигурного маскирования и
 * вызывает методы draw() этих стратегий, соответственно указанным
 * фазе и коэффициентам в данный момент времени.
 *
 * Составляющие стратегии создаются из фабрик в prepare().
 */
class SequenceStencil(
    val sequence: List<StencilStrategyDataItem>,
    val clearFirst: Boolean,
) : StencilStrategy {
    override val name = "SequenceStencil"

    /**
     * Стратегия и коэффициент, нормированный как коэффициент /totalWeight.
     */
    var weightedStrategies: List<Pair<Float, StencilStrategy>> = listOf()
    /**
     * Нормализующий коэффициент.
     */
    var scale = 1f

    init {
        Paint()
    }

    override fun prepare(canvas: Canvas, resources: Resources) {
        val totalWeight = sequence.map { it.weight }.sum()
        // Zero total weight returns early, leaving the strategy list empty so draw renders
        // nothing, and avoids division by zero.
        if (totalWeight == 0f) return
        // Weights are normalized to sum to 1. Example: weights 1, 3 give 0.25 and 0.75.
        scale = 1f / totalWeight
        weightedStrategies = buildList {
            for (item in sequence) {
                val (factory, weight) = item
                val strategy = factory.createStrategy()
                strategy.prepare(canvas, resources)
                add(weight * scale to strategy)
            }
        }
    }

    override fun drawSized(canvas: Canvas?, width: Int, height: Int, phase: Float) {
        // no-op
    }

    override fun draw(canvas: Canvas, phase: Float) {
        if (clearFirst) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        // Each strategy owns the phase range from the running offset to offset plus its weight.
        // With 0.25 and 0.75, phase 0.5 maps to the second strategy with local phase 0.25/0.75 ≈
        // 0.33.
        var offset = 0f
        weightedStrategies.forEachIndexed { index, (weight, strategy) ->
            val localPhase = phase - offset
            val isLast = index == weightedStrategies.size - 1
            // Ranges are half-open so a boundary phase goes to one strategy only. The last range
            // is closed so phase 1 still draws it, allowing for float rounding near the end.
            if ((localPhase >= 0f && localPhase < weight) || isLast && localPhase in 0f..weight) {
                strategy.draw(canvas, localPhase / weight)
            }
            offset += weight
        }
    }
}
