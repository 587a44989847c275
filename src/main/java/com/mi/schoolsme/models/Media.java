/*
 * Describes one media item as both a LoganSquare JSON object and a DBFlow model, with every value
 * held as a string. Twelve fields are bound to JSON keys. VimeoID and Media_date_order are not;
 * onParseComplete derives them once parsing ends, from MediaDate, MediaURL and MediaType.
 * Media$Adapter stores all fourteen fields in the Media table, keyed by MediaID.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.mi.schoolsme.apis.CommonMethods;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

@JsonObject
public class Media extends BaseModel {
    /**
     * Starts as "" rather than null, so it stays "" when onParseComplete finds no id in MediaURL.
     */
    public String VimeoID = "";
    @JsonField
    private String MediaID;
    @JsonField
    private String MediaPresenter;
    @JsonField
    private String MediaType;
    @JsonField
    private String MediaImageURL;
    @JsonField
    private String MediaDate;
    @JsonField
    private String MediaURL;
    @JsonField
    private String MediaDesciption;
    @JsonField
    private String Duration;
    @JsonField
    private String GroupLabel;
    @JsonField
    public String communityID;
    @JsonField
    public String communityName;
    @JsonField
    private String MediaTitle;
    /**
     * Not a JSON key. It is filled by onParseComplete with the parsed MediaDate as epoch
     * milliseconds in decimal text, and it stays null when that parse fails.
     */
    public String Media_date_order;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getVimeoID() {
        return VimeoID;
    }

    public void setVimeoID(String vimeoID) {
        VimeoID = vimeoID;
    }

    public String getGroupLabel() {
        return GroupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        GroupLabel = groupLabel;
    }

    public String getMedia_date_order() {
        return Media_date_order;
    }

    public void setMedia_date_order(String media_date_order) {
        Media_date_order = media_date_order;
    }

    /**
     * Package-private and annotated so the JSON mapper in this package calls it after each object
     * is read. The two steps sit in separate try blocks, so a bad date does not stop the id
     * extraction. Any failure is only printed.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Sort key: media date as epoch millis; Vimeo id taken from the "external/<id>." part of the URL
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

        try {
            // Uses the 12-hour pattern with English AM/PM markers, whatever the device language,
            // and the default time zone. "03/15/2020 02:30:00 PM" is read as 14:30 device-local
            // time, so the millis vary with the device zone. A null MediaDate throws and leaves
            // the sort key unset; the Vimeo step below still runs.
            setMedia_date_order(String.valueOf(sdf.parse(getMediaDate()).getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The && stops at the first false check, so getMediaType is read only when
            // CommonMethods.isAllow accepts the URL. A null MediaType then throws and is caught,
            // which leaves VimeoID unchanged. The match on "True" ignores case, so "true" or
            // "TRUE" also passes.
            if (CommonMethods.isAllow(getMediaURL()) && getMediaType().equalsIgnoreCase("True")) {
                setVimeoID(getMediaURL().split("external/")[1].split("\\.")[0]);
            }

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

    public String getMediaPresenter() {
        return MediaPresenter;
    }

    public void setMediaPresenter(String MediaPresenter) {
        this.MediaPresenter = MediaPresenter;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String MediaType) {
        this.MediaType = MediaType;
    }

    public String getMediaImageURL() {
        return MediaImageURL;
    }

    public void setMediaImageURL(String MediaImageURL) {
        this.MediaImageURL = MediaImageURL;
    }

    public String getMediaID() {
        return MediaID;
    }

    public void setMediaID(String MediaID) {
        this.MediaID = MediaID;
    }

    public String getMediaDate() {
        return MediaDate;
    }

    public void setMediaDate(String MediaDate) {
        this.MediaDate = MediaDate;
    }


    public String getMediaURL() {
        return MediaURL;
    }

    public void setMediaURL(String MediaURL) {
        this.MediaURL = MediaURL;
    }

    public String getMediaDesciption() {
        return MediaDesciption;
    }

    public void setMediaDesciption(String MediaDesciption) {
        this.MediaDesciption = MediaDesciption;
    }

    public String getMediaTitle() {
        return MediaTitle;
    }

    public void setMediaTitle(String MediaTitle) {
        this.MediaTitle = MediaTitle;
    }

    @Override
    public String toString() {
        // Lists eight of the fields and leaves out Duration, GroupLabel, communityID,
        // communityName, VimeoID and Media_date_order.
        return "GetMediaModel [MediaPresenter = " + MediaPresenter + ", MediaType = " + MediaType + ", MediaImageURL = " + MediaImageURL + ", MediaID = " + MediaID + ", MediaDate = " + MediaDate + ", MediaURL = " + MediaURL + ", MediaDesciption = " + MediaDesciption + ", MediaTitle = " + MediaTitle + "]";
    }
}
