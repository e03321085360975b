/*
 * Converts Match objects to and from JSON through Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object token by token and hands each
 * key, with the parser on its value, to parseField, which copies that value into the matching
 * Match property. serialize writes the same keys back, leaving out null strings but always writing
 * the int fields. The key strings in both methods must match the @JsonField names on Match.
 */
package com.quatelio.app.vo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Match$$JsonObjectMapper extends JsonMapper<Match> {

    @Override
    public Match parse(JsonParser jsonParser) throws IOException {
        Match instance = new Match();
        // A parser fresh from the factory has no current token yet, so one step is taken to reach
        // the opening brace; mid-stream the parser already sits on the value and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null rather than throwing when the value is not an object, after skipChildren
        // has moved past an array (it does nothing for a scalar), so the stream stays in step for
        // the next read.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a scalar this does nothing; for a nested object or array that parseField ignored
            // it skips to the matching close, so the next nextToken lands on the following key. A
            // key that appears twice is handled twice, so the later value wins.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Match instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("match_category_name_en".equals(fieldName)) {
            instance.setCategoryEn(jsonParser.getValueAsString(null));
        } else if ("match_category_id".equals(fieldName)) {
            instance.setCategoryId(jsonParser.getValueAsInt());
        } else if ("match_category_name_tr".equals(fieldName)) {
            instance.setCategoryTr(jsonParser.getValueAsString(null));
        } else if ("match_code_en".equals(fieldName)) {
            instance.setCodeEn(jsonParser.getValueAsInt());
        } else if ("match_code_tr".equals(fieldName)) {
            instance.setCodeTr(jsonParser.getValueAsInt());
        } else if ("match_rate_en".equals(fieldName)) {
            instance.setCommentEn(jsonParser.getValueAsString(null));
        } else if ("match_rate_tr".equals(fieldName)) {
            instance.setCommentTr(jsonParser.getValueAsString(null));
        } else if ("match_date".equals(fieldName)) {
            instance.setDate(jsonParser.getValueAsString(null));
        } else if ("match_away_team_en".equals(fieldName)) {
            instance.setGuestEn(jsonParser.getValueAsString(null));
        } else if ("match_away_score".equals(fieldName)) {
            instance.setGuestScore(jsonParser.getValueAsString(null));
        } else if ("match_away_team_tr".equals(fieldName)) {
            instance.setGuestTr(jsonParser.getValueAsString(null));
        } else if ("match_home_team_en".equals(fieldName)) {
            instance.setHostEn(jsonParser.getValueAsString(null));
        } else if ("match_home_score".equals(fieldName)) {
            instance.setHostScore(jsonParser.getValueAsString(null));
        } else if ("match_home_team_tr".equals(fieldName)) {
            instance.setHostTr(jsonParser.getValueAsString(null));
        } else if ("match_id".equals(fieldName)) {
            // Set through the field itself, which is package-private in Match and shares this
            // package.
            instance.id = jsonParser.getValueAsInt();
        } else if ("match_leauge_name_en".equals(fieldName)) {
            instance.setLeagueNameEn(jsonParser.getValueAsString(null));
        } else if ("match_leauge_name_tr".equals(fieldName)) {
            instance.setLeagueNameTr(jsonParser.getValueAsString(null));
        } else if ("match_bate_en".equals(fieldName)) {
            instance.setRateEn(jsonParser.getValueAsString(null));
        } else if ("match_bate_tr".equals(fieldName)) {
            instance.setRateTr(jsonParser.getValueAsString(null));
        } else if ("match_status".equals(fieldName)) {
            instance.setStatus(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(Match object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCategoryEn() != null) {
            jsonGenerator.writeStringField("match_category_name_en", object.getCategoryEn());
        }
        // Ints have no null state and are always written, so a Match parsed without this key comes
        // back out as "match_category_id": 0.
        jsonGenerator.writeNumberField("match_category_id", object.getCategoryId());
        if (object.getCategoryTr() != null) {
            jsonGenerator.writeStringField("match_category_name_tr", object.getCategoryTr());
        }
        jsonGenerator.writeNumberField("match_code_en", object.getCodeEn());
        jsonGenerator.writeNumberField("match_code_tr", object.getCodeTr());
        if (object.getCommentEn() != null) {
            jsonGenerator.writeStringField("match_rate_en", object.getCommentEn());
        }
        if (object.getCommentTr() != null) {
            jsonGenerator.writeStringField("match_rate_tr", object.getCommentTr());
        }
        if (object.getDate() != null) {
            jsonGenerator.writeStringField("match_date", object.getDate());
        }
        if (object.getGuestEn() != null) {
            jsonGenerator.writeStringField("match_away_team_en", object.getGuestEn());
        }
        if (object.getGuestScore() != null) {
            jsonGenerator.writeStringField("match_away_score", object.getGuestScore());
        }
        if (object.getGuestTr() != null) {
            jsonGenerator.writeStringField("match_away_team_tr", object.getGuestTr());
        }
        if (object.getHostEn() != null) {
            jsonGenerator.writeStringField("match_home_team_en", object.getHostEn());
        }
        if (object.getHostScore() != null) {
            jsonGenerator.writeStringField("match_home_score", object.getHostScore());
        }
        if (object.getHostTr() != null) {
            jsonGenerator.writeStringField("match_home_team_tr", object.getHostTr());
        }
        jsonGenerator.writeNumberField("match_id", object.id);
        if (object.getLeagueNameEn() != null) {
            jsonGenerator.writeStringField("match_leauge_name_en", object.getLeagueNameEn());
        }
        if (object.getLeagueNameTr() != null) {
            jsonGenerator.writeStringField("match_leauge_name_tr", object.getLeagueNameTr());
        }
        if (object.getRateEn() != null) {
            jsonGenerator.writeStringField("match_bate_en", object.getRateEn());
        }
        if (object.getRateTr() != null) {
            jsonGenerator.writeStringField("match_bate_tr", object.getRateTr());
        }
        jsonGenerator.writeNumberField("match_status", object.getStatus());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
