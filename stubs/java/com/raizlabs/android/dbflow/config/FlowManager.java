// Stand-in for DBFlow 2's FlowManager: opens the app's single database and finds each model's
// X$Adapter by name. The database file is getDatabaseName() + ".db".
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlowManager {

    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private static volatile SQLiteOpenHelper openHelper;

    private FlowManager() {
    }

    /**
     * Opens the database for this context, closing the one opened by an earlier call. A new
     * database gets every table; an upgrade creates the missing tables, then runs the migrations
     * registered for each version after the old one, up to the new one.
     */
    public static synchronized void init(Context context, DatabaseDefinition definition) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = new SQLiteOpenHelper(context, definition.getDatabaseName() + ".db", null,
                definition.getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, definition);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createTables(db, definition);
                for (int version = oldVersion + 1; version <= newVersion; version++) {
                    List<BaseMigration> migrations = definition.getMigrations().get(version);
                    if (migrations != null) {
                        for (BaseMigration migration : migrations) {
                            migration.migrate(db);
                        }
                    }
                }
            }
        };
        openHelper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db, DatabaseDefinition definition) {
        for (Class<?> modelClass : definition.getModelClasses()) {
            db.execSQL(getModelAdapter(modelClass).getCreationQuery());
        }
    }

    /**
     * The database opened by the last init.
     */
    public static SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /**
     * The model's X$Adapter, created once.
     */
    @SuppressWarnings("unchecked")
    public static <M> ModelAdapter<M> getModelAdapter(Class<M> modelClass) {
        synchronized (adapters) {
            ModelAdapter<?> adapter = adapters.get(modelClass);
            if (adapter == null) {
                try {
                    adapter = (ModelAdapter<?>) Class.forName(modelClass.getName() + "$Adapter", true,
                            modelClass.getClassLoader()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("No adapter for " + modelClass.getName(), e);
                }
                adapters.put(modelClass, adapter);
            }
            return (ModelAdapter<M>) adapter;
        }
    }
}
