/*
 * Plain data holder shared by two libraries. LoganSquare fills the five fields from JSON keys of
 * the same names. UserModel$Adapter reads the getters when binding inserts and updates, and calls
 * the setters when loading a row from a cursor.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The logged-in member: the Login reply's data, also stored in the "UserModel" table, keyed
 * by memberid.
 */
@JsonObject
public class UserModel extends BaseModel {
    /**
     * Primary key. The adapter's where clause for update, delete and exists compares only this
     * column.
     */
    @JsonField
    private String memberid;
    @JsonField
    private String firstname;
    @JsonField
    private String lastname;
    @JsonField
    private String email;
    @JsonField
    private String mobile;

    public String getMemberid() {
        return memberid;
    }

    /**
     * Loading from a cursor passes null here when the stored column is NULL.
     */
    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
