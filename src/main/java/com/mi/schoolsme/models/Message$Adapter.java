/*
 * Maps Message objects onto the SQLite table "Message" for the DBFlow model layer. The insert
 * query, bindToStatement, the two ContentValues binders, loadFromCursor and getCreationQuery all
 * cover the same eleven columns. messageID is the primary key used by exists and by both where
 * builders. Writing goes from model to statement or ContentValues, and reading copies the current
 * cursor row into an existing model. Every String column may be null; only rsvp_status, an int, is
 * always written as a number.
 */
package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Message$Adapter extends ModelAdapter<Message> {
  public Class<Message> getModelClass() {
    return Message.class;
  }

  public String getTableName() {
    return "Message";
  }

  /**
   * The column order here fixes the parameter positions that bindToStatement uses: communityID is
   * 1, messageID is 3, rsvp_status is 10 and message_date_order is 11. The upper-case names still
   * match the lower-case ones in getCreationQuery because SQLite compares identifiers without
   * regard to case.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Message` (`COMMUNITYID`, `COMMUNITYNAME`, `MESSAGEID`, `MESSAGE`, `MESSAGEDATE`, `MESSAGETITLE`, `FILENAME`, `GROUPNAME`, `RSVPID`, `RSVP_STATUS`, `MESSAGE_DATE_ORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Each null String goes through bindNull, because Android's bindString rejects a null value with
   * an IllegalArgumentException. Reordering these calls without changing the insert query would
   * put values into the wrong columns.
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, Message model) {
    if(model.getCommunityID() != null) {
      sqLiteStatement.bindString(1, model.getCommunityID());
    } else {
      sqLiteStatement.bindNull(1);
    }

    if(model.getCommunityName() != null) {
      sqLiteStatement.bindString(2, model.getCommunityName());
    } else {
      sqLiteStatement.bindNull(2);
    }

    if(model.getMessageID() != null) {
      sqLiteStatement.bindString(3, model.getMessageID());
    } else {
      sqLiteStatement.bindNull(3);
    }

    if(model.getMessage() != null) {
      sqLiteStatement.bindString(4, model.getMessage());
    } else {
      sqLiteStatement.bindNull(4);
    }

    if(model.getMessageDate() != null) {
      sqLiteStatement.bindString(5, model.getMessageDate());
    } else {
      sqLiteStatement.bindNull(5);
    }

    if(model.getMessageTitle() != null) {
      sqLiteStatement.bindString(6, model.getMessageTitle());
    } else {
      sqLiteStatement.bindNull(6);
    }

    if(model.getFilename() != null) {
      sqLiteStatement.bindString(7, model.getFilename());
    } else {
      sqLiteStatement.bindNull(7);
    }

    if(model.getGroupname() != null) {
      sqLiteStatement.bindString(8, model.getGroupname());
    } else {
      sqLiteStatement.bindNull(8);
    }

    if(model.getRsvpid() != null) {
      sqLiteStatement.bindString(9, model.getRsvpid());
    } else {
      sqLiteStatement.bindNull(9);
    }

    // rsvp_status is a primitive int, so it needs no null check and is always stored as a number,
    // 0 when never set.
    sqLiteStatement.bindLong(10, model.getRsvp_status());
    if(model.getMessage_date_order() != null) {
      sqLiteStatement.bindString(11, model.getMessage_date_order());
    } else {
      sqLiteStatement.bindNull(11);
    }

  }

  /**
   * Keys are the lower-case column names listed in Message$Table. A null field is stored with
   * putNull, so the key is present and the column is set to NULL rather than left out of the
   * update.
   */
  public void bindToContentValues(ContentValues contentValues, Message model) {
    if(model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }

    if(model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }

    if(model.getMessageID() != null) {
      contentValues.put("messageID", model.getMessageID());
    } else {
      contentValues.putNull("messageID");
    }

    if(model.getMessage() != null) {
      contentValues.put("message", model.getMessage());
    } else {
      contentValues.putNull("message");
    }

    if(model.getMessageDate() != null) {
      contentValues.put("messageDate", model.getMessageDate());
    } else {
      contentValues.putNull("messageDate");
    }

    if(model.getMessageTitle() != null) {
      contentValues.put("messageTitle", model.getMessageTitle());
    } else {
      contentValues.putNull("messageTitle");
    }

    if(model.getFilename() != null) {
      contentValues.put("filename", model.getFilename());
    } else {
      contentValues.putNull("filename");
    }

    if(model.getGroupname() != null) {
      contentValues.put("groupname", model.getGroupname());
    } else {
      contentValues.putNull("groupname");
    }

    if(model.getRsvpid() != null) {
      contentValues.put("rsvpid", model.getRsvpid());
    } else {
      contentValues.putNull("rsvpid");
    }

    contentValues.put("rsvp_status", model.getRsvp_status());
    if(model.getMessage_date_order() != null) {
      contentValues.put("message_date_order", model.getMessage_date_order());
    } else {
      contentValues.putNull("message_date_order");
    }

  }

  /**
   * Puts the same eleven entries as bindToContentValues, including messageID, so an insert through
   * ContentValues supplies the primary key itself.
   */
  public void bindToInsertValues(ContentValues contentValues, Message model) {
    if(model.getCommunityID() != null) {
      contentValues.put("communityID", model.getCommunityID());
    } else {
      contentValues.putNull("communityID");
    }

    if(model.getCommunityName() != null) {
      contentValues.put("communityName", model.getCommunityName());
    } else {
      contentValues.putNull("communityName");
    }

    if(model.getMessageID() != null) {
      contentValues.put("messageID", model.getMessageID());
    } else {
      contentValues.putNull("messageID");
    }

    if(model.getMessage() != null) {
      contentValues.put("message", model.getMessage());
    } else {
      contentValues.putNull("message");
    }

    if(model.getMessageDate() != null) {
      contentValues.put("messageDate", model.getMessageDate());
    } else {
      contentValues.putNull("messageDate");
    }

    if(model.getMessageTitle() != null) {
      contentValues.put("messageTitle", model.getMessageTitle());
    } else {
      contentValues.putNull("messageTitle");
    }

    if(model.getFilename() != null) {
      contentValues.put("filename", model.getFilename());
    } else {
      contentValues.putNull("filename");
    }

    if(model.getGroupname() != null) {
      contentValues.put("groupname", model.getGroupname());
    } else {
      contentValues.putNull("groupname");
    }

    if(model.getRsvpid() != null) {
      contentValues.put("rsvpid", model.getRsvpid());
    } else {
      contentValues.putNull("rsvpid");
    }

    contentValues.put("rsvp_status", model.getRsvp_status());
    if(model.getMessage_date_order() != null) {
      contentValues.put("message_date_order", model.getMessage_date_order());
    } else {
      contentValues.putNull("message_date_order");
    }

  }

  /**
   * Runs a SELECT on the messageID condition from getPrimaryModelWhere and reports whether any row
   * came back. No other column takes part, so a stored row with the same ID but different content
   * still counts as existing.
   */
  public boolean exists(Message model) {
    return new Select().from(Message.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fills the given model in place from the cursor's current row. getColumnIndex returns -1 for a
   * column not in the cursor, and such fields keep their existing values, so a projection of only
   * messageID and message leaves the other nine fields untouched.
   */
  public void loadFromCursor(Cursor cursor, Message model) {
    int index_communityID = cursor.getColumnIndex("communityID");
    if(index_communityID != -1) {
      // A NULL column is copied as null, clearing any value the model held before.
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

    int index_messageID = cursor.getColumnIndex("messageID");
    if(index_messageID != -1) {
      if(cursor.isNull(index_messageID)) {
        model.setMessageID(null);
      } else {
        model.setMessageID(cursor.getString(index_messageID));
      }
    }

    int index_message = cursor.getColumnIndex("message");
    if(index_message != -1) {
      if(cursor.isNull(index_message)) {
        model.setMessage(null);
      } else {
        model.setMessage(cursor.getString(index_message));
      }
    }

    int index_messageDate = cursor.getColumnIndex("messageDate");
    if(index_messageDate != -1) {
      if(cursor.isNull(index_messageDate)) {
        model.setMessageDate(null);
      } else {
        model.setMessageDate(cursor.getString(index_messageDate));
      }
    }

    int index_messageTitle = cursor.getColumnIndex("messageTitle");
    if(index_messageTitle != -1) {
      if(cursor.isNull(index_messageTitle)) {
        model.setMessageTitle(null);
      } else {
        model.setMessageTitle(cursor.getString(index_messageTitle));
      }
    }

    int index_filename = cursor.getColumnIndex("filename");
    if(index_filename != -1) {
      if(cursor.isNull(index_filename)) {
        model.setFilename(null);
      } else {
        model.setFilename(cursor.getString(index_filename));
      }
    }

    int index_groupname = cursor.getColumnIndex("groupname");
    if(index_groupname != -1) {
      if(cursor.isNull(index_groupname)) {
        model.setGroupname(null);
      } else {
        model.setGroupname(cursor.getString(index_groupname));
      }
    }

    int index_rsvpid = cursor.getColumnIndex("rsvpid");
    if(index_rsvpid != -1) {
      if(cursor.isNull(index_rsvpid)) {
        model.setRsvpid(null);
      } else {
        model.setRsvpid(cursor.getString(index_rsvpid));
      }
    }

    int index_rsvp_status = cursor.getColumnIndex("rsvp_status");
    if(index_rsvp_status != -1) {
      // The field is an int, so a NULL column cannot become null here; whatever getInt returns for
      // it is stored.
      model.setRsvp_status(cursor.getInt(index_rsvp_status));
    }

    int index_message_date_order = cursor.getColumnIndex("message_date_order");
    if(index_message_date_order != -1) {
      if(cursor.isNull(index_message_date_order)) {
        model.setMessage_date_order(null);
      } else {
        model.setMessage_date_order(cursor.getString(index_message_date_order));
      }
    }
  }

  /**
   * Identifies a row by messageID alone, matching the PRIMARY KEY in getCreationQuery.
   */
  public ConditionQueryBuilder<Message> getPrimaryModelWhere(Message model) {
    return new ConditionQueryBuilder<>(Message.class, Condition.column("messageID").is(model.getMessageID()));
  }

  /**
   * Builds the same condition with a "?" in place of a concrete ID, for a statement whose ID is
   * supplied later.
   */
  public ConditionQueryBuilder<Message> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(Message.class, Condition.column("messageID").is("?"));
  }

  /**
   * IF NOT EXISTS leaves an existing table as it is, so running this again neither fails nor adds
   * columns. Because messageID is the PRIMARY KEY, a plain INSERT of a second row with an ID
   * already stored fails with a constraint error.
   */
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Message`(`communityID` TEXT, `communityName` TEXT, `messageID` TEXT, `message` TEXT, `messageDate` TEXT, `messageTitle` TEXT, `filename` TEXT, `groupname` TEXT, `rsvpid` TEXT, `rsvp_status` INTEGER, `message_date_order` TEXT, PRIMARY KEY(`messageID`));";
  }

  /**
   * Returns an empty Message with rsvp_status 0, ready for loadFromCursor to fill.
   */
  public final Message newInstance() {
    return new Message();
  }
}
