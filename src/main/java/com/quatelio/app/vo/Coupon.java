/*
 * Holds one coupon as received from the server: id, Tr and En titles and bet totals, create date,
 * status, purchase loan, match count and free flag. @JsonField ties each field to its JSON key for
 * Coupon$$JsonObjectMapper. Parcelable lets a Coupon travel in Intent extras, as NavigationHelper
 * sends it under EXTRA_COUPON.
 */
package com.quatelio.app.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Coupon implements Parcelable {

  /**
   * Package-private rather than private, so the mapper in this package assigns it directly instead
   * of calling setId.
   */
  @JsonField(name = "coupon_id")
  int id;
  @JsonField(name = "coupon_title_tr")
  private String titleTr;
  @JsonField(name = "coupon_title_en")
  private String titleEn;
  @JsonField(name = "coupon_create_date")
  private String createDate;
  @JsonField(name = "coupon_status")
  private int status;
  @JsonField(name = "coupon_purchase_loan")
  private int purchaseLoan;
  @JsonField(name = "matchcount")
  private int matchSize;
  @JsonField(name = "totalBetTR")
  private String totalBetTr;
  @JsonField(name = "totalBetEN")
  private String totalBetEN;
  @JsonField(name = "coupon_free")
  private int couponFree;

  /**
   * The mapper's parse calls this no-argument constructor before filling the fields.
   */
  public Coupon() {
  }

  /**
   * Reads values in exactly the order writeToParcel writes them: id, titleTr, titleEn, createDate,
   * status, purchaseLoan, matchSize, totalBetTr, totalBetEN, couponFree. Adding or reordering a
   * field in one method but not the other shifts every later read onto the wrong value.
   */
  protected Coupon(Parcel in) {
    id = in.readInt();
    titleTr = in.readString();
    titleEn = in.readString();
    createDate = in.readString();
    status = in.readInt();
    purchaseLoan = in.readInt();
    matchSize = in.readInt();
    totalBetTr = in.readString();
    totalBetEN = in.readString();
    couponFree = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(titleTr);
    dest.writeString(titleEn);
    dest.writeString(createDate);
    dest.writeInt(status);
    dest.writeInt(purchaseLoan);
    dest.writeInt(matchSize);
    dest.writeString(totalBetTr);
    dest.writeString(totalBetEN);
    dest.writeInt(couponFree);
  }

  @Override
  public int describeContents() {
    // Zero because the parcel holds only ints and strings and no file descriptors.
    return 0;
  }

  /**
   * The platform uses this to rebuild a Coupon from a Parcel, for example when an activity reads
   * the EXTRA_COUPON extra.
   */
  public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
    @Override
    public Coupon createFromParcel(Parcel in) {
      return new Coupon(in);
    }

    @Override
    public Coupon[] newArray(int size) {
      return new Coupon[size];
    }
  };

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitleTr() {
    return titleTr;
  }

  public void setTitleTr(String titleTr) {
    this.titleTr = titleTr;
  }

  public String getTitleEn() {
    return titleEn;
  }

  public void setTitleEn(String titleEn) {
    this.titleEn = titleEn;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getPurchaseLoan() {
    return purchaseLoan;
  }

  public void setPurchaseLoan(int purchaseLoan) {
    this.purchaseLoan = purchaseLoan;
  }

  public int getMatchSize() {
    return matchSize;
  }

  public void setMatchSize(int matchSize) {
    this.matchSize = matchSize;
  }

  public String getTotalBetTr() {
    return totalBetTr;
  }

  public void setTotalBetTr(String totalBetTr) {
    this.totalBetTr = totalBetTr;
  }

  public String getTotalBetEN() {
    return totalBetEN;
  }

  public void setTotalBetEN(String totalBetEN) {
    this.totalBetEN = totalBetEN;
  }

  public int getCouponFree() {
    return couponFree;
  }

  public void setCouponFree(int couponFree) {
    this.couponFree = couponFree;
  }
}
