package app.billing;

import android.database.Cursor;

/**
 * Reports whether the cursor has another row, and advances it while doing so.
 */
public final class CursorHasNextChecker implements n9.d_2, u5.q_2.b_2 {

    public static final CursorHasNextChecker INSTANCE = new CursorHasNextChecker();
    /**
     * Both instances have no state and behave the same.
     */
    public static final CursorHasNextChecker INSTANCE_2 = new CursorHasNextChecker();

    @Override
    public Object a(Object object) {
        return ((Cursor) object).moveToNext();
    }

    @Override
    public void c(Object object) {
        // Errors are ignored
        Throwable t = (Throwable) object;
    }
}
