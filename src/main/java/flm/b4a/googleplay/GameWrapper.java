/*
 * Wraps a Play Games Game for B4A as GPlayGame, exposing its metadata, feature flags and images.
 * The one-argument constructor supplies the Game. The empty constructor leaves IsInitialized
 * false. Text getters pass through Utils.StringOrEmpty, while counts and flags are returned
 * unchanged. Each of the three images has a pair of methods: the first loads into a given
 * ImageView, the second passes null to Utils.LoadImage, and both return the URI as text from
 * Utils.UriStringOrEmpty.
 */
package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.Game;

@BA.ShortName("GPlayGame")
public class GameWrapper {
    
    /**
     * Null after the default constructor; every getter calls into it directly, so each throws
     * NullPointerException until a Game is supplied.
     */
    protected Game _Game = null;
    
    public GameWrapper() {
    }
    
    public GameWrapper(Game G) {
        _Game = G;
    }
    
    public boolean IsInitialized() {
        return _Game != null;
    }
       
    // ----------  Methods ---------- //
    
    public boolean AreSnapshotsEnabled() {
        return _Game.areSnapshotsEnabled();
    }

    public int getAchievementTotalCount() {
        return _Game.getAchievementTotalCount();
    }

    public String getApplicationId() {
        return Utils.StringOrEmpty(_Game.getApplicationId());
    }

    public String getDescription() {
        return Utils.StringOrEmpty(_Game.getDescription());
    }

    public String getDeveloperName() {
        return Utils.StringOrEmpty(_Game.getDeveloperName());
    }

    public String getDisplayName() {
        return Utils.StringOrEmpty(_Game.getDisplayName());
    }

    /* returns image uri - when an ImageView is specified, also loads and displays the image */
    public String GetFeaturedImage(BA ba, ImageViewWrapper ImageView) {
        Uri Uri = _Game.getFeaturedImageUri();
        // Logging follows the shared GooglePlayConnection.DEBUG flag, so one switch silences every
        // image getter in these wrappers.
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetFeaturedImage: uri=" + Uri);
        Utils.LoadImage(ba, Uri, ImageView);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    public String GetFeaturedImage2(BA ba) {
        Uri Uri = _Game.getFeaturedImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetFeaturedImage2: uri=" + Uri);
        // Same lookup and same returned string as GetFeaturedImage; only the view handed to
        // Utils.LoadImage is null.
        Utils.LoadImage(ba, Uri, null);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    /* returns image uri - when an ImageView is specified, also loads and displays the image */
    public String GetHiResImage(BA ba, ImageViewWrapper ImageView) {
        Uri Uri = _Game.getHiResImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetHiResImage: uri=" + Uri);
        Utils.LoadImage(ba, Uri, ImageView);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    public String GetHiResImage2(BA ba) {
        Uri Uri = _Game.getHiResImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetHiResImage2: uri=" + Uri);
        // Passes null for the view, as every "2" image variant does.
        Utils.LoadImage(ba, Uri, null);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    /* returns image uri - when an ImageView is specified, also loads and displays the image */
    public String GetIconImage(BA ba, ImageViewWrapper ImageView) {
        Uri Uri = _Game.getIconImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetIconImage: uri=" + Uri);
        Utils.LoadImage(ba, Uri, ImageView);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    public String GetIconImage2(BA ba) {
        Uri Uri = _Game.getIconImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("Game.GetIconImage2: uri=" + Uri);
        Utils.LoadImage(ba, Uri, null);
        return Utils.UriStringOrEmpty(Uri);
    }
    
    public int getLeaderboardCount() {
        return _Game.getLeaderboardCount();
    }

    public String getPrimaryCategory() {
        return Utils.StringOrEmpty(_Game.getPrimaryCategory());
    }

    public String getSecondaryCategory() {
        return Utils.StringOrEmpty(_Game.getSecondaryCategory());
    }

    public String getThemeColor() {
        // Returned as text, not as a parsed color; turning it into a B4A color value is left to
        // the caller.
        return Utils.StringOrEmpty(_Game.getThemeColor());
    }

    /**
     * The wrapper holds no other state, so each flag is read from the wrapped Game on every call.
     */
    public boolean HasGamepadSupport() {
        return _Game.hasGamepadSupport();
    }

    public boolean IsRealTimeMultiplayerEnabled() {
        return _Game.isRealTimeMultiplayerEnabled();
    }

    public boolean IsTurnBasedMultiplayerEnabled() {
        return _Game.isTurnBasedMultiplayerEnabled();
    }


}
