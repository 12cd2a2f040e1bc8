// Stand-in for the Play services client's AppIdentifier: names an app that advertises.
package com.google.android.gms.nearby.connection;

public class AppIdentifier {
	private final String identifier;

	public AppIdentifier(String Identifier) {
		identifier = Identifier;
	}

	public String getIdentifier() { return identifier; }
}
