package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.R;
import ui.util.ViewUtilsKt;

public final class FontImportCallback implements n9.d_2, v5.a_2.a_3, p7.f_2 {

    public final Object owner;

    public FontImportCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void c(Object error) {
        FontSettingsActivity activity = (FontSettingsActivity) this.owner;
        Throwable throwable = (Throwable) error;
        int flags = FontSettingsActivity.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout progress = (RelativeLayout) activity.findViewById(R.id.progress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "progress");
        ViewUtilsKt.makeGone(progress);
        Toast.makeText(activity, R.string.add_font_error, 1).show();
        activity.refreshFontList();
    }

    @Override
    public p7.g d(Object result) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) this.owner;
        d9.f_2 value = (d9.f_2) result;
        int[] durations = com.google.firebase.remoteconfig.internal.a_2.j;
        return p7.j_2.e(response);
    }

    @Override
    public Object b() {
        return ((u5.d_2) this.owner).f();
    }
}
