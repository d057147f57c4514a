/*
 * Stores UserStory rows in the user_story table through Room: stories are inserted or replaced in
 * batches, deleted by id, and read back all at once as a list. Each method runs on the caller's
 * thread, the two writes run inside a transaction, and each column maps one to one onto a
 * UserStory constructor argument.
 */
package app.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserStoryDaoImpl implements UserStoryDao {
    public final RoomDatabase __db;
    /**
     * Writes a whole UserStory; the bind step fills placeholders 1 to 5 in the order id, payload,
     * payloadJson, appVersion, name, binding SQL NULL for each null text field.
     */
    public final EntityInsertionAdapter <UserStory> __insertionAdapterOfUserStory;
    /**
     * Compiled once and shared by deleteById calls through acquire and release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public UserStoryDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserStory = new EntityInsertionAdapter<UserStory>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL rather than 0, and OR REPLACE overwrites
                // a row that collides on a key instead of failing the batch.
                return "INSERT OR REPLACE INTO `user_story` (`id`,`payload`,`payloadJson`,`appVersion`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UserStory value) {
                stmt.bindLong(1, value.id);
                if (value.payload == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.payload);
                }
                if(value.payloadJson == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.payloadJson);
                }
                if(value.appVersion == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.appVersion);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_story WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(@NonNull final UserStory... userStories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserStory.insert(userStories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final long userStoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userStoryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<UserStory> getAll() {
        final String _sql = "SELECT * FROM user_story";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The list is sized to the row count up front and filled in cursor order, which the
            // query does not sort.
            final List<UserStory> _result = new ArrayList<UserStory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserStory _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPayload;
                // Each NULL text column becomes a null field instead of an empty string.
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final String _tmpPayloadJson;
                if (_cursor.isNull(_cursorIndexOfPayloadJson)) {
                    _tmpPayloadJson = null;
                } else {
                    _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
                }
                final String _tmpAppVersion;
                if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                    _tmpAppVersion = null;
                } else {
                    _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item = new UserStory(_tmpId, _tmpPayload, _tmpPayloadJson, _tmpAppVersion, _tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released only after the cursor is closed, on both normal return and
            // exception.
            _statement.release();
        }
    }
}
