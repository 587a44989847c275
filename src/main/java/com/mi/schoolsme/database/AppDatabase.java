/*
 * Registers the DBFlow database IMD, at schema version 2, through its annotation constants.
 */
package com.mi.schoolsme.database;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "IMD";

    public static final int VERSION = 2;
}
