/*
 * Holds one group row as string fields that LoganSquare fills from JSON and DBFlow persists
 * through CommunityGroups$Adapter. The adapter binds each field through its getter and loads it
 * back through its setter, matching rows on GroupID alone. The accessors add no checks.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * JSON model (GetCommunityMemberGroups) that DBFlow also stores in the "CommunityGroups" table,
 * keyed by GroupID. Status is "1" for a group the member follows, "0" otherwise.
 */
@JsonObject
public class CommunityGroups extends BaseModel {
    @JsonField
    private String CMID;
    @JsonField
    private String GroupID;
    @JsonField
    private String GroupName;
    @JsonField
    private String GroupLabel;
    @JsonField
    private String Status;
    /**
     * These two columns exist only in a fresh table or after Migration1, and loadFromCursor leaves
     * both fields unchanged when the cursor lacks them.
     */
    @JsonField
    private String CommunityID;
    @JsonField
    private String CommunityName;

    public String getCMID() {
        return CMID;
    }

    public void setCMID(String CMID) {
        this.CMID = CMID;
    }

    public String getGroupID() {
        return GroupID;
    }

    /**
     * Two instances with the same GroupID map to one row, so saving the second replaces the first.
     */
    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupLabel() {
        return GroupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        GroupLabel = groupLabel;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }
}
