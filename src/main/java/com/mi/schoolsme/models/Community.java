/*
 * Holds one community as string fields that LoganSquare fills from JSON and DBFlow persists
 * through Community$Adapter. The adapter reads each field through its getter to bind an insert or
 * update, and writes it back through its setter when loading a cursor row. The accessors add no
 * checks, so a null or empty value is stored and returned as given.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * JSON model (GetMemberCommunities, CommunityHeader) that DBFlow also stores in the "Community"
 * table, keyed by CommunityID. CMID comes only from GetMemberCommunities.
 */
@JsonObject
public class Community extends BaseModel {
    @JsonField
    private String CommunityID;
    @JsonField
    private String CommunityName;
    @JsonField
    private String CommunityLogo;
    @JsonField
    private String CommunityColour;
    @JsonField
    private String CommunityButtonColour;
    @JsonField
    private String CMID;

    /**
     * Community$Adapter.newInstance calls this to get an empty instance, which loadFromCursor then
     * fills.
     */
    public Community() {
    }

    /**
     * Builds the drawer's pseudo rows ("-2" Combined View, "-1" Add an Organization); the ID is
     * also passed as CMID.
     */
    public Community(String CommunityID, String CommunityName, String CMID, String CommunityLogo, String CommunityColour, String CommunityButtonColour) {
        // CMID is the third argument here but the last field and column, so callers must pass it
        // in this position.
        this.CommunityID = CommunityID;
        this.CommunityName = CommunityName;
        this.CMID = CMID;
        this.CommunityLogo = CommunityLogo;
        this.CommunityColour = CommunityColour;
        this.CommunityButtonColour = CommunityButtonColour;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    /**
     * The adapter's where clause compares only this value, so changing it changes which row a
     * later save, update or delete targets.
     */
    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getCommunityLogo() {
        return CommunityLogo;
    }

    public void setCommunityLogo(String communityLogo) {
        CommunityLogo = communityLogo;
    }

    public String getCommunityColour() {
        return CommunityColour;
    }

    public void setCommunityColour(String communityColour) {
        CommunityColour = communityColour;
    }

    public String getCommunityButtonColour() {
        return CommunityButtonColour;
    }

    public void setCommunityButtonColour(String communityButtonColour) {
        CommunityButtonColour = communityButtonColour;
    }

    public String getCMID() {
        return CMID;
    }

    public void setCMID(String CMID) {
        this.CMID = CMID;
    }
}
