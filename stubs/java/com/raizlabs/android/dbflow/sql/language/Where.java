// Stand-in for DBFlow 2's Where: runs the statement with its WHERE clause and bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public class Where<M> {

    private final String sql;

    private final Object[] args;

    Where(String statement, Object[] statementArgs, ConditionQueryBuilder<M> conditionQueryBuilder) {
        String where = conditionQueryBuilder.getQuery();
        sql = where.isEmpty() ? statement : statement + " WHERE " + where;
        Object[] whereArgs = conditionQueryBuilder.getArgs();
        args = new Object[statementArgs.length + whereArgs.length];
        System.arraycopy(statementArgs, 0, args, 0, statementArgs.length);
        System.arraycopy(whereArgs, 0, args, statementArgs.length, whereArgs.length);
    }

    /**
     * True when the SELECT finds at least one row.
     */
    public boolean hasData() {
        String[] stringArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            stringArgs[i] = String.valueOf(args[i]);
        }
        Cursor cursor = FlowManager.getWritableDatabase().rawQuery(sql, stringArgs);
        try {
            return cursor.moveToFirst();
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
