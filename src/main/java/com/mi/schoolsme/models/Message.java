/*
 * Holds one message record that serves both as the JSON body read and written by
 * Message$$JsonObjectMapper and as a row of the "Message" table through Message$Adapter. The nine
 * @JsonField strings come from JSON. rsvp_status and message_date_order are not JSON fields and
 * exist only on the object and in the database. After each JSON parse, onParseComplete turns
 * messageDate into message_date_order.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

@JsonObject
public class Message extends BaseModel{
	@JsonField
    private String messageID;
    @JsonField
    private String communityID;
    @JsonField
    private String communityName;
    @JsonField
    private String message;
    @JsonField
    private String messageDate;
    @JsonField
    private String messageTitle;
    @JsonField
    private String filename;
    @JsonField
    private String groupname;
    @JsonField
    private String rsvpid;

    public String getMessage_date_order() {
        return message_date_order;
    }

    public void setMessage_date_order(String message_date_order) {
        this.message_date_order = message_date_order;
    }

    /**
     * Holds messageDate as epoch milliseconds in decimal text, set by onParseComplete or by
     * loadFromCursor; null on a new instance.
     */
    private String message_date_order;

    public String getRsvpid() {
        return rsvpid;
    }

    public void setRsvpid(String rsvpid) {
        this.rsvpid = rsvpid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getRsvp_status() {
        return rsvp_status;
    }

    public void setRsvp_status(int rsvp_status) {
        this.rsvp_status = rsvp_status;
    }

    /**
     * Starts at 0 and is never read from JSON, so a freshly parsed Message has status 0 until the
     * database or a caller sets it.
     */
    private int rsvp_status = 0;

    /**
     * Parses messageDate as month/day/year on a 12-hour clock with an AM or PM marker, read in
     * English and the default time zone, and stores getTime() as a string. A null or mismatched
     * messageDate throws inside the try; the exception is printed and message_date_order keeps its
     * earlier value.
     */
    @OnJsonParseComplete
    void onParseComplete(){
        // Derive a sortable timestamp from the message date string.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            setMessage_date_order(String.valueOf(sdf.parse(getMessageDate()).getTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }
    
    /**
     * Reads and writes the same groupname field as getGroupname and setGroupname.
     */
    public String getgroupname() {
        return groupname;
    }

    public void setgroupname(String groupname) {
        this.groupname = groupname;
    }

    @Override
    public String toString() {
        // Lists seven fields only; groupname, rsvpid, rsvp_status and message_date_order do not
        // appear.
        return "GetMessageModel [message = " + message + ", messageID = " + messageID + ", messageTitle = " + messageTitle + ", filename = " + filename + ", communityName = " + communityName + ", communityID = " + communityID + ", messageDate = " + messageDate + "]";
    }

}
