/*
 * Holds the string name of the app's cloud-to-device message permission.
 */
package com.quatelio.app;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "hey.linobettingtips.permission.C2D_MESSAGE";
	}
}
