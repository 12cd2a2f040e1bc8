/*
 * Wraps a Google Play Games Player for B4A code, exposing its name, id, title, level info,
 * timestamps and its banner, hi-res and icon images. Accessors forward to the wrapped Player. A
 * wrapper made with the no-argument constructor holds null, so every accessor except IsInitialized
 * throws until it wraps a real Player. Image getters go through GetImage, which logs under
 * GooglePlayConnection.DEBUG, passes the URI to Utils.LoadImage and returns Utils.UriStringOrEmpty
 * of it.
 */
package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;

// Class for accessing the Player class from Google Play Services.

@BA.ShortName("GPlayPlayer")
public class PlayerWrapper {
	// Constants
	public static final long CURRENT_XP_UNKNOWN = -1;
	public static final long TIMESTAMP_UNKNOWN = -1;

	
	protected Player _Player = null;

	// Reserved for internal use: DON'T call the constructor
	public PlayerWrapper() {
		_Player = null;	
	}
	public PlayerWrapper(Player Pl) {
		_Player = Pl;
	}

	public boolean IsInitialized() {
		return (_Player != null);
	}
	
	private static String GetImage(BA ba,Uri imageUri,ImageViewWrapper ImageView,String DbgText) {
		if (GooglePlayConnection.DEBUG) BA.Log("Player."+DbgText+": uri="+imageUri);
		
		Utils.LoadImage(ba, imageUri, ImageView); 
		return Utils.UriStringOrEmpty(imageUri);
	}
	
	public String GetBannerImage(BA ba,ImageViewWrapper ImageView,boolean Landscape) {
		// Landscape selects the landscape banner URI, otherwise the portrait one; for example,
		// Landscape=False loads getBannerImagePortraitUri.
		return GetImage(ba, Landscape? _Player.getBannerImageLandscapeUri(): _Player.getBannerImagePortraitUri(), ImageView, "GetBannerImage");
	}
	
	public String GetBannerImage2(BA ba,boolean Landscape) {
		return GetImage(ba, Landscape? _Player.getBannerImageLandscapeUri(): _Player.getBannerImagePortraitUri(), null, "GetBannerImage2");
	}
	
	public String getDisplayName() {
		return Utils.StringOrEmpty(_Player.getDisplayName());
	}
	
	public String GetHiResImage(BA ba,ImageViewWrapper ImageView) {
		return GetImage(ba, _Player.getHiResImageUri(), ImageView, "GetHiResImage");
	}
	
	public String GetHiResImage2(BA ba) {
		return GetImage(ba, _Player.getHiResImageUri(), null, "GetHiResImage2");
	}
	
	public String GetIconImage(BA ba,ImageViewWrapper ImageView) {
		return GetImage(ba, _Player.getIconImageUri(), ImageView, "GetIconImage");
	}
	
	public String GetIconImage2(BA ba) {
		return GetImage(ba, _Player.getIconImageUri(), null, "GetIconImage2");
	}
	
	/**
	 * Returns the library value unchanged; this class never substitutes TIMESTAMP_UNKNOWN itself.
	 */
	public long getLastPlayedWithTimestamp() {
		return _Player.getLastPlayedWithTimestamp();
	}
	
	public PlayerLevelInfoWrapper getLevelInfo() {
		PlayerLevelInfo PLI = _Player.getLevelInfo();
		// A Player without level info gives null rather than a PlayerLevelInfoWrapper around null.
		return (PLI == null)? null: new PlayerLevelInfoWrapper(PLI);
	}
	
	public String getPlayerId() {
		return Utils.StringOrEmpty(_Player.getPlayerId());
	}
	
	public long getRetrievedTimestamp() {
		return _Player.getRetrievedTimestamp();
	}
	
	public String getTitle() {
		return Utils.StringOrEmpty(_Player.getTitle());
	}
	
	public boolean HasHiResImage() {
		return _Player.hasHiResImage();
	}
	
	public boolean HasIconImage() {
		return _Player.hasIconImage();
	}
}
