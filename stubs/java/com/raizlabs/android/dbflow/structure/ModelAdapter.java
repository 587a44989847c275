// Stand-in for DBFlow 2's ModelAdapter: the members the checked-in X$Adapter classes implement, plus
// save(M), the upsert used by BaseModel.save() and SaveModelTransaction.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class ModelAdapter<M> {

    public abstract Class<M> getModelClass();

    public abstract String getTableName();

    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, M model);

    public abstract void bindToContentValues(ContentValues contentValues, M model);

    public abstract void bindToInsertValues(ContentValues contentValues, M model);

    public abstract boolean exists(M model);

    public abstract void loadFromCursor(Cursor cursor, M model);

    public abstract ConditionQueryBuilder<M> getPrimaryModelWhere(M model);

    public abstract ConditionQueryBuilder<M> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract M newInstance();

    /**
     * Updates the row with the model's primary key when it exists, else inserts a new row.
     */
    public void save(M model) {
        SQLiteDatabase database = FlowManager.getWritableDatabase();
        // Unlike DBFlow's save, which falls back to an insert when the update changes no row,
        // writes the new row id back to an auto-increment key and notifies model listeners, this
        // stub does none of these.
        if (exists(model)) {
            ContentValues contentValues = new ContentValues();
            bindToContentValues(contentValues, model);
            ConditionQueryBuilder<M> where = getPrimaryModelWhere(model);
            database.update(getTableName(), contentValues, where.getQuery(), where.getStringArgs());
        } else {
            SQLiteStatement statement = database.compileStatement(getInsertStatementQuery());
            try {
                bindToStatement(statement, model);
                statement.executeInsert();
            } finally {
                statement.close();
            }
        }
    }
}
