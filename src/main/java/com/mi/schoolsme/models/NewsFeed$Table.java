/*
 * Holds the table name and the nine column names used by NewsFeed$Adapter for ContentValues keys,
 * cursor lookups and the BlogID condition. Each name has the same spelling as the matching
 * NewsFeed field and JSON key.
 */
package com.mi.schoolsme.models;

public final class NewsFeed$Table {

    public static final String TABLE_NAME = "NewsFeed";

    public static final String COMMUNITYID = "communityID";

    public static final String COMMUNITYNAME = "communityName";

    public static final String BLOGID = "BlogID";

    public static final String BLOGDATE = "BlogDate";

    public static final String BLOGTITLE = "BlogTitle";

    public static final String BLOGTEXT = "BlogText";

    public static final String GROUPLABEL = "GroupLabel";

    public static final String BLOGSUMMARY = "BlogSummary";

    public static final String BLOGIMG = "BlogImg";

}
