/*
 * A listener lambda that ignores both arguments and always returns null.
 */
package app.swipe

import app.animation4.AnimFactoryFullParams

internal val NoopSwipeListener: (AnimFactoryFullParams, List<*>?) -> Any? = { _, _ -> null }
