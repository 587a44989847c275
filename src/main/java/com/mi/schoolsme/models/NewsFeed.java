/*
 * Holds one news feed entry as nine public string properties. LoganSquare maps it to JSON through
 * NewsFeed$$JsonObjectMapper, using the getters and setters. Extending BaseModel lets DBFlow store
 * it through NewsFeed$Adapter, which reads and writes the public fields directly. A new property
 * needs matching changes in the mapper, the adapter's binds and SQL, and NewsFeed$Table.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonObject
public class NewsFeed extends BaseModel {

    @JsonField
    public String communityID;
    @JsonField
    public String communityName;
    @JsonField
    public String BlogID;
    @JsonField
    public String BlogDate;
    @JsonField
    public String BlogTitle;
    @JsonField
    public String BlogText;
    @JsonField
    public String GroupLabel;
    @JsonField
    public String BlogSummary;
    @JsonField
    public String BlogImg;

    /**
     * NewsFeed$Adapter.newInstance and the JSON mapper's _parse both create empty instances
     * through this constructor and then fill them field by field.
     */
    public NewsFeed(){
    }

    /**
     * Takes seven of the nine properties; BlogSummary and BlogImg stay null until their setters
     * are called.
     */
    public NewsFeed(String communityID, String communityName, String BlogID, String BlogDate, String BlogTitle, String BlogText, String GroupLabel) {
        this.communityID = communityID;
        this.communityName = communityName;
        this.BlogID = BlogID;
        this.BlogDate = BlogDate;
        this.BlogTitle = BlogTitle;
        this.BlogText = BlogText;
        this.GroupLabel = GroupLabel;
    }

    public String getBlogSummary() {
        return BlogSummary;
    }

    public void setBlogSummary(String blogSummary) {
        BlogSummary = blogSummary;
    }

    public String getBlogImg() {
        return BlogImg;
    }

    public void setBlogImg(String blogImg) {
        BlogImg = blogImg;
    }

    public String getBlogID() {
        return BlogID;
    }

    public void setBlogID(String blogID) {
        BlogID = blogID;
    }

    public String getBlogTitle() {
        return BlogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        BlogTitle = blogTitle;
    }

    public String getBlogDate() {
        return BlogDate;
    }

    public void setBlogDate(String blogDate) {
        BlogDate = blogDate;
    }

    public String getBlogText() {
        return BlogText;
    }

    public void setBlogText(String blogText) {
        BlogText = blogText;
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

    /**
     * The string starts with "GetNewsModel" and includes only BlogID, BlogTitle, BlogDate,
     * BlogText, communityName and communityID. It omits GroupLabel, BlogSummary and BlogImg, and a
     * null property appears as the text null.
     */
    @Override
    public String toString() {
        return "GetNewsModel" +
                " [BlogID = " + BlogID +
                ", BlogTitle = " + BlogTitle +
                ", BlogDate = " + BlogDate +
                ", BlogText = " + BlogText +
                ", communityName = " + communityName +
                ", communityID = " + communityID+"]";
    }
}
