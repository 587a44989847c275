// Stand-in for DBFlow 2's generated database holder: what FlowManager.init needs to open a database.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /**
     * The model classes that are tables; each has an X$Adapter.
     */
    public abstract List<Class<?>> getModelClasses();

    /**
     * The migrations to run on an upgrade to each version, in order.
     */
    public abstract Map<Integer, List<BaseMigration>> getMigrations();
}
