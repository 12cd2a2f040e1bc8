// Stand-in for the Play services client's PendingResult: the result, computed when the call was
// made, is handed over at once in setResultCallback.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R Result) { result = Result; }
	public void setResultCallback(ResultCallback<? super R> callback) { callback.onResult(result); }
}
