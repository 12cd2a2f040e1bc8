// Stand-in for the Play services client's ConnectionResult: why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;
	private final int code;

	public ConnectionResult(int ErrorCode) { code = ErrorCode; }
	public int getErrorCode() { return code; }
}
