package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Reply of GetCommunityMemberGroups.aspx: data is the member's groups, grouped by community.
 */
@JsonObject
public class GetCommunityMemberGroupsModel {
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
        List<CommunityGroups> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<CommunityGroups> getData() {
            return data;
        }
    }
}
