package app.reflect

import reflect.d_2

/**
 * A container that exposes the Java class it is based on.
 */
public interface ClassProvider : d_2 {
    /**
     * The class this container is based on.
     */
    public val javaClass: Class<*>
}
