/*
 * Holds the table and column names used by the local database, one nested class per table. In each
 * nested class one field gives the table's name and the others give its column names. Each string
 * equals its field's name, except Message's table field, MessageTable, whose value is Message.
 * Several tables repeat columns such as communityID, communityName and GroupLabel, while
 * Community, MemberCommunities and MessageGroups spell the community column CommunityID with a
 * capital C. Fields are public static and not final, so code anywhere can reassign a name for the
 * whole process.
 */
package com.mi.schoolsme.database;

public class DBCommonName {

    /**
     * All community data stored this table
     */
    public static class Community {
        /**
         * The table-name field shares its name with the enclosing class, so it is reached as
         * DBCommonName.Community.Community.
         */
        public static String Community = "Community";
        public static String CommunityID = "CommunityID";
        public static String CommunityName = "CommunityName";
        public static String CommunityLogo = "CommunityLogo";
        public static String CommunityColour = "CommunityColour";
        public static String CommunityButtonColour = "CommunityButtonColour";
    }

    /**
     * All member community data stored this table
     */
    public static class MemberCommunities {
        public static String MemberCommunities = "MemberCommunities";
        public static String CommunityID = "CommunityID";
        /**
         * CMID is the only column name MemberCommunities shares with CommunityMemberGroups.
         */
        public static String CMID = "CMID";
        public static String CommunityName = "CommunityName";
        public static String IsSelected = "IsSelected";
    }

    /**
     * All member data stored this table
     */
    public static class CommunityMemberGroups {
        public static String CommunityMemberGroups = "CommunityMemberGroups";
        public static String CMID = "CMID";
        public static String GroupID = "GroupID";
        public static String GroupName = "GroupName";
        public static String GroupLabel = "GroupLabel";
        public static String Status = "Status";
    }

    /**
     * All group and post data stored into this table
     */
    public static class NewsFeed {
        public static String NewsFeed = "NewsFeed";
        public static String BlogID = "BlogID";
        public static String BlogDate = "BlogDate";
        public static String BlogTitle = "BlogTitle";
        public static String BlogText = "BlogText";
        public static String BlogSummary = "BlogSummary";
        public static String BlogImg = "BlogImg";
        public static String communityName = "communityName";
        public static String communityID = "communityID";
        public static String GroupLabel = "GroupLabel";
    }

    /**
     * All group and post data stored into this table
     */
    public static class MessageGroups {
        public static String MessageGroups = "MessageGroups";
        public static String CommunityID = "CommunityID";
        public static String CommunityName = "CommunityName";
        public static String CommunityColour = "CommunityColour";
        public static String GroupID = "GroupID";
        public static String GroupName = "GroupName";
    }

    /**
     * All event data stored in this table
     */
    public static class Events {
        public static String Events = "Events";
        public static String communityName = "communityName";
        public static String communityID = "communityID";
        public static String GroupLabel = "GroupLabel";
        public static String eventID = "eventID";
        public static String eventTitle = "eventTitle";
        /**
         * Events keeps paired names for each end of the range, eventDateFrom with
         * eventDateFromDate and eventDateTo with eventDateToDate, as four distinct column names.
         */
        public static String eventDateFrom = "eventDateFrom";
        public static String eventDateFromDate = "eventDateFromDate";
        public static String eventDateTo = "eventDateTo";
        public static String eventDateToDate = "eventDateToDate";
        public static String eventVenue = "eventVenue";
        public static String eventAddress = "eventAddress";
        public static String Comment = "Comment";
    }

    /**
     * All Message data stored in this table
     */
    public static class Message {
        /**
         * Unlike the other table classes here, the table-name field is MessageTable rather than
         * the class name, so there is no Message.Message field.
         */
        public static String MessageTable = "Message";
        public static String communityName = "communityName";
        public static String communityID = "communityID";
        public static String messageID = "messageID";
        public static String message = "message";
        public static String messageDate = "messageDate";
        public static String messageTitle = "messageTitle";
        public static String filename = "filename";
        public static String groupname = "groupname";
        /**
         * Message, NewsLetter, Notes and Media each carry a column ending in _date_order alongside
         * their date column. The prefix and its case differ per table: message_, Newsletter_,
         * Notes_ and Media_.
         */
        public static String message_date_order = "message_date_order";
    }

    /**
     * All NewsLetter data stored in this table
     */
    public static class NewsLetter {
        public static String NewsLetter = "NewsLetter";
        public static String communityID = "communityID";
        public static String communityName = "communityName";
        public static String NewsLetterID = "NewsLetterID";
        public static String NewsLetterTitle = "NewsLetterTitle";
        public static String DateAdded = "DateAdded";
        /**
         * NewsLetter and Notes both hold APIFolderID. NewsLetter adds APIFileID, while Notes adds
         * APIFolderName and APIThumbNailURL.
         */
        public static String APIFileID = "APIFileID";
        public static String APIFolderID = "APIFolderID";
        public static String GroupLabel = "GroupLabel";
        public static String Newsletter_date_order = "Newsletter_date_order";
    }

    /**
     * All notes data stored in this table
     */
    public static class Notes {
        public static String Notes = "Notes";
        public static String DocumentURL = "DocumentURL";
        public static String APIFolderID = "APIFolderID";
        public static String GroupLabel = "GroupLabel";
        public static String DateAdded = "DateAdded";
        public static String APIFolderName = "APIFolderName";
        public static String APIThumbNailURL = "APIThumbNailURL";
        public static String communityName = "communityName";
        public static String NoteTitle = "NoteTitle";
        public static String NoteID = "NoteID";
        public static String communityID = "communityID";
        public static String Notes_date_order = "Notes_date_order";
    }
    /**
     * Media has no table comment but follows the same layout. Its description column is spelled
     * MediaDesciption and VimeoID is a column of its own, so lookups must use these exact strings.
     */
    public static class Media {
        public static String Media = "Media";
        public static String communityID = "communityID";
        public static String communityName = "communityName";
        public static String MediaID = "MediaID";
        public static String MediaTitle = "MediaTitle";
        public static String MediaType = "MediaType";
        public static String MediaImageURL = "MediaImageURL";
        public static String MediaPresenter = "MediaPresenter";
        public static String GroupLabel= "GroupLabel";
        public static String MediaDate= "MediaDate";
        public static String MediaURL= "MediaURL";
        public static String MediaDesciption= "MediaDesciption";
        public static String Duration= "Duration";
        public static String VimeoID= "VimeoID";
        public static String Media_date_order="Media_date_order";
    }

}
