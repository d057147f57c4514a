/*
 * Adds helpers for timeline items that build pins, measure extents, scale values and shift a whole
 * item. The scaling and moving helpers change the items in place.
 */
package app.timeline.drawer

import app.helpers.StoryHelper

/**
 * Puts the start pin first, then one pin for each fraction in ascending order of value. For
 * example, start 2 with fractions 5 and 3 gives pins at 2, 3 and 5.
 */
fun TimeLineItem.buildPins(): List<TimeLinePin> {
    return listOf(
            TimeLinePin(
                    startValue,
                    onDrag = { true }
            )
    ) + fractions.sortedWith(Comparator { fraction1, fraction2 -> compareValues(fraction1.value, fraction2.value) })
        .map {
            TimeLinePin(
                    it.value,
                    fraction = it,
                    onDrag = { true }
            )
        }
}

fun TimeLineItem.maxExtent() : Float {
    return StoryHelper.maxFloat(startValue, fractions.maxByOrNull { it.value }?.value?:startValue)
}

/**
 * An empty collection gives 0f.
 */
fun Collection<TimeLineItem>.maxExtentOf() : Float {
    return this.map {
        it.maxExtent()
    }.maxOrNull()?:0f
}

fun TimeLineItem.maxFraction() : Float? {
    return fractions.map { it.value }.maxOrNull()
}

fun Collection<TimeLineItem>.scaleItems(scalar : Float) {
    forEach {
        it.startValue = it.startValue * scalar
        it.fractions.forEach { it.value = it.value * scalar}
    }
}

fun FullFractionItem.valueFromOf(): Float = valueFrom

/**
 * Moves every fraction by the same amount as the start. For example, moving the start from 2 to 5
 * adds 3 to every fraction value.
 */
fun TimeLineItem.moveStart(position : Float) {
    val diff = position - startValue
    startValue = position
    fractions.forEach { it.value += diff }
}
