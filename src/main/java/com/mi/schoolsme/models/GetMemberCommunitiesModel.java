package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetMemberCommunities.aspx: data is the member's communities, each with its CMID.
 */
@JsonObject
public class GetMemberCommunitiesModel {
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
        Community[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Community[] getData() {
            return data;
        }
    }
}
