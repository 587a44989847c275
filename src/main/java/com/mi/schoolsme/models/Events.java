package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;

/**
 * JSON model (GetEvents) that DBFlow also stores in the "Events" table, keyed by eventID.
 * eventDateFromDate and eventDateToDate are not read from JSON. They are derived from
 * eventDateFrom and eventDateTo in onParseComplete and persisted with the rest.
 */
@JsonObject
public class Events extends BaseModel {
    @JsonField
    private String communityName;
    @JsonField
    private String communityID;
    @JsonField
    private String GroupLabel;
    @JsonField
    private String eventID;
    @JsonField
    private String eventTitle;
    @JsonField
    private String eventDateFrom;
    @JsonField
    private String eventDateTo;
    @JsonField
    private String eventVenue;
    @JsonField
    private String eventAddress;
    @JsonField
    private String Comment;
    /**
     * The event start as epoch milliseconds in decimal text, derived in onParseComplete.
     * It stays null when eventDateFrom is missing or fails to parse.
     */
    private String eventDateFromDate;
    /**
     * The event end as epoch milliseconds in decimal text, derived in onParseComplete.
     * It stays null when eventDateTo is missing or fails to parse.
     */
    private String eventDateToDate;

    /**
     * Called by the mapper only after every key has been read, so both dates are already set
     * whatever the key order.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Sort keys: start and end as epoch millis, read with the pattern Media uses for MediaDate
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        try {
            setEventDateFromDate(String.valueOf(sdf.parse(getEventDateFrom()).getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setEventDateToDate(String.valueOf(sdf.parse(getEventDateTo()).getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public String getGroupLabel() {
        return GroupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        GroupLabel = groupLabel;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDateFrom() {
        return eventDateFrom;
    }

    public void setEventDateFrom(String eventDateFrom) {
        this.eventDateFrom = eventDateFrom;
    }

    public String getEventDateTo() {
        return eventDateTo;
    }

    public void setEventDateTo(String eventDateTo) {
        this.eventDateTo = eventDateTo;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getEventDateFromDate() {
        return eventDateFromDate;
    }

    public void setEventDateFromDate(String eventDateFromDate) {
        this.eventDateFromDate = eventDateFromDate;
    }

    public String getEventDateToDate() {
        return eventDateToDate;
    }

    public void setEventDateToDate(String eventDateToDate) {
        this.eventDateToDate = eventDateToDate;
    }
}
