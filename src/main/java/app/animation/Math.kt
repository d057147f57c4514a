package app.animation

/** [base] moved by [fraction] of the way from [start] to [end]. */
fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float = base + (end - start) * fraction
