/*
 * Holds the table name and column names of Message as constants. They use the same spelling and
 * case as the creation query and ContentValues keys in Message$Adapter, so queries built from them
 * match the stored columns.
 */
package com.mi.schoolsme.models;

public final class Message$Table {
  public static final String COMMUNITYID = "communityID";
  public static final String COMMUNITYNAME = "communityName";
  public static final String MESSAGEID = "messageID";
  public static final String MESSAGE = "message";
  public static final String MESSAGEDATE = "messageDate";
  public static final String MESSAGETITLE = "messageTitle";
  public static final String FILENAME = "filename";
  public static final String GROUPNAME = "groupname";
  public static final String RSVPID = "rsvpid";
  public static final String RSVP_STATUS = "rsvp_status";
  public static final String MESSAGE_DATE_ORDER = "message_date_order";
  public static final String TABLE_NAME = "Message";
}
