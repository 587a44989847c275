package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of FindOranization.aspx (also used for the Recommend.aspx reply, status only): data is
 * the organisations matching the search.
 */
@JsonObject
public class FindOranizationModel {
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
     * One search result; the fragment also builds its own copies with the 4-argument constructor.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String CommunityID;
        @JsonField
        String CommunityName;
        @JsonField
        String CommunityLogo;
        @JsonField
        String CommunityColour;

        public Data() {
        }

        public Data(String CommunityID, String CommunityName, String CommunityLogo, String CommunityColour) {
            this.CommunityID = CommunityID;
            this.CommunityName = CommunityName;
            this.CommunityLogo = CommunityLogo;
            this.CommunityColour = CommunityColour;
        }

        public String getCommunityID() {
            return CommunityID;
        }

        public String getCommunityName() {
            return CommunityName;
        }

        public String getCommunityLogo() {
            return CommunityLogo;
        }

        public String getCommunityColour() {
            return CommunityColour;
        }
    }
}
