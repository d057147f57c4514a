package app.callbacks;

import android.database.Cursor;
import android.widget.Toast;

import com.obnotra.storymaker.MainActivity;

import java.util.Objects;

public final class MainAdsCallback implements n9.d_2, u5.q_2.b_2 {

    public final Object owner;

    public MainAdsCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object a(Object result) {
        u5.q_2 store = (u5.q_2) this.owner;
        Cursor cursor = (Cursor) result;
        k5.a_2 encoding = u5.q_2.x;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            store.m(id, r5.c_2.a_2.MAX_RETRIES_REACHED, name);
        }
        return null;
    }

    @Override
    public void c(Object result) {
        MainActivity activity = (MainActivity) this.owner;
        AdEvent event = (AdEvent) result;
        int index = MainActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity, "Ads shown", 1).show();
    }
}
