// Stand-in for DBFlow 2's From: the "SELECT * FROM T" / "DELETE FROM T" part of a statement.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public class From<M> {

    private final String statement;

    private final Class<M> table;

    From(String statement, Class<M> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<M> where(Condition... conditions) {
        return where(new ConditionQueryBuilder<>(table, conditions));
    }

    public Where<M> where(ConditionQueryBuilder<M> conditionQueryBuilder) {
        String sql = statement + " `" + FlowManager.getModelAdapter(table).getTableName() + "`";
        return new Where<>(table, sql, new Object[0], conditionQueryBuilder);
    }
}
