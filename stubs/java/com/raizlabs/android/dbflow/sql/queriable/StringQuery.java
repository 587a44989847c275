// Stand-in for DBFlow 2's StringQuery: raw SQL on the app's database. A SELECT fills models through
// the class's X$Adapter; any other statement is executed whatever the class, and yields null / an
// empty list.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringQuery<M> {

    private final Class<M> table;

    private final String query;

    public StringQuery(Class<M> table, String sql) {
        this.table = table;
        this.query = sql;
    }

    public String getQuery() {
        return query;
    }

    public List<M> queryList() {
        return query(Integer.MAX_VALUE);
    }

    public M querySingle() {
        List<M> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<M> query(int limit) {
        List<M> list = new ArrayList<>();
        if (!query.trim().toUpperCase(Locale.US).startsWith("SELECT")) {
            FlowManager.getWritableDatabase().execSQL(query);
            return list;
        }
        ModelAdapter<M> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = FlowManager.getWritableDatabase().rawQuery(query, null);
        try {
            while (list.size() < limit && cursor.moveToNext()) {
                M model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
