/*
 * Maps a NewsFeed to the SQLite table NewsFeed for DBFlow: it builds the insert and create SQL,
 * binds the nine string fields to statements and ContentValues, reads rows back from a Cursor, and
 * builds the key condition. BlogID is the only primary key, so getPrimaryModelWhere, exists and
 * the table's PRIMARY KEY clause all identify a row by BlogID alone. The adapter reads and writes
 * NewsFeed's public fields directly, not through its getters and setters. Column names come from
 * NewsFeed$Table everywhere except the two SQL strings.
 */
package com.mi.schoolsme.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class NewsFeed$Adapter extends ModelAdapter<NewsFeed> {

    @Override
    public Class<NewsFeed> getModelClass() {
        return NewsFeed.class;
    }

    @Override
    public String getTableName() {
        return NewsFeed$Table.TABLE_NAME;
    }


    /**
     * The placeholder positions here fix the indices used in bindToStatement: communityID is 1,
     * communityName is 2, BlogID is 3, and so on up to GroupLabel at 9. Reordering the columns
     * means renumbering those binds too. The upper-case names still match the mixed-case columns
     * in getCreationQuery, because SQLite compares identifiers without regard to case.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `NewsFeed` (`COMMUNITYID`, `COMMUNITYNAME`, `BLOGID`, `BLOGDATE`, `BLOGTITLE`, `BLOGTEXT`, `BLOGSUMMARY`, `BLOGIMG`, `GROUPLABEL`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * A null field is bound with bindNull, because Android's bindString rejects a null value with
     * IllegalArgumentException. Every one of the nine slots is bound on each call, so a reused
     * statement never carries a value over from the previous model.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement,
        NewsFeed newsFeed) {
        if (newsFeed.communityID != null) {
            sqLiteStatement.bindString(1, newsFeed.communityID);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (newsFeed.communityName != null) {
            sqLiteStatement.bindString(2, newsFeed.communityName);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (newsFeed.BlogID != null) {
            sqLiteStatement.bindString(3, newsFeed.BlogID);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (newsFeed.BlogDate != null) {
            sqLiteStatement.bindString(4, newsFeed.BlogDate);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (newsFeed.BlogTitle != null) {
            sqLiteStatement.bindString(5, newsFeed.BlogTitle);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (newsFeed.BlogText != null) {
            sqLiteStatement.bindString(6, newsFeed.BlogText);
        } else {
            sqLiteStatement.bindNull(6);
        }
        if (newsFeed.BlogSummary != null) {
            sqLiteStatement.bindString(7, newsFeed.BlogSummary);
        } else {
            sqLiteStatement.bindNull(7);
        }
        if (newsFeed.BlogImg != null) {
            sqLiteStatement.bindString(8, newsFeed.BlogImg);
        } else {
            sqLiteStatement.bindNull(8);
        }
        if (newsFeed.GroupLabel != null) {
            sqLiteStatement.bindString(9, newsFeed.GroupLabel);
        } else {
            sqLiteStatement.bindNull(9);
        }
    }

    /**
     * All nine keys are always put, with putNull for null fields, so an update writes NULL over a
     * column instead of leaving its old value in place.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, NewsFeed newsFeed) {
        if (newsFeed.communityID != null) {
            contentValues.put(NewsFeed$Table.COMMUNITYID, newsFeed.communityID);
        } else {
            contentValues.putNull(NewsFeed$Table.COMMUNITYID);
        }
        if (newsFeed.communityName != null) {
            contentValues.put(NewsFeed$Table.COMMUNITYNAME, newsFeed.communityName);
        } else {
            contentValues.putNull(NewsFeed$Table.COMMUNITYNAME);
        }
        if (newsFeed.BlogID != null) {
            contentValues.put(NewsFeed$Table.BLOGID, newsFeed.BlogID);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGID);
        }
        if (newsFeed.BlogDate != null) {
            contentValues.put(NewsFeed$Table.BLOGDATE, newsFeed.BlogDate);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGDATE);
        }
        if (newsFeed.BlogTitle != null) {
            contentValues.put(NewsFeed$Table.BLOGTITLE, newsFeed.BlogTitle);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGTITLE);
        }
        if (newsFeed.BlogText != null) {
            contentValues.put(NewsFeed$Table.BLOGTEXT, newsFeed.BlogText);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGTEXT);
        }
        if (newsFeed.BlogSummary != null) {
            contentValues.put(NewsFeed$Table.BLOGSUMMARY, newsFeed.BlogSummary);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGSUMMARY);
        }
        if (newsFeed.BlogImg != null) {
            contentValues.put(NewsFeed$Table.BLOGIMG, newsFeed.BlogImg);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGIMG);
        }
        if (newsFeed.GroupLabel != null) {
            contentValues.put(NewsFeed$Table.GROUPLABEL, newsFeed.GroupLabel);
        } else {
            contentValues.putNull(NewsFeed$Table.GROUPLABEL);
        }
    }

    /**
     * This writes the same nine keys and values as bindToContentValues, including BlogID, so an
     * insert through ContentValues sets the key column itself.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, NewsFeed newsFeed) {
        if (newsFeed.communityID != null) {
            contentValues.put(NewsFeed$Table.COMMUNITYID, newsFeed.communityID);
        } else {
            contentValues.putNull(NewsFeed$Table.COMMUNITYID);
        }
        if (newsFeed.communityName != null) {
            contentValues.put(NewsFeed$Table.COMMUNITYNAME, newsFeed.communityName);
        } else {
            contentValues.putNull(NewsFeed$Table.COMMUNITYNAME);
        }
        if (newsFeed.BlogID != null) {
            contentValues.put(NewsFeed$Table.BLOGID, newsFeed.BlogID);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGID);
        }
        if (newsFeed.BlogDate != null) {
            contentValues.put(NewsFeed$Table.BLOGDATE, newsFeed.BlogDate);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGDATE);
        }
        if (newsFeed.BlogTitle != null) {
            contentValues.put(NewsFeed$Table.BLOGTITLE, newsFeed.BlogTitle);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGTITLE);
        }
        if (newsFeed.BlogText != null) {
            contentValues.put(NewsFeed$Table.BLOGTEXT, newsFeed.BlogText);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGTEXT);
        }
        if (newsFeed.BlogSummary != null) {
            contentValues.put(NewsFeed$Table.BLOGSUMMARY, newsFeed.BlogSummary);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGSUMMARY);
        }
        if (newsFeed.BlogImg != null) {
            contentValues.put(NewsFeed$Table.BLOGIMG, newsFeed.BlogImg);
        } else {
            contentValues.putNull(NewsFeed$Table.BLOGIMG);
        }
        if (newsFeed.GroupLabel != null) {
            contentValues.put(NewsFeed$Table.GROUPLABEL, newsFeed.GroupLabel);
        } else {
            contentValues.putNull(NewsFeed$Table.GROUPLABEL);
        }
    }

    /**
     * Runs a SELECT on NewsFeed with the BlogID condition from getPrimaryModelWhere. hasData
     * reports whether at least one row matched.
     */
    @Override
    public boolean exists(NewsFeed newsFeed) {
        return new Select().from(NewsFeed.class).where(getPrimaryModelWhere(newsFeed)).hasData();
    }

    /**
     * Columns are looked up by name, so the cursor's column order does not matter. A column
     * missing from the cursor (index -1) leaves that field unchanged instead of clearing it, while
     * an SQL NULL sets the field to null. For example, a cursor holding only BlogID and BlogTitle
     * updates those two fields and keeps the other seven as they were.
     */
    @Override
    public void loadFromCursor(Cursor cursor, NewsFeed newsFeed) {
        int index_COMMUNITYID = cursor.getColumnIndex(NewsFeed$Table.COMMUNITYID);
        if (index_COMMUNITYID != -1) {
            if (cursor.isNull(index_COMMUNITYID)) {
                newsFeed.communityID = null;
            } else {
                newsFeed.communityID = cursor.getString(index_COMMUNITYID);
            }
        }
        int index_COMMUNITYNAME = cursor.getColumnIndex(NewsFeed$Table.COMMUNITYNAME);
        if (index_COMMUNITYNAME != -1) {
            if (cursor.isNull(index_COMMUNITYNAME)) {
                newsFeed.communityName = null;
            } else {
                newsFeed.communityName = cursor.getString(index_COMMUNITYNAME);
            }
        }
        int index_BLOGID = cursor.getColumnIndex(NewsFeed$Table.BLOGID);
        if (index_BLOGID != -1) {
            if (cursor.isNull(index_BLOGID)) {
                newsFeed.BlogID = null;
            } else {
                newsFeed.BlogID = cursor.getString(index_BLOGID);
            }
        }
        int index_BLOGDATE = cursor.getColumnIndex(NewsFeed$Table.BLOGDATE);
        if (index_BLOGDATE != -1) {
            if (cursor.isNull(index_BLOGDATE)) {
                newsFeed.BlogDate = null;
            } else {
                newsFeed.BlogDate = cursor.getString(index_BLOGDATE);
            }
        }
        int index_BLOGTITLE = cursor.getColumnIndex(NewsFeed$Table.BLOGTITLE);
        if (index_BLOGTITLE != -1) {
            if (cursor.isNull(index_BLOGTITLE)) {
                newsFeed.BlogTitle = null;
            } else {
                newsFeed.BlogTitle = cursor.getString(index_BLOGTITLE);
            }
        }
        int index_BLOGTEXT = cursor.getColumnIndex(NewsFeed$Table.BLOGTEXT);
        if (index_BLOGTEXT != -1) {
            if (cursor.isNull(index_BLOGTEXT)) {
                newsFeed.BlogText = null;
            } else {
                newsFeed.BlogText = cursor.getString(index_BLOGTEXT);
            }
        }
        int index_BLOGSUMMARY = cursor.getColumnIndex(NewsFeed$Table.BLOGSUMMARY);
        if (index_BLOGSUMMARY != -1) {
            if (cursor.isNull(index_BLOGSUMMARY)) {
                newsFeed.BlogSummary = null;
            } else {
                newsFeed.BlogSummary = cursor.getString(index_BLOGSUMMARY);
            }
        }
        int index_BLOGIMG = cursor.getColumnIndex(NewsFeed$Table.BLOGIMG);
        if (index_BLOGIMG != -1) {
            if (cursor.isNull(index_BLOGIMG)) {
                newsFeed.BlogImg = null;
            } else {
                newsFeed.BlogImg = cursor.getString(index_BLOGIMG);
            }
        }
        int index_GROUPLABEL = cursor.getColumnIndex(NewsFeed$Table.GROUPLABEL);
        if (index_GROUPLABEL != -1) {
            if (cursor.isNull(index_GROUPLABEL)) {
                newsFeed.GroupLabel = null;
            } else {
                newsFeed.GroupLabel = cursor.getString(index_GROUPLABEL);
            }
        }
    }

    @Override
    public final NewsFeed newInstance() {
        return new NewsFeed();
    }

    /**
     * The condition uses only BlogID, matching PRIMARY KEY(`BlogID`). Two entries with the same
     * BlogID but different communityID values therefore refer to the same row.
     */
    @Override
    public ConditionQueryBuilder<NewsFeed> getPrimaryModelWhere(NewsFeed newsFeed) {
        return new ConditionQueryBuilder<NewsFeed>(NewsFeed.class, Condition.column(NewsFeed$Table.BLOGID).is(newsFeed.BlogID));
    }

    /**
     * Builds the same BlogID condition with the string "?" in place of a model's key, so no
     * NewsFeed instance is needed.
     */
    @Override
    public ConditionQueryBuilder<NewsFeed> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<NewsFeed>(NewsFeed.class, Condition.column(NewsFeed$Table.BLOGID).is("?"));
    }

    /**
     * Every column is TEXT. Because of IF NOT EXISTS, this statement does nothing when the table
     * already exists, so changing columns here does not alter a table that was created earlier.
     */
    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NewsFeed`(`communityID` TEXT, `communityName` TEXT, `BlogID` TEXT, `BlogDate` TEXT, `BlogTitle` TEXT, `BlogText` TEXT, `BlogSummary` TEXT, `BlogImg` TEXT, `GroupLabel` TEXT, PRIMARY KEY(`BlogID`));";
    }
}
