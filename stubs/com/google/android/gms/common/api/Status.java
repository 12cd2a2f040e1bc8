// Stand-in for the Play services client's Status: a status code, 0 (or less) for success.
package com.google.android.gms.common.api;

public class Status implements Result {
	private final int code;

	public Status(int StatusCode) { code = StatusCode; }
	public int getStatusCode() { return code; }
	public boolean isSuccess() { return code <= 0; }
	public Status getStatus() { return this; }
}
