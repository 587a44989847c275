package com.mi.schoolsme.database;

import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.CommunityGroups;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.mi.schoolsme.models.UserModel;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Definition of the {@link AppDatabase} database: its tables and its migrations.
 */
public final class AppDatabase$Database extends DatabaseDefinition {

    private final List<Class<?>> models = Arrays.<Class<?>>asList(Community.class, CommunityGroups.class,
            Events.class, Media.class, Message.class, NewsFeed.class, NewsLetter.class, Notes.class,
            UserModel.class);

    private final Map<Integer, List<BaseMigration>> migrations = new HashMap<>();

    public AppDatabase$Database() {
        // Migration1 adds the CommunityID and CommunityName columns to CommunityGroups on the
        // upgrade from version 1 to 2. A new database gets its tables from the creation queries and
        // runs no migration.
        List<BaseMigration> migrations2 = new ArrayList<>();
        migrations2.add(new Migration1());
        migrations.put(2, migrations2);
    }

    /**
     * Returns the database name, also the file name without ".db".
     *
     * @return String
     */
    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }

    /**
     * The model classes stored as tables, each with its X$Adapter.
     */
    @Override
    public List<Class<?>> getModelClasses() {
        return models;
    }

    /**
     * The migrations by the version they upgrade to.
     */
    @Override
    public Map<Integer, List<BaseMigration>> getMigrations() {
        return migrations;
    }
}
