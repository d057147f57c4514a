package app.callbacks;

import android.database.Cursor;
import android.widget.Toast;

import com.obnotra.storymaker.MainActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdRowsCallback implements n9.d_2, v5.a_2.a_3, u5.q_2.b_2 {

    public final int kind;

    public final Object owner;

    public AdRowsCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object a(Object result) {
        Map rows = (Map) this.owner;
        Cursor cursor = (Cursor) result;
        k5.a_2 encoding = u5.q_2.x;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) rows.get(id);
            if (set == null) {
                set = new HashSet<>();
                rows.put(id, set);
            }
            set.add(new u5.q_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void c(Object result) {
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.owner;
                    Throwable error = (Throwable) result;
                    int index = MainActivity.DEFAULT_INDEX;
                    h7.o0_2.m(activity, "this$0");
                    Toast.makeText(activity, "ERROR ADS", 1).show();
                    return;
                }
            default:
                {
                    qa.l_2 callback = (qa.l_2) this.owner;
                    h7.o0_2.m(callback, "$tmp0");
                    callback.invoke(result);
                    return;
                }
        }
    }

    @Override
    public Object b() {
        return ((u5.c_2) this.owner).g();
    }
}
