/*
 * Converts Media objects to and from JSON with the Jackson streaming parser and generator, acting
 * as a LoganSquare JsonMapper. The instance methods only delegate to the static _parse and
 * _serialize. Parsing walks one JSON object key by key and hands each value to parseField. It then
 * calls Media.onParseComplete to fill in the derived fields. Serializing writes the twelve
 * JSON-bound string fields back under the same keys and skips nulls.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Media$$JsonObjectMapper extends JsonMapper<Media> {
  @Override
  public Media parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Media _parse(JsonParser jsonParser) throws IOException {
    Media instance = new Media();
    // A null current token means the parser has not been advanced yet, as at the start of a
    // document, so it is moved onto the first token. A parser already sitting on a nested object
    // is used as it is.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // Any value that is not an object, such as an array or a bare string, is skipped whole and
    // yields null. In that case onParseComplete is not called.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the following nextToken moves to its value.
    // Afterwards skipChildren jumps past any object or array value that parseField did not
    // consume, so the next pass lands on the next key. After a scalar value it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
		// Runs only after every key has been read, so the derived fields see the final MediaDate,
		// MediaURL and MediaType.
		instance.onParseComplete();
    return instance;
  }

  /**
   * Keys match case-sensitively, and unknown keys are ignored. getValueAsString returns the text
   * of any scalar, so a number 42 becomes "42" and true becomes "true". JSON null, an object or an
   * array gives null. A repeated key overwrites the earlier value.
   */
  public static void parseField(Media instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Duration".equals(fieldName)) {
      instance.setDuration(jsonParser.getValueAsString(null));
    } else if ("GroupLabel".equals(fieldName)) {
      instance.setGroupLabel(jsonParser.getValueAsString(null));
    } else if ("MediaDate".equals(fieldName)) {
      instance.setMediaDate(jsonParser.getValueAsString(null));
    } else if ("MediaDesciption".equals(fieldName)) {
      instance.setMediaDesciption(jsonParser.getValueAsString(null));
    } else if ("MediaID".equals(fieldName)) {
      instance.setMediaID(jsonParser.getValueAsString(null));
    } else if ("MediaImageURL".equals(fieldName)) {
      instance.setMediaImageURL(jsonParser.getValueAsString(null));
    } else if ("MediaPresenter".equals(fieldName)) {
      instance.setMediaPresenter(jsonParser.getValueAsString(null));
    } else if ("MediaTitle".equals(fieldName)) {
      instance.setMediaTitle(jsonParser.getValueAsString(null));
    } else if ("MediaType".equals(fieldName)) {
      instance.setMediaType(jsonParser.getValueAsString(null));
    } else if ("MediaURL".equals(fieldName)) {
      instance.setMediaURL(jsonParser.getValueAsString(null));
    } else if ("communityID".equals(fieldName)) {
      instance.setCommunityID(jsonParser.getValueAsString(null));
    } else if ("communityName".equals(fieldName)) {
      instance.setCommunityName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Media object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * With writeStartAndEnd false, the fields are written into an object the caller has already
   * opened. Null fields are left out rather than written as JSON null. VimeoID and
   * Media_date_order are never written, so a later parse rebuilds them.
   */
  public static void _serialize(Media object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDuration() != null) {
      jsonGenerator.writeStringField("Duration", object.getDuration());
    }
    if (object.getGroupLabel() != null) {
      jsonGenerator.writeStringField("GroupLabel", object.getGroupLabel());
    }
    if (object.getMediaDate() != null) {
      jsonGenerator.writeStringField("MediaDate", object.getMediaDate());
    }
    if (object.getMediaDesciption() != null) {
      jsonGenerator.writeStringField("MediaDesciption", object.getMediaDesciption());
    }
    if (object.getMediaID() != null) {
      jsonGenerator.writeStringField("MediaID", object.getMediaID());
    }
    if (object.getMediaImageURL() != null) {
      jsonGenerator.writeStringField("MediaImageURL", object.getMediaImageURL());
    }
    if (object.getMediaPresenter() != null) {
      jsonGenerator.writeStringField("MediaPresenter", object.getMediaPresenter());
    }
    if (object.getMediaTitle() != null) {
      jsonGenerator.writeStringField("MediaTitle", object.getMediaTitle());
    }
    if (object.getMediaType() != null) {
      jsonGenerator.writeStringField("MediaType", object.getMediaType());
    }
    if (object.getMediaURL() != null) {
      jsonGenerator.writeStringField("MediaURL", object.getMediaURL());
    }
    if (object.getCommunityID() != null) {
      jsonGenerator.writeStringField("communityID", object.getCommunityID());
    }
    if (object.getCommunityName() != null) {
      jsonGenerator.writeStringField("communityName", object.getCommunityName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
