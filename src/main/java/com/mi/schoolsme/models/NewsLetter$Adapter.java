package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "NewsLetter" table. Every column is TEXT, and NewsLetterID is the only key.
 */
public final class NewsLetter$Adapter extends ModelAdapter<NewsLetter> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<NewsLetter> getModelClass() {
    return NewsLetter.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "NewsLetter";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 9 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `NewsLetter` (`COMMUNITYID`, `COMMUNITYNAME`, `NEWSLETTERID`, `NEWSLETTERTITLE`, `DATEADDED`, `APIFILEID`, `APIFOLDERID`, `GROUPLABEL`, `NEWSLETTER_DATE_ORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, NewsLetter model) {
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
    if (model.getNewsLetterID() != null) {
      sqLiteStatement.bindString(3, model.getNewsLetterID());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getNewsLetterTitle() != null) {
      sqLiteStatement.bindString(4, model.getNewsLetterTitle());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getDateAdded() != null) {
      sqLiteStatement.bindString(5, model.getDateAdded());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getAPIFileID() != null) {
      sqLiteStatement.bindString(6, model.getAPIFileID());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getAPIFolderID() != null) {
      sqLiteStatement.bindString(7, model.getAPIFolderID());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.getGroupLabel() != null) {
      sqLiteStatement.bindString(8, model.getGroupLabel());
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.getNewsletter_date_order() != null) {
      sqLiteStatement.bindString(9, model.getNewsletter_date_order());
    } else {
      sqLiteStatement.bindNull(9);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, NewsLetter model) {
    // Every column is put, with nulls written explicitly, so an update from these values also
    // clears columns that are null in the model.
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getNewsLetterID() != null) {
      contentValues.put("NewsLetterID", model.getNewsLetterID());
    } else {
      contentValues.putNull("NewsLetterID");
    }
    if (model.getNewsLetterTitle() != null) {
      contentValues.put("NewsLetterTitle", model.getNewsLetterTitle());
    } else {
      contentValues.putNull("NewsLetterTitle");
    }
    if (model.getDateAdded() != null) {
      contentValues.put("DateAdded", model.getDateAdded());
    } else {
      contentValues.putNull("DateAdded");
    }
    if (model.getAPIFileID() != null) {
      contentValues.put("APIFileID", model.getAPIFileID());
    } else {
      contentValues.putNull("APIFileID");
    }
    if (model.getAPIFolderID() != null) {
      contentValues.put("APIFolderID", model.getAPIFolderID());
    } else {
      contentValues.putNull("APIFolderID");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getNewsletter_date_order() != null) {
      contentValues.put("Newsletter_date_order", model.getNewsletter_date_order());
    } else {
      contentValues.putNull("Newsletter_date_order");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, NewsLetter model) {
    // Identical to bindToContentValues. NewsLetterID is included because the key is supplied by the
    // model, not generated.
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getNewsLetterID() != null) {
      contentValues.put("NewsLetterID", model.getNewsLetterID());
    } else {
      contentValues.putNull("NewsLetterID");
    }
    if (model.getNewsLetterTitle() != null) {
      contentValues.put("NewsLetterTitle", model.getNewsLetterTitle());
    } else {
      contentValues.putNull("NewsLetterTitle");
    }
    if (model.getDateAdded() != null) {
      contentValues.put("DateAdded", model.getDateAdded());
    } else {
      contentValues.putNull("DateAdded");
    }
    if (model.getAPIFileID() != null) {
      contentValues.put("APIFileID", model.getAPIFileID());
    } else {
      contentValues.putNull("APIFileID");
    }
    if (model.getAPIFolderID() != null) {
      contentValues.put("APIFolderID", model.getAPIFolderID());
    } else {
      contentValues.putNull("APIFolderID");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getNewsletter_date_order() != null) {
      contentValues.put("Newsletter_date_order", model.getNewsletter_date_order());
    } else {
      contentValues.putNull("Newsletter_date_order");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(NewsLetter model) {
    return new Select().from(NewsLetter.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link NewsLetter} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, NewsLetter model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
    int index_communityID = cursor.getColumnIndex("communityID");
    if(index_communityID != -1) {
      if(cursor.isNull(index_communityID)) {
        model.setCommunityID(null);
      } else {
        model.setCommunityID(cursor.getString(index_communityID));
      }
    }
    int index_communityName = cursor.getColumnIndex("communityName");
    if(index_communityName != -1) {
      if(cursor.isNull(index_communityName)) {
        model.setCommunityName(null);
      } else {
        model.setCommunityName(cursor.getString(index_communityName));
      }
    }
    int index_NewsLetterID = cursor.getColumnIndex("NewsLetterID");
    if(index_NewsLetterID != -1) {
      if(cursor.isNull(index_NewsLetterID)) {
        model.setNewsLetterID(null);
      } else {
        model.setNewsLetterID(cursor.getString(index_NewsLetterID));
      }
    }
    int index_NewsLetterTitle = cursor.getColumnIndex("NewsLetterTitle");
    if(index_NewsLetterTitle != -1) {
      if(cursor.isNull(index_NewsLetterTitle)) {
        model.setNewsLetterTitle(null);
      } else {
        model.setNewsLetterTitle(cursor.getString(index_NewsLetterTitle));
      }
    }
    int index_DateAdded = cursor.getColumnIndex("DateAdded");
    if(index_DateAdded != -1) {
      if(cursor.isNull(index_DateAdded)) {
        model.setDateAdded(null);
      } else {
        model.setDateAdded(cursor.getString(index_DateAdded));
      }
    }
    int index_APIFileID = cursor.getColumnIndex("APIFileID");
    if(index_APIFileID != -1) {
      if(cursor.isNull(index_APIFileID)) {
        model.setAPIFileID(null);
      } else {
        model.setAPIFileID(cursor.getString(index_APIFileID));
      }
    }
    int index_APIFolderID = cursor.getColumnIndex("APIFolderID");
    if(index_APIFolderID != -1) {
      if(cursor.isNull(index_APIFolderID)) {
        model.setAPIFolderID(null);
      } else {
        model.setAPIFolderID(cursor.getString(index_APIFolderID));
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
    int index_Newsletter_date_order = cursor.getColumnIndex("Newsletter_date_order");
    if(index_Newsletter_date_order != -1) {
      if(cursor.isNull(index_Newsletter_date_order)) {
        model.setNewsletter_date_order(null);
      } else {
        model.setNewsletter_date_order(cursor.getString(index_Newsletter_date_order));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link NewsLetter} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<NewsLetter> getPrimaryModelWhere(NewsLetter model) {
    // The where clause for update, delete and exists. Only NewsLetterID is compared.
    return new ConditionQueryBuilder<NewsLetter>(NewsLetter.class,
    Condition.column("NewsLetterID").is(model.getNewsLetterID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<NewsLetter> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<NewsLetter>(NewsLetter.class,
      Condition.column("NewsLetterID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `NewsLetter`(`communityID` TEXT, `communityName` TEXT, `NewsLetterID` TEXT, `NewsLetterTitle` TEXT, `DateAdded` TEXT, `APIFileID` TEXT, `APIFolderID` TEXT, `GroupLabel` TEXT, `Newsletter_date_order` TEXT, PRIMARY KEY(`NewsLetterID`));";
  }

  /**
   * Creates a new, empty {@link NewsLetter}.
   *
   * @return
   */
  @Override
  public final NewsLetter newInstance() {
    return new NewsLetter();
  }

}
