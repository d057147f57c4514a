package app.billing;

import android.graphics.Bitmap;

import app.imaging.BitmapSaver;

import java.io.File;
import java.util.List;

import k9.u_2;

/**
 * The captured object is read as a File in one method and as an emitter in the other, so each
 * instance supports only one of them.
 */
public final class FileBitmapWriter implements n9.f_2 {

    public final Object captured;

    public FileBitmapWriter(Object captured) {
        this.captured = captured;
    }

    @Override
    public Object a(Object object) {
        File file = (File) captured;
        Bitmap bitmap = (Bitmap) object;
        BitmapSaver writer = new BitmapSaver(file, bitmap);
        return new s9.d_2(writer);
    }

    public void deliverResult(u2.c_2 result, List list) {
        u_2 emitter = (u_2) captured;
        // Only result code 0 with a non-null list forwards the list; any other case emits the
        // shared empty list, so subscribers never receive null.
        if (result.a == 0 && list != null) {
            ((w9.a_2.a_3) emitter).a(list);
        } else {
            ha.l_2 empty = ha.l_2.s;
            ((w9.a_2.a_3) emitter).a(empty);
        }
    }
}
