/*
 * Defines the JSON reply that LoganSquare maps for member settings: a response envelope with a
 * status, a message and one profile object of name, email and mobile strings.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetMemberSettings.aspx: data is the member's profile.
 */
@JsonObject
public class GetMemberSettingModel {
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
         * A single object rather than an array, unlike the list replies; it is null if the key is
         * missing.
         */
        @JsonField
        Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * The member's profile fields.
     */
    @JsonObject
    public static class Data {
        /**
         * These keys are all lower case, unlike the capitalised keys of the other replies; a JSON
         * key whose case differs is not matched, and the field stays null.
         */
        @JsonField
        String firstname;
        @JsonField
        String lastname;
        @JsonField
        String email;
        @JsonField
        String mobile;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
