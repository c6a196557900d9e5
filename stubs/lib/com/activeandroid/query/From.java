/*
 * Replacement for ActiveAndroid's com.activeandroid.query.From: the table part of a Select or a
 * Delete. where(...) clauses are joined with AND; their arguments are bound as SQL parameters
 * (true/false as 1/0, a Model as its row id).
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... arguments) {
        mWhere.append(mWhere.length() > 0 ? " AND (" : " WHERE (").append(clause).append(')');
        for (Object argument : arguments) {
            mArguments.add(toArgument(argument));
        }
        return this;
    }

    /**
     * A Select gives the matching rows, in the order they were stored. A Delete deletes them
     * and gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo table = TableInfo.get(mType);
        String tableName = TableInfo.quote(table.getTableName());
        if (mDelete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + tableName + mWhere, mArguments.toArray());
            return null;
        }
        List<T> rows = new ArrayList<>();
        // Rows always come ordered by Id here; the library adds ORDER BY only through orderBy,
        // which this stub lacks, as it lacks limit and join.
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM " + tableName + mWhere
                + " ORDER BY " + TableInfo.ID, arguments());
        try {
            while (cursor.moveToNext()) {
                rows.add((T) table.load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public boolean exists() {
        return DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(), "SELECT EXISTS(SELECT 1 FROM "
                + TableInfo.quote(TableInfo.get(mType).getTableName()) + mWhere + ")", arguments()) != 0;
    }

    public int count() {
        return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(), "SELECT COUNT(*) FROM "
                + TableInfo.quote(TableInfo.get(mType).getTableName()) + mWhere, arguments());
    }

    private String[] arguments() {
        return mArguments.toArray(new String[0]);
    }

    private static String toArgument(Object argument) {
        if (argument instanceof Boolean) {
            return (Boolean) argument ? "1" : "0";
        }
        if (argument instanceof Model) {
            argument = ((Model) argument).getId();
        }
        return argument == null ? null : argument.toString();
    }
}
