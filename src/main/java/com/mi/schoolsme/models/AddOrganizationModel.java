package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of AddOrganization.aspx: data holds a numeric id that decides how the join goes on.
 */
@JsonObject
public class AddOrganizationModel {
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
     * The id as numeric text: 0 or less refuses, 1 joins at once, above 1 joins after the message.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String id;

        public String getId() {
            return id;
        }
    }
}
