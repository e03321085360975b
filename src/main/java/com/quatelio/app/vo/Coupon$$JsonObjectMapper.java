/*
 * Converts Coupon objects to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each value to parseField, which
 * matches the key to a Coupon field. serialize writes the same keys back.
 */
package com.quatelio.app.vo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Coupon$$JsonObjectMapper extends JsonMapper<Coupon> {
	@Override
	public Coupon parse(JsonParser jsonParser) throws IOException {
		Coupon instance = new Coupon();
		// On a fresh parser no token has been read yet, so it advances to the first one.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null or an array, is skipped whole and
		// yields null instead of a Coupon.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// When an unknown key holds an object or array, this skips its contents so the loop
			// resumes at the next key. For scalar values it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Coupon instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Unrecognised keys fall through every branch and are ignored. getValueAsInt gives 0 for
		// values it cannot convert, and getValueAsString(null) gives null for a JSON null.
		if ("coupon_free".equals(fieldName)) {
			instance.setCouponFree(jsonParser.getValueAsInt());
		} else if ("coupon_create_date".equals(fieldName)) {
			instance.setCreateDate(jsonParser.getValueAsString(null));
		} else if ("coupon_id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsInt();
		} else if ("matchcount".equals(fieldName)) {
			instance.setMatchSize(jsonParser.getValueAsInt());
		} else if ("coupon_purchase_loan".equals(fieldName)) {
			instance.setPurchaseLoan(jsonParser.getValueAsInt());
		} else if ("coupon_status".equals(fieldName)) {
			instance.setStatus(jsonParser.getValueAsInt());
		} else if ("coupon_title_en".equals(fieldName)) {
			instance.setTitleEn(jsonParser.getValueAsString(null));
		} else if ("coupon_title_tr".equals(fieldName)) {
			instance.setTitleTr(jsonParser.getValueAsString(null));
		} else if ("totalBetEN".equals(fieldName)) {
			instance.setTotalBetEN(jsonParser.getValueAsString(null));
		} else if ("totalBetTR".equals(fieldName)) {
			instance.setTotalBetTr(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Coupon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets the caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The five int fields are always written, but null strings are left out. Parsing the
		// output back therefore restores those strings as null.
		jsonGenerator.writeNumberField("coupon_free", object.getCouponFree());
		if (object.getCreateDate() != null) {
			jsonGenerator.writeStringField("coupon_create_date", object.getCreateDate());
		}
		jsonGenerator.writeNumberField("coupon_id", object.id);
		jsonGenerator.writeNumberField("matchcount", object.getMatchSize());
		jsonGenerator.writeNumberField("coupon_purchase_loan", object.getPurchaseLoan());
		jsonGenerator.writeNumberField("coupon_status", object.getStatus());
		if (object.getTitleEn() != null) {
			jsonGenerator.writeStringField("coupon_title_en", object.getTitleEn());
		}
		if (object.getTitleTr() != null) {
			jsonGenerator.writeStringField("coupon_title_tr", object.getTitleTr());
		}
		if (object.getTotalBetEN() != null) {
			jsonGenerator.writeStringField("totalBetEN", object.getTotalBetEN());
		}
		if (object.getTotalBetTr() != null) {
			jsonGenerator.writeStringField("totalBetTR", object.getTotalBetTr());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
