/*
 * Four tab kinds as named constants, NONE among them.
 */
package com.quatelio.app.vo;

public enum TabType {
	NONE, COUPONS, HISTORY, PROFILE
}
