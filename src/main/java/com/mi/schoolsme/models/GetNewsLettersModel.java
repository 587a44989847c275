package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetNewsLetters.aspx: data is the newsletters newer than the id sent.
 */
@JsonObject
public class GetNewsLettersModel {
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
        NewsLetter[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public NewsLetter[] getData() {
            return data;
        }
    }
}
