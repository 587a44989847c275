package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter for the "UserModel" table. Every column is TEXT, and memberid is the only key.
 */
public final class UserModel$Adapter extends ModelAdapter<UserModel> {
  /**
   * Get the class that this Adapter handles
   *
   * @return type
   */
  public Class<UserModel> getModelClass() {
    return UserModel.class;
  }

  /**
   * Returns the table name in DB
   *
   * @return String
   */
  public String getTableName() {
    return "UserModel";
  }

  protected final String getInsertStatementQuery() {
    // The column order here fixes the bind indices 1 to 5 in bindToStatement, so the two must
    // change together.
    return "INSERT INTO `UserModel` (`MEMBERID`, `FIRSTNAME`, `LASTNAME`, `EMAIL`, `MOBILE`) VALUES (?, ?, ?, ?, ?)";
  }

  /**
   * Bind the values of the model to the SqLite statement
   *
   * @param sqLiteStatement the insert statement to save to Db
   * @param model           the content object to save to db
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, UserModel model) {
    // Every index is bound, NULL included, on every call, because bindings on a reused statement
    // persist and would otherwise carry over from the previous model.
    if (model.getMemberid() != null) {
      sqLiteStatement.bindString(1, model.getMemberid());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getFirstname() != null) {
      sqLiteStatement.bindString(2, model.getFirstname());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getLastname() != null) {
      sqLiteStatement.bindString(3, model.getLastname());
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.getEmail() != null) {
      sqLiteStatement.bindString(4, model.getEmail());
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.getMobile() != null) {
      sqLiteStatement.bindString(5, model.getMobile());
    } else {
      sqLiteStatement.bindNull(5);
    }
  }

  /**
   * Bind the model to the content values
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToContentValues(ContentValues contentValues, UserModel model) {
    // Every column is put, with nulls written explicitly, so an update from these values also
    // clears columns that are null in the model.
    if (model.getMemberid() != null) {
      contentValues.put("memberid", model.getMemberid());
    } else {
      contentValues.putNull("memberid");
    }
    if (model.getFirstname() != null) {
      contentValues.put("firstname", model.getFirstname());
    } else {
      contentValues.putNull("firstname");
    }
    if (model.getLastname() != null) {
      contentValues.put("lastname", model.getLastname());
    } else {
      contentValues.putNull("lastname");
    }
    if (model.getEmail() != null) {
      contentValues.put("email", model.getEmail());
    } else {
      contentValues.putNull("email");
    }
    if (model.getMobile() != null) {
      contentValues.put("mobile", model.getMobile());
    } else {
      contentValues.putNull("mobile");
    }
  }

  /**
   * Binds the content values so that we can insert into DB
   *
   * @param contentValues the content values to store in db
   * @param model         the content object to save to db
   */
  public void bindToInsertValues(ContentValues contentValues, UserModel model) {
    // Identical to bindToContentValues. memberid is included because the key is supplied by the
    // model, not generated.
    if (model.getMemberid() != null) {
      contentValues.put("memberid", model.getMemberid());
    } else {
      contentValues.putNull("memberid");
    }
    if (model.getFirstname() != null) {
      contentValues.put("firstname", model.getFirstname());
    } else {
      contentValues.putNull("firstname");
    }
    if (model.getLastname() != null) {
      contentValues.put("lastname", model.getLastname());
    } else {
      contentValues.putNull("lastname");
    }
    if (model.getEmail() != null) {
      contentValues.put("email", model.getEmail());
    } else {
      contentValues.putNull("email");
    }
    if (model.getMobile() != null) {
      contentValues.put("mobile", model.getMobile());
    } else {
      contentValues.putNull("mobile");
    }
  }

  /**
   * Checks to see if the model exists in the database or not.
   *
   * @param model to check for existence
   * @return true if a row with the model's primary key exists
   */
  public boolean exists(UserModel model) {
    return new Select().from(UserModel.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link UserModel} from a SqLite cursor. Columns missing from the cursor are skipped.
   *
   * @param cursor to use.
   * @param model  Must be instantiated
   */
  public void loadFromCursor(Cursor cursor, UserModel model) {
    // A column absent from the cursor gives -1, and the matching field keeps its current value.
    int index_memberid = cursor.getColumnIndex("memberid");
    if(index_memberid != -1) {
      if(cursor.isNull(index_memberid)) {
        model.setMemberid(null);
      } else {
        model.setMemberid(cursor.getString(index_memberid));
      }
    }
    int index_firstname = cursor.getColumnIndex("firstname");
    if(index_firstname != -1) {
      if(cursor.isNull(index_firstname)) {
        model.setFirstname(null);
      } else {
        model.setFirstname(cursor.getString(index_firstname));
      }
    }
    int index_lastname = cursor.getColumnIndex("lastname");
    if(index_lastname != -1) {
      if(cursor.isNull(index_lastname)) {
        model.setLastname(null);
      } else {
        model.setLastname(cursor.getString(index_lastname));
      }
    }
    int index_email = cursor.getColumnIndex("email");
    if(index_email != -1) {
      if(cursor.isNull(index_email)) {
        model.setEmail(null);
      } else {
        model.setEmail(cursor.getString(index_email));
      }
    }
    int index_mobile = cursor.getColumnIndex("mobile");
    if(index_mobile != -1) {
      if(cursor.isNull(index_mobile)) {
        model.setMobile(null);
      } else {
        model.setMobile(cursor.getString(index_mobile));
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} of the {@link UserModel} using
   * the primary keys defined in the model.
   *
   * @param model
   * @return
   */
  @Override
  public ConditionQueryBuilder<UserModel> getPrimaryModelWhere(UserModel model) {
    // The where clause for update, delete and exists. Only memberid is compared.
    return new ConditionQueryBuilder<UserModel>(UserModel.class,
    Condition.column("memberid").is(model.getMemberid())
    );
  }

  /**
   * Returns the primary key condition with a "?" placeholder instead of a model value.
   *
   * @return
   */
  @Override
  public ConditionQueryBuilder<UserModel> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<UserModel>(UserModel.class,
      Condition.column("memberid").is("?")
        );
  }

  /**
   * Returns creation query for the SQL statement.
   *
   * @return String
   */
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `UserModel`(`memberid` TEXT, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `mobile` TEXT, PRIMARY KEY(`memberid`));";
  }

  /**
   * Creates a new, empty {@link UserModel}.
   *
   * @return
   */
  @Override
  public final UserModel newInstance() {
    return new UserModel();
  }

}
