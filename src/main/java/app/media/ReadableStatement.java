/*
 * Adds readers returning a long or int result to SqlStatement.
 */
package app.media;

public interface ReadableStatement extends SqlStatement {

    public long readLong();

    public int readInt();
}
