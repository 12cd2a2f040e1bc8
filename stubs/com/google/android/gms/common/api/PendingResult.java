// Stand-in for the Play services client's PendingResult: the stand-in server computes the result
// when the call is made, and hands it over at once in setResultCallback.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R Result) {
		result = Result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}
