// Stand-in for DBFlow 2's Update: new Update<X>(X.class).set(...).where(...).queryClose().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public class Update<M> {

    private final Class<M> table;

    private Condition[] values = new Condition[0];

    public Update(Class<M> table) {
        this.table = table;
    }

    /**
     * Returns this Update itself, unlike DBFlow, whose set returns a separate Set builder that
     * carries where.
     */
    public Update<M> set(Condition... conditions) {
        values = conditions;
        return this;
    }

    public Where<M> where(Condition... conditions) {
        StringBuilder sql = new StringBuilder("UPDATE `")
                .append(FlowManager.getModelAdapter(table).getTableName()).append("` SET ");
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('`').append(values[i].getColumnName()).append("` = ?");
            args[i] = values[i].getValue();
        }
        return new Where<>(table, sql.toString(), args, new ConditionQueryBuilder<>(table, conditions));
    }
}
