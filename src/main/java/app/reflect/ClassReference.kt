/*
 * Wraps a Java Class as a ClassProvider. Two references are equal exactly when they wrap the same
 * Class, and hashCode agrees with that.
 */
package app.reflect

internal class ClassReference(public val jClass: Class<*>, moduleName: String) : ClassProvider {
    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
