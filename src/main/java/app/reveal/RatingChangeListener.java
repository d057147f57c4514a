/*
 * Shows the captured edit text only while the rating bar's value is below four, and hides it
 * otherwise.
 */
package app.reveal;

import android.widget.EditText;
import android.widget.RatingBar;
import kotlin.jvm.internal.Intrinsics;
import ui.util.ViewUtilsKt;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final EditText editText;

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        EditText editText = this.editText;

        Intrinsics.checkNotNullExpressionValue(editText, "editText");
        // For example, 3.5 shows the field, while 4.0 or higher hides it, whether the change came
        // from the user or from code.
        ViewUtilsKt.setVisibleOrGone(editText, rating < 4.0f);
    }

    public RatingChangeListener(EditText editText) {
        this.editText = editText;
    }
}
