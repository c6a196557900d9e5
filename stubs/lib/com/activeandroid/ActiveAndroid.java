/*
 * Replacement for ActiveAndroid's com.activeandroid.ActiveAndroid: opens the app's one SQLite
 * database (tables are made on first use of each Model class, see TableInfo) and runs
 * transactions on it.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static final int DATABASE_VERSION = 1;

    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    /**
     * Opens "<package name>.db". Calling it again (a new Application instance) starts over on the
     * new context's database.
     */
    public static synchronized void initialize(Context context) {
        // The library ignores a repeated initialize; here each call replaces the open database.
        if (sHelper != null) {
            sHelper.close();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The manifest's database name and version settings, which the library reads, are ignored;
        // the name is always the package name plus .db.
        sHelper = new DatabaseHelper(appContext, appContext.getPackageName() + ".db");
        TableInfo.onDatabaseOpened();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        /** Turns on foreign keys, so a column's onDelete/onUpdate CASCADE takes effect. */
        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are created on first use of their Model class
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
