// Stand-in for DBFlow 2's BaseMigration: FlowManager runs it during the upgrade to the version it is
// registered for in the DatabaseDefinition.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseMigration {

    public abstract void migrate(SQLiteDatabase database);
}
