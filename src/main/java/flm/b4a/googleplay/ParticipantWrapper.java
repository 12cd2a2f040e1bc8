/*
 * Wraps a Google Play Games Participant so B4A code can read its name, id, player, result, status,
 * room connection and images. Each accessor forwards to the wrapped object. String getters pass
 * their results through Utils.StringOrEmpty. Image getters share GetImage, which logs when
 * GooglePlayConnection.DEBUG is set, hands the URI to Utils.LoadImage and returns
 * Utils.UriStringOrEmpty of it. The no-argument constructor leaves the wrapper holding null, so
 * every accessor except IsInitialized throws until the wrapper is built around a Participant.
 */
package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;

// Class for accessing the Participant class from Google Play Services.

@BA.ShortName("GPlayParticipant")
public class ParticipantWrapper {
	// Constants
	public static final int STATUS_NOT_INVITED_YET = 0;
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;
	public static final int STATUS_FINISHED = 5;
	public static final int STATUS_UNRESPONSIVE = 6;

	
	protected Participant _Participant = null;

	// Reserved for internal use: DON'T call the constructor
	public ParticipantWrapper() {
		_Participant = null;	
	}
	public ParticipantWrapper(Participant Part) {
		_Participant = Part;
	}

	public boolean IsInitialized() {
		return (_Participant != null);
	}
	
	public String getDisplayName() {
		return Utils.StringOrEmpty(_Participant.getDisplayName());
	}
	
	private static String GetImage(BA ba,Uri imageUri,ImageViewWrapper ImageView,String DbgText) {
		if (GooglePlayConnection.DEBUG) BA.Log("Participant."+DbgText+": uri="+imageUri);
		
		Utils.LoadImage(ba, imageUri, ImageView); 
		return Utils.UriStringOrEmpty(imageUri);
	}
	
	public String GetHiResImage(BA ba,ImageViewWrapper ImageView) {
		return GetImage(ba, _Participant.getHiResImageUri(), ImageView, "GetHiResImage");
	}
	
	/**
	 * Same as GetHiResImage, but passes null as the ImageView to GetImage, so the caller gets the
	 * URI string.
	 */
	public String GetHiResImage2(BA ba) {
		return GetImage(ba, _Participant.getHiResImageUri(), null, "GetHiResImage2");
	}
	
	public String GetIconImage(BA ba,ImageViewWrapper ImageView) {
		return GetImage(ba, _Participant.getIconImageUri(), ImageView, "GetIconImage");
	}
	
	public String GetIconImage2(BA ba) {
		return GetImage(ba, _Participant.getIconImageUri(), null, "GetIconImage2");
	}
	
	public String getParticipantId() {
		return Utils.StringOrEmpty(_Participant.getParticipantId());
	}
	
	public PlayerWrapper getPlayer() {
		return Utils.PlayerWrapperOrNull(_Participant.getPlayer());
	}
	
	public ParticipantResultWrapper getResult() {
		ParticipantResult pr = _Participant.getResult();
		// A missing result gives null rather than a wrapper around null, so callers test for null
		// instead of calling IsInitialized.
		return (pr == null)? null: new ParticipantResultWrapper(pr);
	}
	
	/**
	 * Returns the raw status int without any mapping, so callers compare it against the STATUS_
	 * constants above.
	 */
	public int getStatus() {
		return _Participant.getStatus();
	}
	
	public boolean IsConnectedToRoom() {
		return _Participant.isConnectedToRoom();
	}
}
