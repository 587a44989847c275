/*
 * Converts a NewsFeed to and from JSON using Jackson's streaming parser and generator, behind
 * LoganSquare's JsonMapper contract. The instance methods parse and serialize only hand off to the
 * static _parse and _serialize, so both entry points behave the same. _parse walks one JSON object
 * token by token and gives each key and its value to parseField, which routes the nine known keys
 * to NewsFeed setters. _serialize writes each non-null property back as a string field under the
 * same case-sensitive key.
 */
package com.mi.schoolsme.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewsFeed$$JsonObjectMapper extends JsonMapper<NewsFeed> {

  @Override
  public NewsFeed parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  /**
   * The parser may not have read anything yet, so it is advanced once to reach the first token. If
   * that token is not an object, skipChildren consumes a whole array (or does nothing for a
   * scalar) and null is returned instead of an empty NewsFeed.
   */
  public static NewsFeed _parse(JsonParser jsonParser) throws IOException {
    NewsFeed instance = new NewsFeed();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField take it. The
    // skipChildren afterwards consumes nested objects or arrays that parseField ignored, so the
    // next nextToken lands on the following key. For example, with {"BlogID":"7","tags":[1,2]},
    // BlogID becomes "7" and the tags array is skipped through to its END_ARRAY.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys that match none of the nine names are ignored. getValueAsString(null) returns text for
   * any scalar, so a number 42 becomes "42" and true becomes "true", while JSON null or an object
   * or array value gives null.
   */
  public static void parseField(NewsFeed instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("BlogDate".equals(fieldName)) {
      instance.setBlogDate(jsonParser.getValueAsString(null));
    } else if ("BlogID".equals(fieldName)) {
      instance.setBlogID(jsonParser.getValueAsString(null));
    } else if ("BlogImg".equals(fieldName)) {
      instance.setBlogImg(jsonParser.getValueAsString(null));
    } else if ("BlogSummary".equals(fieldName)) {
      instance.setBlogSummary(jsonParser.getValueAsString(null));
    } else if ("BlogText".equals(fieldName)) {
      instance.setBlogText(jsonParser.getValueAsString(null));
    } else if ("BlogTitle".equals(fieldName)) {
      instance.setBlogTitle(jsonParser.getValueAsString(null));
    } else if ("GroupLabel".equals(fieldName)) {
      instance.setGroupLabel(jsonParser.getValueAsString(null));
    } else if ("communityID".equals(fieldName)) {
      instance.setCommunityID(jsonParser.getValueAsString(null));
    } else if ("communityName".equals(fieldName)) {
      instance.setCommunityName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NewsFeed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * Null properties are left out of the output rather than written as JSON null, so a parse of the
   * output leaves them null again. With writeStartAndEnd false, the fields go into an object the
   * caller has already opened and will close. Keys are always written in the same fixed order.
   */
  public static void _serialize(NewsFeed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBlogDate() != null) {
      jsonGenerator.writeStringField("BlogDate", object.getBlogDate());
    }
    if (object.getBlogID() != null) {
      jsonGenerator.writeStringField("BlogID", object.getBlogID());
    }
    if (object.getBlogImg() != null) {
      jsonGenerator.writeStringField("BlogImg", object.getBlogImg());
    }
    if (object.getBlogSummary() != null) {
      jsonGenerator.writeStringField("BlogSummary", object.getBlogSummary());
    }
    if (object.getBlogText() != null) {
      jsonGenerator.writeStringField("BlogText", object.getBlogText());
    }
    if (object.getBlogTitle() != null) {
      jsonGenerator.writeStringField("BlogTitle", object.getBlogTitle());
    }
    if (object.getGroupLabel() != null) {
      jsonGenerator.writeStringField("GroupLabel", object.getGroupLabel());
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
