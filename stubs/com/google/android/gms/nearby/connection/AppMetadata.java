// Stand-in for the Play services client's AppMetadata: the apps that an advertiser names.
package com.google.android.gms.nearby.connection;

import java.util.List;

public class AppMetadata {
	private final List<AppIdentifier> identifiers;

	public AppMetadata(List<AppIdentifier> AppIdentifiers) {
		identifiers = AppIdentifiers;
	}

	public List<AppIdentifier> getAppIdentifiers() { return identifiers; }
}
