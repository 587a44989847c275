// Stand-in for DBFlow 2's Delete: Delete.table(X.class) and new Delete().from(X.class).where(...).queryClose().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class Delete {

    /**
     * Deletes the rows of the model's table that match the conditions, all rows when there are none.
     */
    public static <M> void table(Class<M> table, Condition... conditions) {
        new Delete().from(table).where(conditions).queryClose();
    }

    public <M> From<M> from(Class<M> table) {
        return new From<>("DELETE FROM", table);
    }
}
