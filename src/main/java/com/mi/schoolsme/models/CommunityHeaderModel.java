package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of CommunityHeader.aspx: data is a single community.
 */
@JsonObject
public class CommunityHeaderModel {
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
        Community data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Community getData() {
            return data;
        }
    }
}
