// Stand-in for the Play services client's Api: a service that a GoogleApiClient adds.
package com.google.android.gms.common.api;

public final class Api {
	private final String name;

	public Api(String Name) { name = Name; }
	@Override public String toString() { return name; }
}
