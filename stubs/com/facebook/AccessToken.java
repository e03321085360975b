/*
 * Stand-in for the Facebook SDK's AccessToken; the stand-in sign-in never hands one out.
 */
package com.facebook;

public class AccessToken {
}
