/*
 * Calls a presenter uses to drive an editor screen: title, intents, item list, cancel.
 */
package app.presenter;

import android.content.Intent;

import app.items.ListItem;

import java.util.List;

public interface EditorView {
    void setTitle(String title);
    void startIntent(Intent intent);
    void showItems(List<ListItem> items);
    void cancel();
}
