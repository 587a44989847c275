package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetNews.aspx: data is the blog posts newer than the id sent.
 */
@JsonObject
public class GetNewsModel {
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
        NewsFeed[] data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public NewsFeed[] getData() {
            return data;
        }
    }
}
