/*
 * Replacement for ActiveAndroid's com.activeandroid.query.Select: new Select().from(Type.class)
 * starts a query for whole rows of that Model class (see From).
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
