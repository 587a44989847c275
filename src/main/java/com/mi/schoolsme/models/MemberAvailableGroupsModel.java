package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of MemberAvailableGroups.aspx: data is the groups the member may send alerts to.
 */
@JsonObject
public class MemberAvailableGroupsModel {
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
     * One group the member may post to.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String GroupID;
        @JsonField
        String GroupName;

        public String getGroupID() {
            return GroupID;
        }

        public String getGroupName() {
            return GroupName;
        }
    }
}
