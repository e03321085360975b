/*
 * Carries a notification's title, content and url between activities as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the three strings in the same order, or the fields
 * come back swapped.
 */
package com.quatelio.app.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An opened push notification, handed from screen to screen as the "push" extra.
 */
public class Push implements Parcelable {

  private String title;
  private String content;
  private String url;

  public Push() {
  }

  /**
   * Reads title, content and url in the order writeToParcel wrote them, and readString gives back
   * null for a field that was written as null.
   */
  protected Push(Parcel in) {
    title = in.readString();
    content = in.readString();
    url = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(content);
    dest.writeString(url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Used by getParcelableExtra("push") to rebuild the object on the receiving side.
   */
  public static final Creator<Push> CREATOR = new Creator<Push>() {
    @Override
    public Push createFromParcel(Parcel in) {
      return new Push(in);
    }

    @Override
    public Push[] newArray(int size) {
      return new Push[size];
    }
  };

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
