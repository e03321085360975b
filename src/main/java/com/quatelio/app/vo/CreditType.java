/*
 * Four credit options whose toString gives a lowercase key, for example CREDIT_10 gives
 * "credit_10", while name() still returns "CREDIT_10".
 */
package com.quatelio.app.vo;

public enum CreditType {
  CREDIT_1("credit_1"),
  CREDIT_10("credit_10"),
  CREDIT_30("credit_30"),
  CREDIT_100("credit_100");

  private final String name;

  CreditType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
