/*
 * Holds one match record read from JSON: a category id, codes, category and league names, home and
 * away team names and scores, two sets of rate texts, a date string and a status, most in a Tr and
 * an En form. Values are stored as given, with no parsing or checks, and Match$$JsonObjectMapper
 * fills and writes each field by the key in its @JsonField. Each setter only stores its argument.
 */
package com.quatelio.app.vo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@SuppressWarnings("all")
@JsonObject
public class Match {

    /**
     * Package-private rather than private because the mapper assigns it directly; narrowing it
     * breaks that class. Reads 0 when the key was absent.
     */
    @JsonField(name = "match_id")
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Int code fields read 0 when the JSON lacks the key or holds a non-numeric value, and that 0
     * is written back out.
     */
    @JsonField(name = "match_code_tr")
    private int codeTr;

    public int getCodeTr() {
        return codeTr;
    }

    public void setCodeTr(int codeTr) {
        this.codeTr = codeTr;
    }

    @JsonField(name = "match_code_en")
    private int codeEn;

    public int getCodeEn() {
        return codeEn;
    }

    public void setCodeEn(int codeEn) {
        this.codeEn = codeEn;
    }

    @JsonField(name = "match_category_id")
    private int categoryId;

    /**
     * String fields are null when the key is missing or the value is JSON null; null ones are left
     * out when serialized.
     */
    @JsonField(name = "match_category_name_tr")
    private String categoryTr;

    @JsonField(name = "match_category_name_en")
    private String categoryEn;

    @JsonField(name = "match_leauge_name_tr")
    private String leagueNameTr;

    @JsonField(name = "match_leauge_name_en")
    private String leagueNameEn;

    @JsonField(name = "match_home_team_tr")
    private String hostTr;

    @JsonField(name = "match_home_team_en")
    private String hostEn;

    @JsonField(name = "match_away_team_tr")
    private String guestTr;

    @JsonField(name = "match_away_team_en")
    private String guestEn;

    /**
     * Scores are kept as text, so a JSON number such as 3 is stored as "3" and written back as a
     * string.
     */
    @JsonField(name = "match_home_score")
    private String hostScore;

    @JsonField(name = "match_away_score")
    private String guestScore;

    /**
     * Filled from the match_bate_* keys, whereas commentTr and commentEn below take the
     * match_rate_* keys.
     */
    @JsonField(name = "match_bate_tr")
    private String rateTr;

    @JsonField(name = "match_bate_en")
    private String rateEn;

    @JsonField(name = "match_rate_tr")
    private String commentTr;

    @JsonField(name = "match_rate_en")
    private String commentEn;

    /**
     * Kept as the raw string sent; nothing here parses or checks its format.
     */
    @JsonField(name = "match_date")
    private String date;

    /**
     * An int with no named states here; 0 when absent.
     */
    @JsonField(name = "match_status")
    private int status;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTr() {
        return categoryTr;
    }

    public void setCategoryTr(String categoryTr) {
        this.categoryTr = categoryTr;
    }

    public String getCategoryEn() {
        return categoryEn;
    }

    public void setCategoryEn(String categoryEn) {
        this.categoryEn = categoryEn;
    }

    public String getLeagueNameTr() {
        return leagueNameTr;
    }

    public void setLeagueNameTr(String leagueNameTr) {
        this.leagueNameTr = leagueNameTr;
    }

    public String getLeagueNameEn() {
        return leagueNameEn;
    }

    public void setLeagueNameEn(String leagueNameEn) {
        this.leagueNameEn = leagueNameEn;
    }

    public String getHostTr() {
        return hostTr;
    }

    public void setHostTr(String hostTr) {
        this.hostTr = hostTr;
    }

    public String getHostEn() {
        return hostEn;
    }

    public void setHostEn(String hostEn) {
        this.hostEn = hostEn;
    }

    public String getGuestTr() {
        return guestTr;
    }

    public void setGuestTr(String guestTr) {
        this.guestTr = guestTr;
    }

    public String getGuestEn() {
        return guestEn;
    }

    public void setGuestEn(String guestEn) {
        this.guestEn = guestEn;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getRateTr() {
        return rateTr;
    }

    public void setRateTr(String rateTr) {
        this.rateTr = rateTr;
    }

    public String getRateEn() {
        return rateEn;
    }

    public void setRateEn(String rateEn) {
        this.rateEn = rateEn;
    }

    public String getCommentTr() {
        return commentTr;
    }

    public void setCommentTr(String commentTr) {
        this.commentTr = commentTr;
    }

    public String getCommentEn() {
        return commentEn;
    }

    public void setCommentEn(String commentEn) {
        this.commentEn = commentEn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
