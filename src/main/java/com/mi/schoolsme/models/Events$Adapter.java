package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "Events" table. Every column is TEXT, and eventID is the only key.
 */
public final class Events$Adapter extends ModelAdapter<Events> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<Events> getModelClass() {
    return Events.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "Events";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 12 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `Events` (`COMMUNITYNAME`, `COMMUNITYID`, `GROUPLABEL`, `EVENTID`, `EVENTTITLE`, `EVENTDATEFROM`, `EVENTDATEFROMDATE`, `EVENTDATETO`, `EVENTDATETODATE`, `EVENTVENUE`, `EVENTADDRESS`, `COMMENT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, Events model) {
    // Every index is bound, NULL included, on every call, because bindings on a reused statement
    // persist and would otherwise carry over from the previous model.
    if (model.getCommunityName() != null) {
      sqLiteStatement.bindString(1, model.getCommunityName());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getCommunityID() != null) {
      sqLiteStatement.bindString(2, model.getCommunityID());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getGroupLabel() != null) {
      sqLiteStatement.bindString(3, model.getGroupLabel());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getEventID() != null) {
      sqLiteStatement.bindString(4, model.getEventID());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getEventTitle() != null) {
      sqLiteStatement.bindString(5, model.getEventTitle());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getEventDateFrom() != null) {
      sqLiteStatement.bindString(6, model.getEventDateFrom());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getEventDateFromDate() != null) {
      sqLiteStatement.bindString(7, model.getEventDateFromDate());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.getEventDateTo() != null) {
      sqLiteStatement.bindString(8, model.getEventDateTo());
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.getEventDateToDate() != null) {
      sqLiteStatement.bindString(9, model.getEventDateToDate());
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.getEventVenue() != null) {
      sqLiteStatement.bindString(10, model.getEventVenue());
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.getEventAddress() != null) {
      sqLiteStatement.bindString(11, model.getEventAddress());
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.getComment() != null) {
      sqLiteStatement.bindString(12, model.getComment());
    } else {
      sqLiteStatement.bindNull(12);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, Events model) {
    // Every column is put, with nulls written explicitly, so an update from these values also
    // clears columns that are null in the model.
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getEventID() != null) {
      contentValues.put("eventID", model.getEventID());
    } else {
      contentValues.putNull("eventID");
    }
    if (model.getEventTitle() != null) {
      contentValues.put("eventTitle", model.getEventTitle());
    } else {
      contentValues.putNull("eventTitle");
    }
    if (model.getEventDateFrom() != null) {
      contentValues.put("eventDateFrom", model.getEventDateFrom());
    } else {
      contentValues.putNull("eventDateFrom");
    }
    if (model.getEventDateFromDate() != null) {
      contentValues.put("eventDateFromDate", model.getEventDateFromDate());
    } else {
      contentValues.putNull("eventDateFromDate");
    }
    if (model.getEventDateTo() != null) {
      contentValues.put("eventDateTo", model.getEventDateTo());
    } else {
      contentValues.putNull("eventDateTo");
    }
    if (model.getEventDateToDate() != null) {
      contentValues.put("eventDateToDate", model.getEventDateToDate());
    } else {
      contentValues.putNull("eventDateToDate");
    }
    if (model.getEventVenue() != null) {
      contentValues.put("eventVenue", model.getEventVenue());
    } else {
      contentValues.putNull("eventVenue");
    }
    if (model.getEventAddress() != null) {
      contentValues.put("eventAddress", model.getEventAddress());
    } else {
      contentValues.putNull("eventAddress");
    }
    if (model.getComment() != null) {
      contentValues.put("Comment", model.getComment());
    } else {
      contentValues.putNull("Comment");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, Events model) {
    // Identical to bindToContentValues. eventID is included because the key is supplied by the
    // model, not generated.
    if (model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getEventID() != null) {
      contentValues.put("eventID", model.getEventID());
    } else {
      contentValues.putNull("eventID");
    }
    if (model.getEventTitle() != null) {
      contentValues.put("eventTitle", model.getEventTitle());
    } else {
      contentValues.putNull("eventTitle");
    }
    if (model.getEventDateFrom() != null) {
      contentValues.put("eventDateFrom", model.getEventDateFrom());
    } else {
      contentValues.putNull("eventDateFrom");
    }
    if (model.getEventDateFromDate() != null) {
      contentValues.put("eventDateFromDate", model.getEventDateFromDate());
    } else {
      contentValues.putNull("eventDateFromDate");
    }
    if (model.getEventDateTo() != null) {
      contentValues.put("eventDateTo", model.getEventDateTo());
    } else {
      contentValues.putNull("eventDateTo");
    }
    if (model.getEventDateToDate() != null) {
      contentValues.put("eventDateToDate", model.getEventDateToDate());
    } else {
      contentValues.putNull("eventDateToDate");
    }
    if (model.getEventVenue() != null) {
      contentValues.put("eventVenue", model.getEventVenue());
    } else {
      contentValues.putNull("eventVenue");
    }
    if (model.getEventAddress() != null) {
      contentValues.put("eventAddress", model.getEventAddress());
    } else {
      contentValues.putNull("eventAddress");
    }
    if (model.getComment() != null) {
      contentValues.put("Comment", model.getComment());
    } else {
      contentValues.putNull("Comment");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(Events model) {
    return new Select().from(Events.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link Events} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, Events model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
    int index_communityName = cursor.getColumnIndex("communityName");
    if(index_communityName != -1) {
      if(cursor.isNull(index_communityName)) {
        model.setCommunityName(null);
      } else {
        model.setCommunityName(cursor.getString(index_communityName));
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
    int index_GroupLabel = cursor.getColumnIndex("GroupLabel");
    if(index_GroupLabel != -1) {
      if(cursor.isNull(index_GroupLabel)) {
        model.setGroupLabel(null);
      } else {
        model.setGroupLabel(cursor.getString(index_GroupLabel));
      }
    }
    int index_eventID = cursor.getColumnIndex("eventID");
    if(index_eventID != -1) {
      if(cursor.isNull(index_eventID)) {
        model.setEventID(null);
      } else {
        model.setEventID(cursor.getString(index_eventID));
      }
    }
    int index_eventTitle = cursor.getColumnIndex("eventTitle");
    if(index_eventTitle != -1) {
      if(cursor.isNull(index_eventTitle)) {
        model.setEventTitle(null);
      } else {
        model.setEventTitle(cursor.getString(index_eventTitle));
      }
    }
    int index_eventDateFrom = cursor.getColumnIndex("eventDateFrom");
    if(index_eventDateFrom != -1) {
      if(cursor.isNull(index_eventDateFrom)) {
        model.setEventDateFrom(null);
      } else {
        model.setEventDateFrom(cursor.getString(index_eventDateFrom));
      }
    }
    int index_eventDateFromDate = cursor.getColumnIndex("eventDateFromDate");
    if(index_eventDateFromDate != -1) {
      if(cursor.isNull(index_eventDateFromDate)) {
        model.setEventDateFromDate(null);
      } else {
        model.setEventDateFromDate(cursor.getString(index_eventDateFromDate));
      }
    }
    int index_eventDateTo = cursor.getColumnIndex("eventDateTo");
    if(index_eventDateTo != -1) {
      if(cursor.isNull(index_eventDateTo)) {
        model.setEventDateTo(null);
      } else {
        model.setEventDateTo(cursor.getString(index_eventDateTo));
      }
    }
    int index_eventDateToDate = cursor.getColumnIndex("eventDateToDate");
    if(index_eventDateToDate != -1) {
      if(cursor.isNull(index_eventDateToDate)) {
        model.setEventDateToDate(null);
      } else {
        model.setEventDateToDate(cursor.getString(index_eventDateToDate));
      }
    }
    int index_eventVenue = cursor.getColumnIndex("eventVenue");
    if(index_eventVenue != -1) {
      if(cursor.isNull(index_eventVenue)) {
        model.setEventVenue(null);
      } else {
        model.setEventVenue(cursor.getString(index_eventVenue));
      }
    }
    int index_eventAddress = cursor.getColumnIndex("eventAddress");
    if(index_eventAddress != -1) {
      if(cursor.isNull(index_eventAddress)) {
        model.setEventAddress(null);
      } else {
        model.setEventAddress(cursor.getString(index_eventAddress));
      }
    }
    int index_Comment = cursor.getColumnIndex("Comment");
    if(index_Comment != -1) {
      if(cursor.isNull(index_Comment)) {
        model.setComment(null);
      } else {
        model.setComment(cursor.getString(index_Comment));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link Events} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<Events> getPrimaryModelWhere(Events model) {
    // The where clause for update, delete and exists. Only eventID is compared.
    return new ConditionQueryBuilder<Events>(Events.class,
    Condition.column("eventID").is(model.getEventID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<Events> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Events>(Events.class,
      Condition.column("eventID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `Events`(`communityName` TEXT, `communityID` TEXT, `GroupLabel` TEXT, `eventID` TEXT, `eventTitle` TEXT, `eventDateFrom` TEXT, `eventDateFromDate` TEXT, `eventDateTo` TEXT, `eventDateToDate` TEXT, `eventVenue` TEXT, `eventAddress` TEXT, `Comment` TEXT, PRIMARY KEY(`eventID`));";
  }

  /**
   * Creates a new, empty {@link Events}.
   *
   * @return
   */
  @Override
  public final Events newInstance() {
    return new Events();
  }

}
