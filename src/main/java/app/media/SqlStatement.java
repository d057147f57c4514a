/*
 * A closeable statement whose parameters are set by index as long, blob, string, null or double
 * values.
 */
package app.media;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

    public void bindLong(int index, long value);

    public void bindBlob(int index, byte[] value);

    public void bindString(int index, String value);

    public void bindNull(int index);

    public void bindDouble(int index, double value);
}
