/*
 * Marker type for a four-parameter function returning R, with no invocation method.
 */
package app.functional

interface QuadFunction<P1, P2, P3, P4, R> : Function<R>
