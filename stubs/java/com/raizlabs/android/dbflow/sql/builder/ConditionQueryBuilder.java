// Stand-in for DBFlow 2's ConditionQueryBuilder: the conditions joined by AND into a WHERE clause
// (without the keyword) with "?" placeholders; a null value becomes "IS NULL".
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<M> {

    private final String query;

    private final Object[] args;

    public ConditionQueryBuilder(Class<M> table, Condition... conditions) {
        StringBuilder builder = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Condition condition : conditions) {
            if (builder.length() > 0) {
                builder.append(" AND ");
            }
            builder.append('`').append(condition.getColumnName()).append('`');
            if (condition.getValue() == null) {
                builder.append(" IS NULL");
            } else {
                builder.append(" = ?");
                values.add(condition.getValue());
            }
        }
        query = builder.toString();
        args = values.toArray();
    }

    /**
     * Returns the clause, empty when there are no conditions.
     */
    public String getQuery() {
        return query;
    }

    public Object[] getArgs() {
        return args;
    }

    public String[] getStringArgs() {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }
}
