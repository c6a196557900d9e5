/*
 * Replacement for ActiveAndroid's com.activeandroid.annotation.Column: marks a Model field that is
 * stored in a column of its table.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /** What SQLite does with a row that breaks the column's UNIQUE constraint. */
    enum ConflictAction {
        /**
         * The library also offers ROLLBACK and FAIL.
         */
        ABORT, IGNORE, REPLACE
    }

    /** What SQLite does with this row when the Model row it points to is deleted or re-keyed. */
    enum ForeignKeyAction {
        /**
         * The library also has SET NULL, SET DEFAULT and RESTRICT.
         */
        NO_ACTION, CASCADE
    }

    /** Column name; the field's name when empty. */
    String name() default "";

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.ABORT;

    /** Only for a field whose type is a Model: with an action other than NO_ACTION the column
     *  becomes a foreign key to that Model's table. */
    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
