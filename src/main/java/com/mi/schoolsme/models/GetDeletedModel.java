package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Reply of GetDeleted.aspx: data is the records deleted on the server.
 */
@JsonObject
public class GetDeletedModel {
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
     * One deleted record: RecordType "1" to "7" names the table ("7" resets all), RecordID its key.
     */
    @JsonObject
    public static class Data {
        @JsonField
        String RecordType;
        @JsonField
        String RecordID;

        public String getRecordType() {
            return RecordType;
        }

        public String getRecordID() {
            return RecordID;
        }
    }
}
