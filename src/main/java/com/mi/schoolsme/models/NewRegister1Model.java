package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of Register1.aspx (registration key): data is the member, under its own key names.
 */
@JsonObject
public class NewRegister1Model {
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
     * The registered member.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String memberid;
        @JsonField
        String memberfname;
        @JsonField
        String memberlname;
        @JsonField
        String memberemail;

        public String getMemberid() {
            return memberid;
        }

        public String getMemberfname() {
            return memberfname;
        }

        public String getMemberlname() {
            return memberlname;
        }

        public String getMemberemail() {
            return memberemail;
        }
    }
}
