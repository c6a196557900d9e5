/*
 * Replacement for ActiveAndroid's com.activeandroid.query.Delete: new Delete().from(Type.class)
 * .where(...).execute() deletes the matching rows of that Model class's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
