// Stand-in for the Play services client's Result: what a PendingResult hands over.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
