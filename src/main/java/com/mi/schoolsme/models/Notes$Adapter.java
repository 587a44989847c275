package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "Notes" table. Every column is TEXT, and NoteID is the only key.
 */
public final class Notes$Adapter extends ModelAdapter<Notes> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<Notes> getModelClass() {
    return Notes.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "Notes";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 11 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `Notes` (`DOCUMENTURL`, `APIFOLDERID`, `GROUPLABEL`, `DATEADDED`, `APIFOLDERNAME`, `APITHUMBNAILURL`, `COMMUNITYNAME`, `NOTETITLE`, `NOTEID`, `COMMUNITYID`, `NOTES_DATE_ORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, Notes model) {
    // Every index is bound, NULL included, on every call, because bindings on a reused statement
    // persist and would otherwise carry over from the previous model.
    if (model.getDocumentURL() != null) {
      sqLiteStatement.bindString(1, model.getDocumentURL());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getAPIFolderID() != null) {
      sqLiteStatement.bindString(2, model.getAPIFolderID());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getGroupLabel() != null) {
      sqLiteStatement.bindString(3, model.getGroupLabel());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getDateAdded() != null) {
      sqLiteStatement.bindString(4, model.getDateAdded());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getAPIFolderName() != null) {
      sqLiteStatement.bindString(5, model.getAPIFolderName());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getAPIThumbNailURL() != null) {
      sqLiteStatement.bindString(6, model.getAPIThumbNailURL());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getCommunityName() != null) {
      sqLiteStatement.bindString(7, model.getCommunityName());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.getNoteTitle() != null) {
      sqLiteStatement.bindString(8, model.getNoteTitle());
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.getNoteID() != null) {
      sqLiteStatement.bindString(9, model.getNoteID());
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.getCommunityID() != null) {
      sqLiteStatement.bindString(10, model.getCommunityID());
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.getNotes_date_order() != null) {
      sqLiteStatement.bindString(11, model.getNotes_date_order());
    } else {
      sqLiteStatement.bindNull(11);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, Notes model) {
    // Every column is put, with nulls written explicitly, so an update from these values also
    // clears columns that are null in the model.
    if (model.getDocumentURL() != null) {
      contentValues.put("DocumentURL", model.getDocumentURL());
    } else {
      contentValues.putNull("DocumentURL");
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
    if (model.getDateAdded() != null) {
      contentValues.put("DateAdded", model.getDateAdded());
    } else {
      contentValues.putNull("DateAdded");
    }
    if (model.getAPIFolderName() != null) {
      contentValues.put("APIFolderName", model.getAPIFolderName());
    } else {
      contentValues.putNull("APIFolderName");
    }
    if (model.getAPIThumbNailURL() != null) {
      contentValues.put("APIThumbNailURL", model.getAPIThumbNailURL());
    } else {
      contentValues.putNull("APIThumbNailURL");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getNoteTitle() != null) {
      contentValues.put("NoteTitle", model.getNoteTitle());
    } else {
      contentValues.putNull("NoteTitle");
    }
    if (model.getNoteID() != null) {
      contentValues.put("NoteID", model.getNoteID());
    } else {
      contentValues.putNull("NoteID");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getNotes_date_order() != null) {
      contentValues.put("Notes_date_order", model.getNotes_date_order());
    } else {
      contentValues.putNull("Notes_date_order");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, Notes model) {
    // Identical to bindToContentValues. NoteID is included because the key is supplied by the
    // model, not generated.
    if (model.getDocumentURL() != null) {
      contentValues.put("DocumentURL", model.getDocumentURL());
    } else {
      contentValues.putNull("DocumentURL");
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
    if (model.getDateAdded() != null) {
      contentValues.put("DateAdded", model.getDateAdded());
    } else {
      contentValues.putNull("DateAdded");
    }
    if (model.getAPIFolderName() != null) {
      contentValues.put("APIFolderName", model.getAPIFolderName());
    } else {
      contentValues.putNull("APIFolderName");
    }
    if (model.getAPIThumbNailURL() != null) {
      contentValues.put("APIThumbNailURL", model.getAPIThumbNailURL());
    } else {
      contentValues.putNull("APIThumbNailURL");
    }
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getNoteTitle() != null) {
      contentValues.put("NoteTitle", model.getNoteTitle());
    } else {
      contentValues.putNull("NoteTitle");
    }
    if (model.getNoteID() != null) {
      contentValues.put("NoteID", model.getNoteID());
    } else {
      contentValues.putNull("NoteID");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getNotes_date_order() != null) {
      contentValues.put("Notes_date_order", model.getNotes_date_order());
    } else {
      contentValues.putNull("Notes_date_order");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(Notes model) {
    return new Select().from(Notes.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link Notes} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, Notes model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
    int index_DocumentURL = cursor.getColumnIndex("DocumentURL");
    if(index_DocumentURL != -1) {
      if(cursor.isNull(index_DocumentURL)) {
        model.setDocumentURL(null);
      } else {
        model.setDocumentURL(cursor.getString(index_DocumentURL));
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
    int index_DateAdded = cursor.getColumnIndex("DateAdded");
    if(index_DateAdded != -1) {
      if(cursor.isNull(index_DateAdded)) {
        model.setDateAdded(null);
      } else {
        model.setDateAdded(cursor.getString(index_DateAdded));
      }
    }
    int index_APIFolderName = cursor.getColumnIndex("APIFolderName");
    if(index_APIFolderName != -1) {
      if(cursor.isNull(index_APIFolderName)) {
        model.setAPIFolderName(null);
      } else {
        model.setAPIFolderName(cursor.getString(index_APIFolderName));
      }
    }
    int index_APIThumbNailURL = cursor.getColumnIndex("APIThumbNailURL");
    if(index_APIThumbNailURL != -1) {
      if(cursor.isNull(index_APIThumbNailURL)) {
        model.setAPIThumbNailURL(null);
      } else {
        model.setAPIThumbNailURL(cursor.getString(index_APIThumbNailURL));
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
    int index_NoteTitle = cursor.getColumnIndex("NoteTitle");
    if(index_NoteTitle != -1) {
      if(cursor.isNull(index_NoteTitle)) {
        model.setNoteTitle(null);
      } else {
        model.setNoteTitle(cursor.getString(index_NoteTitle));
      }
    }
    int index_NoteID = cursor.getColumnIndex("NoteID");
    if(index_NoteID != -1) {
      if(cursor.isNull(index_NoteID)) {
        model.setNoteID(null);
      } else {
        model.setNoteID(cursor.getString(index_NoteID));
      }
    }
    int index_communityID = cursor.getColumnIndex("communityID");
    if(index_communityID != -1) {
      if(cursor.isNull(index_communityID)) {
        model.setCommunityID(null);
      } else {
        model.setCommunityID(cursor.getString(index_communityID));
      }
    }
    int index_Notes_date_order = cursor.getColumnIndex("Notes_date_order");
    if(index_Notes_date_order != -1) {
      if(cursor.isNull(index_Notes_date_order)) {
        model.setNotes_date_order(null);
      } else {
        model.setNotes_date_order(cursor.getString(index_Notes_date_order));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link Notes} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<Notes> getPrimaryModelWhere(Notes model) {
    // The where clause for update, delete and exists. Only NoteID is compared.
    return new ConditionQueryBuilder<Notes>(Notes.class,
    Condition.column("NoteID").is(model.getNoteID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<Notes> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Notes>(Notes.class,
      Condition.column("NoteID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `Notes`(`DocumentURL` TEXT, `APIFolderID` TEXT, `GroupLabel` TEXT, `DateAdded` TEXT, `APIFolderName` TEXT, `APIThumbNailURL` TEXT, `communityName` TEXT, `NoteTitle` TEXT, `NoteID` TEXT, `communityID` TEXT, `Notes_date_order` TEXT, PRIMARY KEY(`NoteID`));";
  }

  /**
   * Creates a new, empty {@link Notes}.
   *
   * @return
   */
  @Override
  public final Notes newInstance() {
    return new Notes();
  }

}
