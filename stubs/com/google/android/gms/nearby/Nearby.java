// Stand-in for the Play services client's Nearby.
package com.google.android.gms.nearby;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.nearby.connection.Connections;

public final class Nearby {
	public static final Api CONNECTIONS_API = new Api("Nearby.CONNECTIONS_API");
	public static Connections Connections = new Connections();
}
