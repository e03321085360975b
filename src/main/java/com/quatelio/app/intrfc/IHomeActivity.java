/*
 * Lists what a home screen must expose: a buy-credit click callback and its coupon list.
 */
package com.quatelio.app.intrfc;

import com.quatelio.app.vo.Coupon;

import java.util.List;

public interface IHomeActivity {

	void onBuyCreditLayoutClick();
	List<Coupon> getCoupons();
}
