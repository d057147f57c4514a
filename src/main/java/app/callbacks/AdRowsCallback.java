/*
 * Consumes an Rx emission in one of two ways chosen by kind. Kind 0 shows an error toast on the
 * MainActivity owner and ignores the value. Any other kind forwards the value to a Function1 held
 * as the owner.
 */
package app.callbacks;

import android.widget.Toast;

import com.obnotra.storymaker.MainActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdRowsCallback implements Consumer<Object> {

    public final int kind;

    public final Object owner;

    public AdRowsCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The literal 1 is Toast.LENGTH_LONG. MenuClickListener registers this as its
                    // error consumer, so the result there is the Throwable.
                    Toast.makeText(activity, "ERROR ADS", 1).show();
                    return;
                }
            default:
                {
                    Function1 callback = (Function1) this.owner;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(result);
                    return;
                }
        }
    }
}
