package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of Register.aspx: data holds the new member's id.
 */
@JsonObject
public class RegisterModel {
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
     * The new member's id as numeric text, 0 or less when the server refused.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String MemberID;

        public String getMemberID() {
            return MemberID;
        }
    }
}
