/*
 * Defines the JSON reply that LoganSquare maps for contact details: an outer object holds a
 * response envelope, and the envelope carries a status, a message and an array of per-community
 * cards. The types have getters but no setters, so their values come from the generated mapper
 * writing the package-private fields during parsing.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of getContactDetails.aspx: data is one contact card per community of the member.
 */
@JsonObject
public class GetContactDetailsModel {
    /**
     * Bound to the JSON key "response"; if the reply has no such key the field stays null and
     * getResponse returns null.
     */
    @JsonField
    Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * The reply envelope: status "1" means success, message is the server's text.
     */
    @JsonObject
    public static class Response {
        @JsonField
        String status;
        @JsonField
        String message;
        /**
         * Filled from a JSON array; it stays null when the key is absent, and getData returns this
         * same array rather than a copy.
         */
        @JsonField
        Data[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data[] getData() {
            return data;
        }
    }

    /**
     * One community's contact card. An empty value hides that field.
     */
    @JsonObject
    public static class Data {
        /**
         * With no explicit constructor, the class keeps Java's default no-argument one, which the
         * mapper uses before it sets these fields.
         */
        @JsonField
        String CommunityID;
        @JsonField
        String CommunityName;
        @JsonField
        String CommunityPhone;
        @JsonField
        String CommunityFax;
        @JsonField
        String CommunityEmail;
        @JsonField
        String CommunityWebsite;
        @JsonField
        String CommunityAddress;
        /**
         * Keys are matched by the field name exactly as written, so the JSON must spell this one
         * "CommunityFaceBook" with the same capitals.
         */
        @JsonField
        String CommunityFaceBook;
        @JsonField
        String CommunityTwitter;

        public String getCommunityID() {
            return CommunityID;
        }

        public String getCommunityName() {
            return CommunityName;
        }

        public String getCommunityPhone() {
            return CommunityPhone;
        }

        public String getCommunityFax() {
            return CommunityFax;
        }

        public String getCommunityEmail() {
            return CommunityEmail;
        }

        public String getCommunityWebsite() {
            return CommunityWebsite;
        }

        public String getCommunityAddress() {
            return CommunityAddress;
        }

        public String getCommunityFaceBook() {
            return CommunityFaceBook;
        }

        public String getCommunityTwitter() {
            return CommunityTwitter;
        }
    }
}
