package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for {@link MaxIdModel}. It only loads query results: there is no table, so the
 * members that write or look up rows are not supported.
 */
public final class MaxIdModel$Adapter extends ModelAdapter<MaxIdModel> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<MaxIdModel> getModelClass() {
    return MaxIdModel.class;
  }

  /**
   * No table: the model is only read from aggregate queries.
   *
   * @return null
   */
  public String getTableName() {
    return null;
  }

  protected final String getInsertStatementQuery() {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  public void bindToStatement(SQLiteStatement sqLiteStatement, MaxIdModel model) {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  public void bindToContentValues(ContentValues contentValues, MaxIdModel model) {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  public void bindToInsertValues(ContentValues contentValues, MaxIdModel model) {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  public boolean exists(MaxIdModel model) {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  /**
   * Loads a {@link MaxIdModel} from a SqLite cursor. The column is read as text, so a numeric MAX
   * arrives as its decimal form.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, MaxIdModel model) {
    // MAX over an empty table yields NULL, which stays null here.
    int index_max = cursor.getColumnIndex("max");
    if(index_max != -1) {
      if(cursor.isNull(index_max)) {
        model.max = null;
      } else {
        model.max = cursor.getString(index_max);
      }
    }
  }

  @Override
  public ConditionQueryBuilder<MaxIdModel> getPrimaryModelWhere(MaxIdModel model) {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  @Override
  public ConditionQueryBuilder<MaxIdModel> createPrimaryModelWhere() {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  public String getCreationQuery() {
    throw new UnsupportedOperationException("MaxIdModel has no table");
  }

  /**
   * Creates a new, empty {@link MaxIdModel}.
   *
   * @return
   */
  @Override
  public final MaxIdModel newInstance() {
    return new MaxIdModel();
  }

}
