/*
 * Marker type for a nine-parameter function returning R; it declares no invocation method.
 */
package app.functional

interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
