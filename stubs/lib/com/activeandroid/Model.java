/*
 * Replacement for ActiveAndroid's com.activeandroid.Model: base class of the stored classes. Each
 * subclass is one table (see TableInfo); a saved object knows its row id.
 */
package com.activeandroid;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    /** Row id; null until the object is first saved. */
    Long mId;

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the row (and takes its new id) or, once it has an id, updates it. A Model held in a
     * column that has not been saved yet is saved first, so its id can be stored.
     */
    public final void save() {
        // Unlike the library's save, which returns the new row id, this gives nothing back; read
        // it with getId afterwards.
        TableInfo.get(getClass()).save(this);
    }

    public final void delete() {
        TableInfo.get(getClass()).delete(this);
    }

    /** Two objects are equal when they are the same saved row of the same table. */
    @Override
    public boolean equals(Object other) {
        return other == this || other != null && other.getClass() == getClass() && mId != null
                && mId.equals(((Model) other).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : mId.hashCode();
    }

    /** The rows of type whose foreignKey column points at this object's row. */
    protected <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(TableInfo.quote(foreignKey) + "=?", getId()).execute();
    }
}
