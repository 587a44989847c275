package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;

/**
 * JSON model (GetNotes) that DBFlow also stores in the "Notes" table, keyed by NoteID.
 * Notes_date_order is not read from JSON; it is derived from DateAdded.
 */
@JsonObject
public class Notes extends BaseModel {
    @JsonField
    private String DocumentURL;
    @JsonField
    private String APIFolderID;
    @JsonField
    private String GroupLabel;
    @JsonField
    private String DateAdded;
    @JsonField
    private String APIFolderName;
    @JsonField
    private String APIThumbNailURL;
    @JsonField
    private String communityName;
    @JsonField
    private String NoteTitle;
    @JsonField
    private String NoteID;
    @JsonField
    private String communityID;
    /**
     * The date added as epoch milliseconds in decimal text, derived in onParseComplete.
     * It stays null when DateAdded is missing or fails to parse.
     */
    private String Notes_date_order;

    /**
     * Called by the mapper only after every key has been read, so DateAdded is already set
     * whatever the key order.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Sort key: date added as epoch millis, read with the pattern Media uses for MediaDate
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        try {
            setNotes_date_order(String.valueOf(sdf.parse(getDateAdded()).getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDocumentURL() {
        return DocumentURL;
    }

    public void setDocumentURL(String documentURL) {
        DocumentURL = documentURL;
    }

    public String getAPIFolderID() {
        return APIFolderID;
    }

    public void setAPIFolderID(String aPIFolderID) {
        APIFolderID = aPIFolderID;
    }

    public String getGroupLabel() {
        return GroupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        GroupLabel = groupLabel;
    }

    public String getDateAdded() {
        return DateAdded;
    }

    public void setDateAdded(String dateAdded) {
        DateAdded = dateAdded;
    }

    public String getAPIFolderName() {
        return APIFolderName;
    }

    public void setAPIFolderName(String aPIFolderName) {
        APIFolderName = aPIFolderName;
    }

    public String getAPIThumbNailURL() {
        return APIThumbNailURL;
    }

    public void setAPIThumbNailURL(String aPIThumbNailURL) {
        APIThumbNailURL = aPIThumbNailURL;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getNoteTitle() {
        return NoteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        NoteTitle = noteTitle;
    }

    public String getNoteID() {
        return NoteID;
    }

    public void setNoteID(String noteID) {
        NoteID = noteID;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public String getNotes_date_order() {
        return Notes_date_order;
    }

    public void setNotes_date_order(String notes_date_order) {
        Notes_date_order = notes_date_order;
    }
}
