// SKELETON (issue 8): stand-in for the Play services client's ConnectionsStatusCodes.
package com.google.android.gms.nearby.connection;

public final class ConnectionsStatusCodes {
	public static String getStatusCodeString(int statusCode) { return null; }
}
