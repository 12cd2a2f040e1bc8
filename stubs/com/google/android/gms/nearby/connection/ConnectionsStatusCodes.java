// Stand-in for the Play services client's ConnectionsStatusCodes.
package com.google.android.gms.nearby.connection;

public final class ConnectionsStatusCodes {
	public static String getStatusCodeString(int c) {
		String n = c == 0 ? "OK" : c == 13 ? "ERROR" : c >= 8000 && c <= 8005 ? "NETWORK_NOT_CONNECTED ALREADY_ADVERTISING ALREADY_DISCOVERING ALREADY_CONNECTED_TO_ENDPOINT CONNECTION_REJECTED NOT_CONNECTED_TO_ENDPOINT".split(" ")[c - 8000] : null;
		return n == null ? "unknown status code: " + c : "STATUS_" + n;
	}
}
