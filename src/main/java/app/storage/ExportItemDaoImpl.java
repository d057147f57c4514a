/*
 * Stores export records in the export_item table through a Room database. Whole rows are written
 * by insert, single columns are then changed by export_id through four update methods, and two
 * observers turn query results back into ExportItem objects as Kotlin flows. Writes run on the
 * caller's thread inside a transaction, while each flow runs its query again whenever Room reports
 * export_item as changed. Enum fields are stored as their constant names through the converter
 * methods at the end, which both the write and read paths share, so a constant missing from its
 * converter pair makes writes or reads throw IllegalArgumentException.
 */
package app.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.animation4.EncodeStep;
import app.animation4.PermissionState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Each instance is bound to one RoomDatabase, and every method below works through that one handle
 * and the statements built once in the constructor.
 */
public final class ExportItemDaoImpl implements ExportItemDao {
    public final RoomDatabase __db;
    /**
     * Writes a whole ExportItem with INSERT OR REPLACE; its bind step fills the placeholders in
     * the column order of the query.
     */
    public final EntityInsertionAdapter<ExportItem> __insertionAdapterOfExportItem;
    /**
     * Each of these four shared statements sets one column on the rows whose export_id matches; a
     * call acquires, binds, runs and releases it, so the compiled statement can be reused across
     * calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateEvent;
    public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;
    public final SharedSQLiteStatement __preparedStmtOfUpdateShareUri;
    public final SharedSQLiteStatement __preparedStmtOfUpdateRewardStatus;

    public ExportItemDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExportItem = new EntityInsertionAdapter<ExportItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as an id value,
                // while any other id is written as given; OR REPLACE makes a row that collides on
                // a key or unique value replace the old row instead of failing.
                return "INSERT OR REPLACE INTO `export_item` (`id`,`export_id`,`progress`,`storyName`,`event`,`exportUri`,`rewardStatus`,`shareUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ExportItem value) {
                // Placeholders follow the column list: 1 id, 2 export_id, 3 progress, 4 storyName,
                // 5 event, 6 exportUri, 7 rewardStatus, 8 shareUri. Nullable fields bind SQL NULL
                // instead of text, while id and progress are bound as numbers.
                stmt.bindLong(1, value.id);
                if (value.export_id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.export_id);
                }
                stmt.bindLong(3, value.progress);
                if (value.storyName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.storyName);
                }
                if (value.event == null) {
                    stmt.bindNull(5);
                } else {
                    // The enum is stored by its constant name, for example EncodeStep.MUX_FINAL is
                    // written as the text MUX_FINAL and read back by __exportStep_stringToEnum.
                    stmt.bindString(5, __exportStep_enumToString(value.event));
                }
                if (value.exportUri == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.exportUri);
                }
                if (value.rewardStatus == null) {
                    stmt.bindNull(7);
                } else {
                    // Same scheme as the event column: PermissionState.GRANTED is stored as
                    // GRANTED.
                    stmt.bindString(7, __permissionState_enumToString(value.rewardStatus));
                }

                if (value.shareUri == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.shareUri);
                }
            }
        };
        // In all four update statements, placeholder 1 is the new value and placeholder 2 is the
        // export_id to match.
        this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE export_item SET progress = ? WHERE export_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE export_item SET event = ? WHERE export_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateShareUri = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE export_item SET shareUri = ? WHERE export_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRewardStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE export_item SET rewardStatus = ? WHERE export_id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces all given items in one transaction, so if the adapter throws partway, no
     * item of the batch is kept.
     */
    @Override
    public void insert(final @NonNull ExportItem... item) {
        // Rejects the call when it is made from inside a suspending Room transaction, where this
        // blocking write may not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExportItem.insert(item);
            // Marking success is what lets endTransaction commit; an exception skips this line and
            // endTransaction rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    @Override
    public void updateProgress(final String exportId, final int progress) {
        __db.assertNotSuspendingTransaction();
        // The statement is handed back in the finally block below, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindString(_argIndex, exportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement is returned even when the update
            // throws.
            __preparedStmtOfUpdateProgress.release(_stmt);
        }
    }

    @Override
    public void updateRewardStatus(String exportId, PermissionState rewardStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRewardStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __permissionState_enumToString(rewardStatus));
        _argIndex = 2;
        _stmt.bindString(_argIndex, exportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateRewardStatus.release(_stmt);
        }
    }

    @Override
    public void updateEvent(final String exportId, final EncodeStep selectedExportEvent) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvent.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __exportStep_enumToString(selectedExportEvent));
        _argIndex = 2;
        _stmt.bindString(_argIndex, exportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEvent.release(_stmt);
        }
    }

    @Override
    public void updateShareUri(String exportId, String shareUri) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShareUri.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, shareUri);
        _argIndex = 2;
        _stmt.bindString(_argIndex, exportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateShareUri.release(_stmt);
        }
    }

    @Override
    public Flow<ExportItem> observeByExportId(String exportId) {
        // The query is acquired and bound once here and reused by every run of call() below; it
        // goes back to Room's pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM export_item WHERE export_id = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, exportId);
        // false means the query is not wrapped in a transaction; the table array lists what
        // changes make the flow query again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"export_item"},
                new Callable<ExportItem>() {
                    @Override
                    public ExportItem call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // Columns are looked up by name, so the mapping holds whatever order
                            // SELECT * returns them in; a column missing from the table makes the
                            // read throw IllegalArgumentException.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
                            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
                            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                            final int _cursorIndexOfExportUri = CursorUtil.getColumnIndexOrThrow(_cursor, "exportUri");
                            final int _cursorIndexOfRewardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardStatus");
                            final int _cursorIndexOfShareUri = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUri");
                            final ExportItem _result;
                            // Only the first row is read, even if several rows share the
                            // export_id; an empty result emits null.
                            if (_cursor.moveToFirst()) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpExportId;
                                if (_cursor.isNull(_cursorIndexOfExportId)) {
                                    _tmpExportId = null;
                                } else {
                                    _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
                                }
                                final int _tmpProgress;
                                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                                final String _tmpStoryName;
                                if (_cursor.isNull(_cursorIndexOfStoryName)) {
                                    _tmpStoryName = null;
                                } else {
                                    _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
                                }
                                final EncodeStep _tmpEvent;
                                // The converter returns null for a null string, so a NULL event
                                // becomes a null field, while text matching no EncodeStep name
                                // makes the whole read throw.
                                _tmpEvent = __exportStep_stringToEnum(_cursor.getString(_cursorIndexOfEvent));
                                final String _tmpExportUri;
                                if (_cursor.isNull(_cursorIndexOfExportUri)) {
                                    _tmpExportUri = null;
                                } else {
                                    _tmpExportUri = _cursor.getString(_cursorIndexOfExportUri);
                                }
                                final PermissionState _tmpRewardStatus;
                                // As with event, a NULL rewardStatus becomes null and an unknown
                                // name throws.
                                _tmpRewardStatus = __permissionState_stringToEnum(_cursor.getString(_cursorIndexOfRewardStatus));
                                final String _tmpShareUri;
                                if (_cursor.isNull(_cursorIndexOfShareUri)) {
                                    _tmpShareUri = null;
                                } else {
                                    _tmpShareUri = _cursor.getString(_cursorIndexOfShareUri);
                                }
                                _result = new ExportItem(_tmpId, _tmpExportId, _tmpProgress, _tmpStoryName, _tmpEvent, _tmpExportUri, _tmpRewardStatus, _tmpShareUri);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Runs when the callable is garbage collected and returns the shared query
                        // to Room's pool; until then every run reuses it.
                        _statement.release();
                    }
                });
    }

    @Override
    public Flow<List<ExportItem>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM export_item", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"export_item"},
                new Callable<List<ExportItem>>() {
                    @Override
                    public List<ExportItem> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
                            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
                            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                            final int _cursorIndexOfExportUri = CursorUtil.getColumnIndexOrThrow(_cursor, "exportUri");
                            final int _cursorIndexOfRewardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardStatus");
                            final int _cursorIndexOfShareUri = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUri");
                            // The list is sized to the row count up front; rows are added in
                            // cursor order, which the query does not sort.
                            final List<ExportItem> _result = new ArrayList<ExportItem>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ExportItem _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpExportId;
                                if (_cursor.isNull(_cursorIndexOfExportId)) {
                                    _tmpExportId = null;
                                } else {
                                    _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
                                }
                                final int _tmpProgress;
                                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                                final String _tmpStoryName;
                                if (_cursor.isNull(_cursorIndexOfStoryName)) {
                                    _tmpStoryName = null;
                                } else {
                                    _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
                                }
                                final EncodeStep _tmpEvent;
                                _tmpEvent = __exportStep_stringToEnum(_cursor.getString(_cursorIndexOfEvent));
                                final String _tmpExportUri;
                                if (_cursor.isNull(_cursorIndexOfExportUri)) {
                                    _tmpExportUri = null;
                                } else {
                                    _tmpExportUri = _cursor.getString(_cursorIndexOfExportUri);
                                }
                                PermissionState _tmpRewardStatus;
                                _tmpRewardStatus = __permissionState_stringToEnum(_cursor.getString(_cursorIndexOfRewardStatus));
                                final String _tmpShareUri;
                                if (_cursor.isNull(_cursorIndexOfShareUri)) {
                                    _tmpShareUri = null;
                                } else {
                                    _tmpShareUri = _cursor.getString(_cursorIndexOfShareUri);
                                }
                                _item = new ExportItem(_tmpId, _tmpExportId, _tmpProgress, _tmpStoryName, _tmpEvent, _tmpExportUri, _tmpRewardStatus, _tmpShareUri);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Maps each EncodeStep constant to its name for storage; null gives null, and a constant with
     * no case here throws IllegalArgumentException.
     */
    public final String __exportStep_enumToString(@NonNull final EncodeStep _value) {
        if (_value == null) return null;
        switch (_value) {
            case REQUEST_RESTART_SAFE:
                return "REQUEST_RESTART_SAFE";
            case ENCODE_VIDEO:
                return "ENCODE_VIDEO";
            case RECODE_AUDIO:
                return "RECODE_AUDIO";
            case ERROR_OPEN_AUDIO:
                return "ERROR_OPEN_AUDIO";
            case ERROR_SELECT_TRACK_AUDIO:
                return "ERROR_SELECT_TRACK_AUDIO";
            case ERROR_RECODE_AUDIO:
                return "ERROR_RECODE_AUDIO";
            case ERROR_OPEN_RECODED_AUDIO:
                return "ERROR_OPEN_RECODED_AUDIO";
            case ERROR_MUXING_AUDIO:
                return "ERROR_MUXING_AUDIO";
            case ERROR_STARTING:
                return "ERROR_STARTING";
            case MUX_FINAL:
                return "MUX_FINAL";
            case DONE:
                return "DONE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of __exportStep_enumToString: the text must match a name exactly, case included, so
     * DONE gives EncodeStep.DONE while done throws IllegalArgumentException.
     */
    public EncodeStep __exportStep_stringToEnum(@NonNull final String _value) {
        if (_value == null) return null;
        switch (_value) {
            case "REQUEST_RESTART_SAFE":
                return EncodeStep.REQUEST_RESTART_SAFE;
            case "ENCODE_VIDEO":
                return EncodeStep.ENCODE_VIDEO;
            case "RECODE_AUDIO":
                return EncodeStep.RECODE_AUDIO;
            case "ERROR_OPEN_AUDIO":
                return EncodeStep.ERROR_OPEN_AUDIO;
            case "ERROR_SELECT_TRACK_AUDIO":
                return EncodeStep.ERROR_SELECT_TRACK_AUDIO;
            case "ERROR_RECODE_AUDIO":
                return EncodeStep.ERROR_RECODE_AUDIO;
            case "ERROR_OPEN_RECODED_AUDIO":
                return EncodeStep.ERROR_OPEN_RECODED_AUDIO;
            case "ERROR_MUXING_AUDIO":
                return EncodeStep.ERROR_MUXING_AUDIO;
            case "ERROR_STARTING":
                return EncodeStep.ERROR_STARTING;
            case "MUX_FINAL":
                return EncodeStep.MUX_FINAL;
            case "DONE":
                return EncodeStep.DONE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Maps each of the four PermissionState constants to its name; null gives null, and any
     * constant without a case throws.
     */
    public final String __permissionState_enumToString(@NonNull final PermissionState _value) {
        if (_value == null) return null;
        switch (_value) {
            case NONE:
                return "NONE";
            case REQUESTED:
                return "REQUESTED";
            case GRANTED:
                return "GRANTED";
            case NOT_REQUIRED:
                return "NOT_REQUIRED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of __permissionState_enumToString with the same exact, case-sensitive match, so
     * GRANTED gives PermissionState.GRANTED and any other text throws.
     */
    public PermissionState __permissionState_stringToEnum(@NonNull final String _value) {
        if (_value == null) return null;
        switch (_value) {
            case "NONE":
                return PermissionState.NONE;
            case "REQUESTED":
                return PermissionState.REQUESTED;
            case "GRANTED":
                return PermissionState.GRANTED;
            case "NOT_REQUIRED":
                return PermissionState.NOT_REQUIRED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
