package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of RegisterMember.aspx and Register2.aspx: data is the new member.
 */
@JsonObject
public class NewRegister2Model {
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
     * The new member; memberid is numeric text, 0 or less when the server refused.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String memberid;
        @JsonField
        String firstname;
        @JsonField
        String lastname;
        @JsonField
        String email;

        public String getMemberid() {
            return memberid;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }
    }
}
