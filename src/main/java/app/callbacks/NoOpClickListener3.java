/*
 * Shared stateless listener that ignores every click; reuse INSTANCE instead of creating new ones.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener {
    public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

    @Override
    public final void onClick(View view) {
    }
}
