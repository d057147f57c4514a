/*
 * An empty generic marker interface. Implementers carry only its type parameter.
 */
package app.encoding;

public interface TypedKey<T>
{
}
