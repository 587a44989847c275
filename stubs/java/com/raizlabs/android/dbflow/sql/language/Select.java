// Stand-in for DBFlow 2's Select: new Select().from(X.class).where(...) then hasData() or querySingle().
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <M> From<M> from(Class<M> table) {
        return new From<>("SELECT * FROM", table);
    }
}
