package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

// Class for accessing the RealTimeMessage class from Google Play Services.

@BA.ShortName("GPlayRealTimeMessage")
public class RealTimeMessageWrapper {
	/**
	 * Null when made by the no-argument constructor; getters then throw.
	 */
	protected RealTimeMessage _RTM;

	// Reserved for internal use: DON'T call the constructor
	public RealTimeMessageWrapper() {
		_RTM = null;
	}
	public RealTimeMessageWrapper(RealTimeMessage RTMessage) {
		_RTM = RTMessage;
	}

	public boolean IsInitialized() {
		return (_RTM != null);
	}
	
	public byte[] getMessageData() {
		// Returns the array from the message directly; changing it may change the message's data.
		return _RTM.getMessageData();
	}
	
	public String getSenderParticipantId() {
		return _RTM.getSenderParticipantId();
	}
	
	public boolean IsReliable() {
		return _RTM.isReliable();
	}
}
