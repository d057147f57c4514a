/*
 * Three-argument function type whose single abstract method, call, returns R.
 */
package app.functional

interface TriFunction<P1, P2, P3, R> : Function<R> { fun call(p1: P1, p2: P2, p3: P3): R }
