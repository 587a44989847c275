package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;

/**
 * JSON model (GetNewsLetters) that DBFlow also stores in the "NewsLetter" table, keyed by
 * NewsLetterID. Newsletter_date_order is not read from JSON; it is derived from DateAdded.
 */
@JsonObject
public class NewsLetter extends BaseModel {
    @JsonField
    private String communityID;
    @JsonField
    private String communityName;
    @JsonField
    private String NewsLetterID;
    @JsonField
    private String NewsLetterTitle;
    @JsonField
    private String DateAdded;
    @JsonField
    private String APIFileID;
    @JsonField
    private String APIFolderID;
    @JsonField
    private String GroupLabel;
    /**
     * The date added as epoch milliseconds in decimal text, derived in onParseComplete.
     * It stays null when DateAdded is missing or fails to parse.
     */
    private String Newsletter_date_order;

    /**
     * Called by the mapper only after every key has been read, so DateAdded is already set
     * whatever the key order.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Sort key: date added as epoch millis, read with the pattern Media uses for MediaDate
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

        try {
            setNewsletter_date_order(String.valueOf(sdf.parse(getDateAdded()).getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getNewsLetterID() {
        return NewsLetterID;
    }

    public void setNewsLetterID(String newsLetterID) {
        NewsLetterID = newsLetterID;
    }

    public String getNewsLetterTitle() {
        return NewsLetterTitle;
    }

    public void setNewsLetterTitle(String newsLetterTitle) {
        NewsLetterTitle = newsLetterTitle;
    }

    public String getDateAdded() {
        return DateAdded;
    }

    public void setDateAdded(String dateAdded) {
        DateAdded = dateAdded;
    }

    public String getAPIFileID() {
        return APIFileID;
    }

    public void setAPIFileID(String aPIFileID) {
        APIFileID = aPIFileID;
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

    public String getNewsletter_date_order() {
        return Newsletter_date_order;
    }

    public void setNewsletter_date_order(String newsletter_date_order) {
        Newsletter_date_order = newsletter_date_order;
    }
}
