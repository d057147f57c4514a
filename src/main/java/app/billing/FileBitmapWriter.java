/*
 * One object serves two roles, and the role decides what the captured object must be. As an RxJava
 * function it must be a File, and it turns each Bitmap into a Completable that saves the bitmap
 * there through BitmapSaver. As a SKU-details listener it must be a SingleEmitter, which it always
 * completes with a list. A mismatched capture throws ClassCastException at the cast.
 */
package app.billing;

import android.graphics.Bitmap;

import app.story.BitmapSaver;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;

public final class FileBitmapWriter implements Function<Bitmap, Completable>, SkuDetailsResponseListener {

    public final Object captured;

    public FileBitmapWriter(Object captured) {
        this.captured = captured;
    }

    @Override
    public Completable apply(Bitmap object) {
        File file = (File) captured;
        Bitmap bitmap = object;
        BitmapSaver writer = new BitmapSaver(file, bitmap);
        // fromCallable defers the save, so nothing is written until the returned Completable is
        // subscribed.
        return Completable.fromCallable(writer);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        SingleEmitter<List<SkuDetails>> emitter = (SingleEmitter<List<SkuDetails>>) captured;
        // Response code 0 is the billing library's OK. A failure or a null list both yield an
        // empty list, so subscribers never see an error from this listener.
        if (result.getResponseCode() == 0 && list != null) {
            emitter.onSuccess(list);
        } else {
            List<SkuDetails> empty = Collections.emptyList();
            emitter.onSuccess(empty);
        }
    }
}
