/*
 * Runs as a DBFlow migration that adds the text columns CommunityID and CommunityName to the
 * CommunityGroups table, one ALTER statement each.
 */
package com.mi.schoolsme.database;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration1 extends BaseMigration {
    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE CommunityGroups ADD COLUMN CommunityID TEXT");
        database.execSQL("ALTER TABLE CommunityGroups ADD COLUMN CommunityName TEXT");
    }


}
