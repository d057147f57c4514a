/*
 * A single-method functional interface that maps one String to another and can be written as a
 * Kotlin lambda.
 */
package app.callbacks

fun interface StringTransform {

    fun transform(input: String): String
}
