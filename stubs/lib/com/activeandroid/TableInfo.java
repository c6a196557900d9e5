/*
 * Part of the ActiveAndroid replacement: maps one Model class to its SQLite table. The table is
 * made (CREATE TABLE IF NOT EXISTS) the first time the class is used with the open database.
 * Columns are the class's @Column fields, its superclasses' included; the row id is "Id".
 * Field types: String, int, long, boolean, double, float (and their boxes) and Model, which is
 * stored as that row's id and read back by loading the row.
 */
package com.activeandroid;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> sInfos = new ConcurrentHashMap<>();
    /** Classes whose table is known to exist (committed) in the database opened last. */
    private static final Set<Class<?>> sCreated = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final List<Field> mFields = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        mType = type;
        Table table = type.getAnnotation(Table.class);
        mTableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    mFields.add(field);
                    mNames.add(column.name().isEmpty() ? field.getName() : column.name());
                }
            }
        }
    }

    public static TableInfo get(Class<? extends Model> type) {
        TableInfo info = sInfos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sInfos.put(type, info);
        }
        if (!sCreated.contains(type)) {
            SQLiteDatabase db = ActiveAndroid.getDatabase();
            db.execSQL(info.createSql());
            // made inside a transaction, the table goes again if that transaction is rolled back
            if (!db.inTransaction()) {
                sCreated.add(type);
            }
        }
        return info;
    }

    static void onDatabaseOpened() {
        sCreated.clear();
    }

    public String getTableName() {
        return mTableName;
    }

    /** Double quotes a table or column name, so that names such as "Like" are no SQL keywords. */
    public static String quote(String name) {
        return '"' + name + '"';
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(mTableName))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < mFields.size(); i++) {
            Field field = mFields.get(i);
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(quote(mNames.get(i))).append(' ').append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            // The library gives every Model column a REFERENCES clause; here only a column with a
            // CASCADE action gets one, so other Model columns carry no foreign key.
            if (Model.class.isAssignableFrom(field.getType())
                    && (column.onDelete() != Column.ForeignKeyAction.NO_ACTION
                    || column.onUpdate() != Column.ForeignKeyAction.NO_ACTION)) {
                @SuppressWarnings("unchecked")
                Class<? extends Model> parent = (Class<? extends Model>) field.getType();
                // the parent table is made first, so the foreign key has its table
                String parentTable = parent == mType ? mTableName : get(parent).mTableName;
                sql.append(" REFERENCES ").append(quote(parentTable)).append('(').append(ID).append(')')
                        .append(" ON DELETE ").append(column.onDelete().name().replace('_', ' '))
                        .append(" ON UPDATE ").append(column.onUpdate().name().replace('_', ' '));
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        // The library stores more types, such as enums, dates and byte arrays, through its
        // serializers; each of those throws here.
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }

    void save(Model model) {
        List<Object> values = new ArrayList<>();
        for (Field field : mFields) {
            Object value = getField(field, model);
            if (value instanceof Model) {
                Model other = (Model) value;
                if (other.mId == null) {
                    other.save();
                }
                value = other.mId;
            }
            values.add(value);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        StringBuilder names = new StringBuilder();
        if (model.mId == null) {
            StringBuilder marks = new StringBuilder();
            for (String name : mNames) {
                names.append(names.length() > 0 ? "," : "").append(quote(name));
                marks.append(marks.length() > 0 ? ",?" : "?");
            }
            SQLiteStatement insert = db.compileStatement("INSERT INTO " + quote(mTableName)
                    + " (" + names + ") VALUES (" + marks + ")");
            long id;
            try {
                bind(insert, values);
                id = insert.executeInsert();
            } finally {
                insert.close();
            }
            // -1: a UNIQUE ... ON CONFLICT IGNORE column kept the earlier row; this object is that row
            model.mId = id != -1 ? id : idOfKeptRow(db, values);
        } else {
            for (String name : mNames) {
                names.append(names.length() > 0 ? "," : "").append(quote(name)).append("=?");
            }
            values.add(model.mId);
            db.execSQL("UPDATE " + quote(mTableName) + " SET " + names + " WHERE " + ID + "=?", values.toArray());
        }
    }

    private Long idOfKeptRow(SQLiteDatabase db, List<Object> values) {
        for (int i = 0; i < mFields.size(); i++) {
            Column column = mFields.get(i).getAnnotation(Column.class);
            if (column.unique() && column.onUniqueConflict() == Column.ConflictAction.IGNORE) {
                SQLiteStatement query = db.compileStatement("SELECT " + ID + " FROM " + quote(mTableName)
                        + " WHERE " + quote(mNames.get(i)) + "=?");
                try {
                    DatabaseUtils.bindObjectToProgram(query, 1, values.get(i));
                    return query.simpleQueryForLong();
                } finally {
                    query.close();
                }
            }
        }
        return null;
    }

    void delete(Model model) {
        ActiveAndroid.getDatabase().execSQL("DELETE FROM " + quote(mTableName) + " WHERE " + ID + "=?",
                new Object[]{model.mId});
    }

    /** Makes an object of this class from the cursor's current row (all columns selected). */
    @SuppressWarnings("unchecked")
    public <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            // The library hands back its cached object when the row was loaded before; here each
            // load builds a new object, so two loads of one row are distinct instances that are
            // equal by id.
            Model model = constructor.newInstance();
            model.mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (int i = 0; i < mFields.size(); i++) {
                Field field = mFields.get(i);
                Object value = read(cursor, cursor.getColumnIndexOrThrow(mNames.get(i)), field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(model, value);
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + mType.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        // a Model: the referenced row, or null when it is gone
        List<Model> rows = new Select().from((Class<? extends Model>) type)
                .where(ID + "=?", cursor.getLong(index)).execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object getField(Field field, Model model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
        }
    }
}
