package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "CommunityGroups" table. Every column is TEXT, and GroupID is the only key. CommunityID and
 * CommunityName are part of a fresh table; Migration1 adds them to a version 1 table.
 */
public final class CommunityGroups$Adapter extends ModelAdapter<CommunityGroups> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<CommunityGroups> getModelClass() {
    return CommunityGroups.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "CommunityGroups";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 7 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `CommunityGroups` (`CMID`, `GROUPID`, `GROUPNAME`, `GROUPLABEL`, `STATUS`, `COMMUNITYID`, `COMMUNITYNAME`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, CommunityGroups model) {
    // Every index is bound, NULL included, on every call, because bindings on a reused statement
    // persist and would otherwise carry over from the previous model.
    if (model.getCMID() != null) {
      sqLiteStatement.bindString(1, model.getCMID());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getGroupID() != null) {
      sqLiteStatement.bindString(2, model.getGroupID());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getGroupName() != null) {
      sqLiteStatement.bindString(3, model.getGroupName());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getGroupLabel() != null) {
      sqLiteStatement.bindString(4, model.getGroupLabel());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getStatus() != null) {
      sqLiteStatement.bindString(5, model.getStatus());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getCommunityID() != null) {
      sqLiteStatement.bindString(6, model.getCommunityID());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getCommunityName() != null) {
      sqLiteStatement.bindString(7, model.getCommunityName());
    } else {
      sqLiteStatement.bindNull(7);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, CommunityGroups model) {
    // Every column is put, with nulls written explicitly, so an update from these values also
    // clears columns that are null in the model.
    if (model.getCMID() != null) {
      contentValues.put("CMID", model.getCMID());
    } else {
      contentValues.putNull("CMID");
    }
    if (model.getGroupID() != null) {
      contentValues.put("GroupID", model.getGroupID());
    } else {
      contentValues.putNull("GroupID");
    }
    if (model.getGroupName() != null) {
      contentValues.put("GroupName", model.getGroupName());
    } else {
      contentValues.putNull("GroupName");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getStatus() != null) {
      contentValues.put("Status", model.getStatus());
    } else {
      contentValues.putNull("Status");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("CommunityID", model.getCommunityID());
    } else {
      contentValues.putNull("CommunityID");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("CommunityName", model.getCommunityName());
    } else {
      contentValues.putNull("CommunityName");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, CommunityGroups model) {
    // Identical to bindToContentValues. GroupID is included because the key is supplied by the
    // model, not generated.
    if (model.getCMID() != null) {
      contentValues.put("CMID", model.getCMID());
    } else {
      contentValues.putNull("CMID");
    }
    if (model.getGroupID() != null) {
      contentValues.put("GroupID", model.getGroupID());
    } else {
      contentValues.putNull("GroupID");
    }
    if (model.getGroupName() != null) {
      contentValues.put("GroupName", model.getGroupName());
    } else {
      contentValues.putNull("GroupName");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getStatus() != null) {
      contentValues.put("Status", model.getStatus());
    } else {
      contentValues.putNull("Status");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("CommunityID", model.getCommunityID());
    } else {
      contentValues.putNull("CommunityID");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("CommunityName", model.getCommunityName());
    } else {
      contentValues.putNull("CommunityName");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(CommunityGroups model) {
    return new Select().from(CommunityGroups.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link CommunityGroups} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, CommunityGroups model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
    int index_CMID = cursor.getColumnIndex("CMID");
    if(index_CMID != -1) {
      if(cursor.isNull(index_CMID)) {
        model.setCMID(null);
      } else {
        model.setCMID(cursor.getString(index_CMID));
      }
    }
    int index_GroupID = cursor.getColumnIndex("GroupID");
    if(index_GroupID != -1) {
      if(cursor.isNull(index_GroupID)) {
        model.setGroupID(null);
      } else {
        model.setGroupID(cursor.getString(index_GroupID));
      }
    }
    int index_GroupName = cursor.getColumnIndex("GroupName");
    if(index_GroupName != -1) {
      if(cursor.isNull(index_GroupName)) {
        model.setGroupName(null);
      } else {
        model.setGroupName(cursor.getString(index_GroupName));
      }
    }
    int index_GroupLabel = cursor.getColumnIndex("GroupLabel");
    if(index_GroupLabel != -1) {
      if(cursor.isNull(index_GroupLabel)) {
        model.setGroupLabel(null);
      } else {
        model.setGroupLabel(cursor.getString(index_GroupLabel));
      }
    }
    int index_Status = cursor.getColumnIndex("Status");
    if(index_Status != -1) {
      if(cursor.isNull(index_Status)) {
        model.setStatus(null);
      } else {
        model.setStatus(cursor.getString(index_Status));
      }
    }
    int index_CommunityID = cursor.getColumnIndex("CommunityID");
    if(index_CommunityID != -1) {
      if(cursor.isNull(index_CommunityID)) {
        model.setCommunityID(null);
      } else {
        model.setCommunityID(cursor.getString(index_CommunityID));
      }
    }
    int index_CommunityName = cursor.getColumnIndex("CommunityName");
    if(index_CommunityName != -1) {
      if(cursor.isNull(index_CommunityName)) {
        model.setCommunityName(null);
      } else {
        model.setCommunityName(cursor.getString(index_CommunityName));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link CommunityGroups} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<CommunityGroups> getPrimaryModelWhere(CommunityGroups model) {
    // The where clause for update, delete and exists. Only GroupID is compared.
    return new ConditionQueryBuilder<CommunityGroups>(CommunityGroups.class,
    Condition.column("GroupID").is(model.getGroupID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<CommunityGroups> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<CommunityGroups>(CommunityGroups.class,
      Condition.column("GroupID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `CommunityGroups`(`CMID` TEXT, `GroupID` TEXT, `GroupName` TEXT, `GroupLabel` TEXT, `Status` TEXT, `CommunityID` TEXT, `CommunityName` TEXT, PRIMARY KEY(`GroupID`));";
  }

  /**
   * Creates a new, empty {@link CommunityGroups}.
   *
   * @return
   */
  @Override
  public final CommunityGroups newInstance() {
    return new CommunityGroups();
  }

}
