package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of Login.aspx: data is the member, saved as it is to the UserModel table.
 */
@JsonObject
public class LoginModel {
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
        UserModel data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public UserModel getData() {
            return data;
        }
    }
}
