package com.quatelio.app.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

public class MapperTest {

    @Test
    public void couponKeysAreReadAndWrittenBack() throws Exception {
        String json = "{\"coupon_free\":1,\"coupon_create_date\":\"2026-12-01 18:00:00\",\"coupon_id\":7,"
                + "\"matchcount\":2,\"coupon_purchase_loan\":5,\"coupon_status\":1,\"coupon_title_en\":\"En\","
                + "\"coupon_title_tr\":\"Tr\",\"totalBetEN\":\"3.40\",\"totalBetTR\":\"3,40\"}";
        Coupon coupon = LoganSquare.parse("{\"unknown\":{\"a\":[1]}," + json.substring(1), Coupon.class);

        assertEquals(7, coupon.getId());
        assertEquals("Tr", coupon.getTitleTr());
        assertEquals("En", coupon.getTitleEn());
        assertEquals(1, coupon.getStatus());
        assertEquals(5, coupon.getPurchaseLoan());
        assertEquals(2, coupon.getMatchSize());
        assertEquals(1, coupon.getCouponFree());
        assertEquals("3,40", coupon.getTotalBetTr());
        assertEquals(json, LoganSquare.serialize(coupon));
    }

    @Test
    public void matchRateAndCommentKeysAreCrossed() throws Exception {
        String json = "{\"match_category_name_en\":\"Football\",\"match_category_id\":1,\"match_category_name_tr\":\"Futbol\","
                + "\"match_code_en\":102,\"match_code_tr\":101,\"match_rate_en\":\"FT 1\",\"match_rate_tr\":\"MS 1\","
                + "\"match_date\":\"2026-12-01 20:00:00\",\"match_away_team_en\":\"Lions\",\"match_away_score\":\"0\","
                + "\"match_away_team_tr\":\"Aslanlar\",\"match_home_team_en\":\"Eagles\",\"match_home_score\":\"2\","
                + "\"match_home_team_tr\":\"Kartallar\",\"match_id\":11,\"match_leauge_name_en\":\"Super League\","
                + "\"match_leauge_name_tr\":\"Süper Lig\",\"match_bate_en\":\"1.75\",\"match_bate_tr\":\"1.70\",\"match_status\":1}";
        Match match = LoganSquare.parse(json, Match.class);

        assertEquals("1.70", match.getRateTr());
        assertEquals("1.75", match.getRateEn());
        assertEquals("MS 1", match.getCommentTr());
        assertEquals("FT 1", match.getCommentEn());
        assertEquals(101, match.getCodeTr());
        assertEquals("Kartallar", match.getHostTr());
        assertEquals("Aslanlar", match.getGuestTr());
        assertEquals("Süper Lig", match.getLeagueNameTr());
        assertEquals(json, LoganSquare.serialize(match));

        Match empty = LoganSquare.parse("{\"match_id\":null}", Match.class);
        assertEquals(0, empty.getId());
        assertNull(empty.getRateTr());
        assertEquals("{\"match_category_id\":0,\"match_code_en\":0,\"match_code_tr\":0,\"match_id\":0,\"match_status\":0}",
                LoganSquare.serialize(empty));
    }
}
