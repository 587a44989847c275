package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetNotes.aspx: data is the noticeboard documents newer than the id sent.
 */
@JsonObject
public class GetNotesModel {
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
        Notes[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Notes[] getData() {
            return data;
        }
    }
}
