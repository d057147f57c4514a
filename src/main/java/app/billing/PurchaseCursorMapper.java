/*
 * Reads every remaining cursor row into a list, each item built with n5.p_2's builder. Column 1 is
 * read as a string, column 2 as an int passed through x5.a_2.b, and column 3 as an optional Base64
 * string decoded to bytes. The error callback c discards the throwable it gets.
 */
package app.billing;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseCursorMapper implements n9.d_2, u5.q_2.b_2 {

    public static final PurchaseCursorMapper INSTANCE = new PurchaseCursorMapper();

    @Override
    public Object a(Object object) {
        Cursor cursor = (Cursor) object;
        k5.a_2 encoding = u5.q_2.x;
        List purchases = new ArrayList();
        // Iterates from the cursor's current position; an empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            n5.p_2.a_2 builder = n5.p_2.a();
            builder.b(cursor.getString(1));
            builder.c(x5.a_2.b(cursor.getInt(2)));
            String encoded = cursor.getString(3);
            byte[] bytes;
            // A null column 3 leaves the bytes null instead of decoding; flag 0 is Base64.DEFAULT.
            if (encoded == null) {
                bytes = null;
            } else {
                bytes = Base64.decode(encoded, 0);
            }
            // The builder from n5.p_2.a() must be an n5.i_2.b_2 for the bytes field to be set,
            // otherwise the cast throws.
            n5.i_2.b_2 contextBuilder = (n5.i_2.b_2) builder;
            contextBuilder.b = bytes;
            purchases.add(contextBuilder.a());
        }
        return purchases;
    }

    @Override
    public void c(Object object) {
        // Errors are ignored
        Throwable t = (Throwable) object;
    }
}
