// Stand-in for com.andremion.louvre.home.GalleryActivity (Louvre gallery picker, not served): instead of its own
// gallery it asks Android's picker for images (ACTION_GET_CONTENT, else ACTION_PICK), keeps at most maxSelection of
// them after any given selection, and finishes with their Uris, which getSelection reads from the result.
package com.andremion.louvre.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends Activity {
    private static final String EXTRA_MAX_SELECTION = "com.andremion.louvre.MAX_SELECTION";
    private static final String EXTRA_SELECTION = "com.andremion.louvre.SELECTION";
    private static final String EXTRA_ALLOW_MULTIPLE = "com.andremion.louvre.ALLOW_MULTIPLE";
    private static final String EXTRA_MEDIA_TYPE_FILTER = "com.andremion.louvre.MEDIA_TYPE_FILTER";
    private static final int PICK_REQUEST = 1;

    /** The intent that opens the picker; maxSelection 0 or less means no limit. */
    public static Intent buildIntent(Context context, int maxSelection, List<Uri> selection, boolean allowMultiple,
                                     String... mediaTypeFilter) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(EXTRA_MAX_SELECTION, maxSelection);
        intent.putExtra(EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.putExtra(EXTRA_MEDIA_TYPE_FILTER, mediaTypeFilter);
        if (selection != null) {
            intent.putParcelableArrayListExtra(EXTRA_SELECTION, new ArrayList<>(selection));
        }
        return intent;
    }

    /** The Uris picked, in order; empty when the result holds none. */
    public static List<Uri> getSelection(Intent data) {
        List<Uri> selection = data == null ? null : data.getParcelableArrayListExtra(EXTRA_SELECTION);
        return selection == null ? Collections.<Uri>emptyList() : selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        String[] filter = getIntent().getStringArrayExtra(EXTRA_MEDIA_TYPE_FILTER);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTION, 0);
        boolean multiple = getIntent().getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false) && max != 1;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(filter != null && filter.length == 1 ? filter[0] : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (filter != null && filter.length > 1) {
            content.putExtra(Intent.EXTRA_MIME_TYPES, filter);
        }
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        for (Intent request : new Intent[]{content, pick}) {
            try {
                startActivityForResult(request, PICK_REQUEST);
                return;
            } catch (ActivityNotFoundException e) {
                // try the next kind of picker
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> selection = new ArrayList<>(getSelection(getIntent()));
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !selection.contains(uri)) selection.add(uri);
            }
        } else if (data.getData() != null && !selection.contains(data.getData())) {
            selection.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTION, 0);
        // In this stub the limit is applied only after the system picker returns, by dropping the
        // picks past maxSelection; Louvre's own gallery stops the user from selecting more. The
        // given selection comes first, so with maxSelection 3, a given selection of 2 and 2 new
        // picks, the second new pick is dropped.
        if (max > 0 && selection.size() > max) {
            selection.subList(max, selection.size()).clear();
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTION, selection));
        finish();
    }
}
