/*
 * Maps Media objects to the SQLite table Media for the DBFlow ORM, acting as a ModelAdapter. It
 * holds the table name and creation SQL. It binds the fourteen model fields either by position to
 * a prepared INSERT or by column name to ContentValues, and reads them back from a Cursor. It also
 * builds the MediaID primary-key conditions that exists uses. The positions in
 * getInsertStatementQuery and bindToStatement must stay in step with the column names in the
 * creation query, both ContentValues methods and loadFromCursor. A field added to one must be
 * added to all of them.
 */
package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Media$Adapter extends ModelAdapter<Media> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<Media> getModelClass() {
    return Media.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    // Matches TABLE_NAME in Media$Table and the table named in the INSERT and CREATE strings
    // below.
    return "Media";
  }

  /**
   * The column names here are upper-case, but SQLite matches identifiers without regard to case,
   * so they name the same columns as the creation query. Placeholder n takes the nth listed
   * column; for example, placeholder 10 is VIMEOID and placeholder 14 is MEDIA_DATE_ORDER.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Media` (`MEDIAPRESENTER`, `MEDIATYPE`, `MEDIAIMAGEURL`, `GROUPLABEL`, `MEDIAID`, `MEDIADATE`, `MEDIAURL`, `MEDIADESCIPTION`, `DURATION`, `VIMEOID`, `COMMUNITYID`, `COMMUNITYNAME`, `MEDIATITLE`, `MEDIA_DATE_ORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, Media model) {
    // Each field goes to the placeholder whose number matches its place in the INSERT column list.
    // A null is bound with bindNull because Android's bindString rejects a null argument, and the
    // column then holds SQL NULL.
    if (model.getMediaPresenter() != null) {
      sqLiteStatement.bindString(1, model.getMediaPresenter());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getMediaType() != null) {
      sqLiteStatement.bindString(2, model.getMediaType());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getMediaImageURL() != null) {
      sqLiteStatement.bindString(3, model.getMediaImageURL());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getGroupLabel() != null) {
      sqLiteStatement.bindString(4, model.getGroupLabel());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getMediaID() != null) {
      sqLiteStatement.bindString(5, model.getMediaID());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getMediaDate() != null) {
      sqLiteStatement.bindString(6, model.getMediaDate());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getMediaURL() != null) {
      sqLiteStatement.bindString(7, model.getMediaURL());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.getMediaDesciption() != null) {
      sqLiteStatement.bindString(8, model.getMediaDesciption());
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.getDuration() != null) {
      sqLiteStatement.bindString(9, model.getDuration());
    } else {
      sqLiteStatement.bindNull(9);
    }
    // VimeoID, communityID, communityName and Media_date_order are read straight from the public
    // fields rather than through getters. A fresh Media has VimeoID "", so it stores an empty
    // string rather than NULL unless the field was cleared.
    if (model.VimeoID != null) {
      sqLiteStatement.bindString(10, model.VimeoID);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.communityID != null) {
      sqLiteStatement.bindString(11, model.communityID);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.communityName != null) {
      sqLiteStatement.bindString(12, model.communityName);
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (model.getMediaTitle() != null) {
      sqLiteStatement.bindString(13, model.getMediaTitle());
    } else {
      sqLiteStatement.bindNull(13);
    }
    // Holds the epoch-millis text set after JSON parsing. It is null here when MediaDate did not
    // parse and nothing else set the field.
    if (model.Media_date_order != null) {
      sqLiteStatement.bindString(14, model.Media_date_order);
    } else {
      sqLiteStatement.bindNull(14);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, Media model) {
    // Keys are the mixed-case names from the creation query and Media$Table. Every field is put,
    // with putNull for nulls, so the values always carry all fourteen columns. A null field
    // becomes SQL NULL rather than being left out.
    if (model.getMediaPresenter() != null) {
      contentValues.put("MediaPresenter", model.getMediaPresenter());
    } else {
      contentValues.putNull("MediaPresenter");
    }
    if (model.getMediaType() != null) {
      contentValues.put("MediaType", model.getMediaType());
    } else {
      contentValues.putNull("MediaType");
    }
    if (model.getMediaImageURL() != null) {
      contentValues.put("MediaImageURL", model.getMediaImageURL());
    } else {
      contentValues.putNull("MediaImageURL");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getMediaID() != null) {
      contentValues.put("MediaID", model.getMediaID());
    } else {
      contentValues.putNull("MediaID");
    }
    if (model.getMediaDate() != null) {
      contentValues.put("MediaDate", model.getMediaDate());
    } else {
      contentValues.putNull("MediaDate");
    }
    if (model.getMediaURL() != null) {
      contentValues.put("MediaURL", model.getMediaURL());
    } else {
      contentValues.putNull("MediaURL");
    }
    if (model.getMediaDesciption() != null) {
      contentValues.put("MediaDesciption", model.getMediaDesciption());
    } else {
      contentValues.putNull("MediaDesciption");
    }
    if (model.getDuration() != null) {
      contentValues.put("Duration", model.getDuration());
    } else {
      contentValues.putNull("Duration");
    }
    if (model.VimeoID != null) {
      contentValues.put("VimeoID", model.VimeoID);
    } else {
      contentValues.putNull("VimeoID");
    }
    if (model.communityID != null) {
      contentValues.put("communityID", model.communityID);
    } else {
      contentValues.putNull("communityID");
    }
    if (model.communityName != null) {
      contentValues.put("communityName", model.communityName);
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getMediaTitle() != null) {
      contentValues.put("MediaTitle", model.getMediaTitle());
    } else {
      contentValues.putNull("MediaTitle");
    }
    if (model.Media_date_order != null) {
      contentValues.put("Media_date_order", model.Media_date_order);
    } else {
      contentValues.putNull("Media_date_order");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, Media model) {
    // Puts the same fourteen keys and values as bindToContentValues, in the same order and with
    // the same null handling.
    if (model.getMediaPresenter() != null) {
      contentValues.put("MediaPresenter", model.getMediaPresenter());
    } else {
      contentValues.putNull("MediaPresenter");
    }
    if (model.getMediaType() != null) {
      contentValues.put("MediaType", model.getMediaType());
    } else {
      contentValues.putNull("MediaType");
    }
    if (model.getMediaImageURL() != null) {
      contentValues.put("MediaImageURL", model.getMediaImageURL());
    } else {
      contentValues.putNull("MediaImageURL");
    }
    if (model.getGroupLabel() != null) {
      contentValues.put("GroupLabel", model.getGroupLabel());
    } else {
      contentValues.putNull("GroupLabel");
    }
    if (model.getMediaID() != null) {
      contentValues.put("MediaID", model.getMediaID());
    } else {
      contentValues.putNull("MediaID");
    }
    if (model.getMediaDate() != null) {
      contentValues.put("MediaDate", model.getMediaDate());
    } else {
      contentValues.putNull("MediaDate");
    }
    if (model.getMediaURL() != null) {
      contentValues.put("MediaURL", model.getMediaURL());
    } else {
      contentValues.putNull("MediaURL");
    }
    if (model.getMediaDesciption() != null) {
      contentValues.put("MediaDesciption", model.getMediaDesciption());
    } else {
      contentValues.putNull("MediaDesciption");
    }
    if (model.getDuration() != null) {
      contentValues.put("Duration", model.getDuration());
    } else {
      contentValues.putNull("Duration");
    }
    if (model.VimeoID != null) {
      contentValues.put("VimeoID", model.VimeoID);
    } else {
      contentValues.putNull("VimeoID");
    }
    if (model.communityID != null) {
      contentValues.put("communityID", model.communityID);
    } else {
      contentValues.putNull("communityID");
    }
    if (model.communityName != null) {
      contentValues.put("communityName", model.communityName);
    } else {
      contentValues.putNull("communityName");
    }
    if (model.getMediaTitle() != null) {
      contentValues.put("MediaTitle", model.getMediaTitle());
    } else {
      contentValues.putNull("MediaTitle");
    }
    if (model.Media_date_order != null) {
      contentValues.put("Media_date_order", model.Media_date_order);
    } else {
      contentValues.putNull("Media_date_order");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(Media model) {
    // Runs a SELECT filtered only on the model's MediaID, as built by getPrimaryModelWhere, and
    // reports whether any row came back. The other columns are not compared.
    return new Select().from(Media.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link Media} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, Media model) {
    // A column absent from the projection leaves the model's field at whatever value it already
    // held. A column that is present but SQL NULL sets the field to null, which overwrites
    // defaults such as VimeoID "".
    int index_MediaPresenter = cursor.getColumnIndex("MediaPresenter");
    if(index_MediaPresenter != -1) {
      if(cursor.isNull(index_MediaPresenter)) {
        model.setMediaPresenter(null);
      } else {
        model.setMediaPresenter(cursor.getString(index_MediaPresenter));
      }
    }
    int index_MediaType = cursor.getColumnIndex("MediaType");
    if(index_MediaType != -1) {
      if(cursor.isNull(index_MediaType)) {
        model.setMediaType(null);
      } else {
        model.setMediaType(cursor.getString(index_MediaType));
      }
    }
    int index_MediaImageURL = cursor.getColumnIndex("MediaImageURL");
    if(index_MediaImageURL != -1) {
      if(cursor.isNull(index_MediaImageURL)) {
        model.setMediaImageURL(null);
      } else {
        model.setMediaImageURL(cursor.getString(index_MediaImageURL));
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
    int index_MediaID = cursor.getColumnIndex("MediaID");
    if(index_MediaID != -1) {
      if(cursor.isNull(index_MediaID)) {
        model.setMediaID(null);
      } else {
        model.setMediaID(cursor.getString(index_MediaID));
      }
    }
    int index_MediaDate = cursor.getColumnIndex("MediaDate");
    if(index_MediaDate != -1) {
      if(cursor.isNull(index_MediaDate)) {
        model.setMediaDate(null);
      } else {
        model.setMediaDate(cursor.getString(index_MediaDate));
      }
    }
    int index_MediaURL = cursor.getColumnIndex("MediaURL");
    if(index_MediaURL != -1) {
      if(cursor.isNull(index_MediaURL)) {
        model.setMediaURL(null);
      } else {
        model.setMediaURL(cursor.getString(index_MediaURL));
      }
    }
    int index_MediaDesciption = cursor.getColumnIndex("MediaDesciption");
    if(index_MediaDesciption != -1) {
      if(cursor.isNull(index_MediaDesciption)) {
        model.setMediaDesciption(null);
      } else {
        model.setMediaDesciption(cursor.getString(index_MediaDesciption));
      }
    }
    int index_Duration = cursor.getColumnIndex("Duration");
    if(index_Duration != -1) {
      if(cursor.isNull(index_Duration)) {
        model.setDuration(null);
      } else {
        model.setDuration(cursor.getString(index_Duration));
      }
    }
    // These four fields are assigned directly rather than through setters, mirroring how
    // bindToStatement reads them.
    int index_VimeoID = cursor.getColumnIndex("VimeoID");
    if(index_VimeoID != -1) {
      if(cursor.isNull(index_VimeoID)) {
        model.VimeoID = null;
      } else {
        model.VimeoID = cursor.getString(index_VimeoID);
      }
    }
    int index_communityID = cursor.getColumnIndex("communityID");
    if(index_communityID != -1) {
      if(cursor.isNull(index_communityID)) {
        model.communityID = null;
      } else {
        model.communityID = cursor.getString(index_communityID);
      }
    }
    int index_communityName = cursor.getColumnIndex("communityName");
    if(index_communityName != -1) {
      if(cursor.isNull(index_communityName)) {
        model.communityName = null;
      } else {
        model.communityName = cursor.getString(index_communityName);
      }
    }
    int index_MediaTitle = cursor.getColumnIndex("MediaTitle");
    if(index_MediaTitle != -1) {
      if(cursor.isNull(index_MediaTitle)) {
        model.setMediaTitle(null);
      } else {
        model.setMediaTitle(cursor.getString(index_MediaTitle));
      }
    }
    int index_Media_date_order = cursor.getColumnIndex("Media_date_order");
    if(index_Media_date_order != -1) {
      if(cursor.isNull(index_Media_date_order)) {
        model.Media_date_order = null;
      } else {
        model.Media_date_order = cursor.getString(index_Media_date_order);
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link Media} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<Media> getPrimaryModelWhere(Media model) {
    // MediaID is the only key column, so two Media objects with the same MediaID match the same
    // row whatever their other fields hold.
    return new ConditionQueryBuilder<Media>(Media.class,
    Condition.column("MediaID").is(model.getMediaID())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<Media> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Media>(Media.class,
      Condition.column("MediaID").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // Every column is TEXT, including Media_date_order, and MediaID is the primary key. IF NOT
    // EXISTS means a repeated call leaves an existing table and its rows as they are.
    return "CREATE TABLE IF NOT EXISTS `Media`(`MediaPresenter` TEXT, `MediaType` TEXT, `MediaImageURL` TEXT, `GroupLabel` TEXT, `MediaID` TEXT, `MediaDate` TEXT, `MediaURL` TEXT, `MediaDesciption` TEXT, `Duration` TEXT, `VimeoID` TEXT, `communityID` TEXT, `communityName` TEXT, `MediaTitle` TEXT, `Media_date_order` TEXT, PRIMARY KEY(`MediaID`));";
  }

  /**
   * Creates a new, empty {@link Media}.
   *
   * @return
   */
  @Override
  public final Media newInstance() {
    // The new model has VimeoID "" and every other field null. loadFromCursor keeps those values
    // for any column the cursor lacks.
    return new Media();
  }

}
