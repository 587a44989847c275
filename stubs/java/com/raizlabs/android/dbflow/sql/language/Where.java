// Stand-in for DBFlow 2's Where: runs the statement with its WHERE clause and bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class Where<M> {

    private final Class<M> table;

    private final String sql;

    private final Object[] args;

    Where(Class<M> table, String statement, Object[] statementArgs, ConditionQueryBuilder<M> conditionQueryBuilder) {
        this.table = table;
        String where = conditionQueryBuilder.getQuery();
        sql = where.isEmpty() ? statement : statement + " WHERE " + where;
        Object[] whereArgs = conditionQueryBuilder.getArgs();
        args = new Object[statementArgs.length + whereArgs.length];
        System.arraycopy(statementArgs, 0, args, 0, statementArgs.length);
        System.arraycopy(whereArgs, 0, args, statementArgs.length, whereArgs.length);
    }

    private Cursor select() {
        String[] stringArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            stringArgs[i] = String.valueOf(args[i]);
        }
        return FlowManager.getWritableDatabase().rawQuery(sql, stringArgs);
    }

    /**
     * True when the SELECT finds at least one row.
     */
    public boolean hasData() {
        Cursor cursor = select();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The first row the SELECT finds, or null.
     */
    public M querySingle() {
        Cursor cursor = select();
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<M> adapter = FlowManager.getModelAdapter(table);
            M model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE or UPDATE.
     */
    public void queryClose() {
        FlowManager.getWritableDatabase().execSQL(sql, args);
    }
}
