/*
 * Converts a Message to and from JSON using a streaming Jackson parser and generator. Parsing
 * walks one JSON object token by token and hands each field to parseField. It then calls
 * Message.onParseComplete, so derived state is filled before the instance is returned. Serializing
 * writes each non-null string field. The instance methods parse and serialize only delegate to the
 * static _parse and _serialize, which callers can also use directly.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  public Message parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Message _parse(JsonParser jsonParser) throws IOException {
    Message instance = new Message();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped whole and
    // yields null rather than a partly filled Message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren jumps over the rest of a nested object or array value, so
      // an unknown or non-scalar field cannot derail the loop; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  /**
   * Unmatched names fall through and are ignored. getValueAsString(null) gives null for a JSON
   * null, array or object and the text of other scalars, so a numeric messageID such as 42 is
   * stored as "42".
   */
  public static void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("communityID".equals(fieldName)) {
      instance.setCommunityID(jsonParser.getValueAsString(null));
    }
    else if ("communityName".equals(fieldName)) {
      instance.setCommunityName(jsonParser.getValueAsString(null));
    }
    else if ("filename".equals(fieldName)) {
      instance.setFilename(jsonParser.getValueAsString(null));
    }
    else if ("groupname".equals(fieldName)) {
      instance.setGroupname(jsonParser.getValueAsString(null));
    }
    else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
    else if ("messageDate".equals(fieldName)) {
      instance.setMessageDate(jsonParser.getValueAsString(null));
    }
    else if ("messageID".equals(fieldName)) {
      instance.setMessageID(jsonParser.getValueAsString(null));
    }
    else if ("messageTitle".equals(fieldName)) {
      instance.setMessageTitle(jsonParser.getValueAsString(null));
    }
    else if ("rsvpid".equals(fieldName)) {
      instance.setRsvpid(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * With writeStartAndEnd false, only the fields are written, letting a caller wrap them in an
   * object it opened itself. A null field is left out rather than written as JSON null.
   * rsvp_status and message_date_order are never written, so a round trip rebuilds
   * message_date_order from messageDate while rsvp_status comes back as 0.
   */
  public static void _serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCommunityID() != null) {
      jsonGenerator.writeStringField("communityID", object.getCommunityID());
    }
    if (object.getCommunityName() != null) {
      jsonGenerator.writeStringField("communityName", object.getCommunityName());
    }
    if (object.getFilename() != null) {
      jsonGenerator.writeStringField("filename", object.getFilename());
    }
    if (object.getGroupname() != null) {
      jsonGenerator.writeStringField("groupname", object.getGroupname());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (object.getMessageDate() != null) {
      jsonGenerator.writeStringField("messageDate", object.getMessageDate());
    }
    if (object.getMessageID() != null) {
      jsonGenerator.writeStringField("messageID", object.getMessageID());
    }
    if (object.getMessageTitle() != null) {
      jsonGenerator.writeStringField("messageTitle", object.getMessageTitle());
    }
    if (object.getRsvpid() != null) {
      jsonGenerator.writeStringField("rsvpid", object.getRsvpid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
