package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetMessage.aspx: data is the alerts newer than the id sent.
 */
@JsonObject
public class GetMessageModel {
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
        Message[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Message[] getData() {
            return data;
        }
    }
}
