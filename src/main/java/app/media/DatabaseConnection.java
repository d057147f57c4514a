/*
 * Declares a closeable database connection: running SQL with or without bound arguments, running
 * SqlQuery objects with optional cancellation, transaction control and status checks, and
 * compiling SQL into a ReadableStatement.
 */
package app.media;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface DatabaseConnection extends Closeable {
    public void execSql(String sql, Object[] bindArgs);

    public Cursor query(SqlQuery query);

    public void execSql(String sql);

    public Cursor rawQuery(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean isOpen();

    List<Pair<String, String>> getAttachedDatabases();

    ReadableStatement compileStatement(String sql);

    boolean inTransaction();

    boolean isWriteAheadEnabled();

    Cursor query(SqlQuery query, CancellationSignal cancellationSignal);

    void yieldIfContended();
}
