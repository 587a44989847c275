package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "Community" table. Every column is TEXT, and CommunityID is the only key. An update
 * leaves a stored CMID as it is when the saved Community has none (an insert stores NULL there).
 */
public final class Community$Adapter extends ModelAdapter<Community> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<Community> getModelClass() {
    return Community.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "Community";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 6 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `Community` (`COMMUNITYID`, `COMMUNITYNAME`, `COMMUNITYLOGO`, `COMMUNITYCOLOUR`, `COMMUNITYBUTTONCOLOUR`, `CMID`) VALUES (?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, Community model) {
    // Every index is bound, NULL included, on every call, because bindings on a reused statement
    // persist and would otherwise carry over from the previous model.
    if (model.getCommunityID() != null) {
      sqLiteStatement.bindString(1, model.getCommunityID());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getCommunityName() != null) {
      sqLiteStatement.bindString(2, model.getCommunityName());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getCommunityLogo() != null) {
      sqLiteStatement.bindString(3, model.getCommunityLogo());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getCommunityColour() != null) {
      sqLiteStatement.bindString(4, model.getCommunityColour());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getCommunityButtonColour() != null) {
      sqLiteStatement.bindString(5, model.getCommunityButtonColour());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getCMID() != null) {
      sqLiteStatement.bindString(6, model.getCMID());
    } else {
      sqLiteStatement.bindNull(6);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, Community model) {
    // Every column is put, with nulls written explicitly, except a null CMID: an update from a
    // Community without one (CommunityHeader, AddOrganization) keeps the CMID GetMemberCommunities stored.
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
    if (model.getCommunityLogo() != null) {
      contentValues.put("CommunityLogo", model.getCommunityLogo());
    } else {
      contentValues.putNull("CommunityLogo");
    }
    if (model.getCommunityColour() != null) {
      contentValues.put("CommunityColour", model.getCommunityColour());
    } else {
      contentValues.putNull("CommunityColour");
    }
    if (model.getCommunityButtonColour() != null) {
      contentValues.put("CommunityButtonColour", model.getCommunityButtonColour());
    } else {
      contentValues.putNull("CommunityButtonColour");
    }
    if (model.getCMID() != null) {
      contentValues.put("CMID", model.getCMID());
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, Community model) {
    // Identical to bindToContentValues. CommunityID is included because the key is supplied by the
    // model, not generated.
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
    if (model.getCommunityLogo() != null) {
      contentValues.put("CommunityLogo", model.getCommunityLogo());
    } else {
      contentValues.putNull("CommunityLogo");
    }
    if (model.getCommunityColour() != null) {
      contentValues.put("CommunityColour", model.getCommunityColour());
    } else {
      contentValues.putNull("CommunityColour");
    }
    if (model.getCommunityButtonColour() != null) {
      contentValues.put("CommunityButtonColour", model.getCommunityButtonColour());
    } else {
      contentValues.putNull("CommunityButtonColour");
    }
    if (model.getCMID() != null) {
      contentValues.put("CMID", model.getCMID());
    } else {
      contentValues.putNull("CMID");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(Community model) {
    return new Select().from(Community.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link Community} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, Community model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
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
    int index_CommunityLogo = cursor.getColumnIndex("CommunityLogo");
    if(index_CommunityLogo != -1) {
      if(cursor.isNull(index_CommunityLogo)) {
        model.setCommunityLogo(null);
      } else {
        model.setCommunityLogo(cursor.getString(index_CommunityLogo));
      }
    }
    int index_CommunityColour = cursor.getColumnIndex("CommunityColour");
    if(index_CommunityColour != -1) {
      if(cursor.isNull(index_CommunityColour)) {
        model.setCommunityColour(null);
      } else {
        model.setCommunityColour(cursor.getString(index_CommunityColour));
      }
    }
    int index_CommunityButtonColour = cursor.getColumnIndex("CommunityButtonColour");
    if(index_CommunityButtonColour != -1) {
      if(cursor.isNull(index_CommunityButtonColour)) {
        model.setCommunityButtonColour(null);
      } else {
        model.setCommunityButtonColour(cursor.getString(index_CommunityButtonColour));
      }
    }
    int index_CMID = cursor.getColumnIndex("CMID");
    if(index_CMID != -1) {
      if(cursor.isNull(index_CMID)) {
        model.setCMID(null);
      } else {
        model.setCMID(cursor.getString(index_CMID));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link Community} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<Community> getPrimaryModelWhere(Community model) {
    // The where clause for update, delete and exists. Only CommunityID is compared.
    return new ConditionQueryBuilder<Community>(Community.class,
    Condition.column("CommunityID").is(model.getCommunityID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<Community> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Community>(Community.class,
      Condition.column("CommunityID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `Community`(`CommunityID` TEXT, `CommunityName` TEXT, `CommunityLogo` TEXT, `CommunityColour` TEXT, `CommunityButtonColour` TEXT, `CMID` TEXT, PRIMARY KEY(`CommunityID`));";
  }

  /**
   * Creates a new, empty {@link Community}.
   *
   * @return
   */
  @Override
  public final Community newInstance() {
    return new Community();
  }

}
