/*
 * Wraps one Play Games Achievement so B4A code can read its fields under the short name
 * GPlayAchievement. The one-argument constructor supplies the Achievement. The no-argument
 * constructor leaves the wrapper empty, and IsInitialized tells the two apart. Every getter reads
 * straight from the wrapped object: text values pass through Utils.StringOrEmpty, the player
 * through Utils.PlayerWrapperOrNull, and the image methods hand the URI to Utils.LoadImage before
 * returning it as text.
 */
package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.achievement.Achievement;

@BA.ShortName("GPlayAchievement")
public class AchievementWrapper {
    
    /**
     * Null until the one-argument constructor sets it; no getter checks it, so calling one on an
     * empty wrapper throws NullPointerException.
     */
    protected Achievement _Achvmt = null;
    
    //Achievement types
    public static final int TYPE_STANDARD = Achievement.TYPE_STANDARD;
    /**
     * Copied from Achievement so B4A code can compare getType() results without referencing the
     * SDK class.
     */
    public static final int TYPE_INCREMENTAL = Achievement.TYPE_INCREMENTAL;
    
    //Achievement state
    public static final int STATE_UNLOCKED = Achievement.STATE_UNLOCKED;
    /**
     * These are the values getState() can be compared against in B4A code.
     */
    public static final int STATE_REVEALED = Achievement.STATE_REVEALED;
    public static final int STATE_HIDDEN = Achievement.STATE_HIDDEN;


    public AchievementWrapper() {
    }
    
    public AchievementWrapper(Achievement Achvmt) {
        _Achvmt = Achvmt;
    }
    
    public boolean IsInitialized() {
        return _Achvmt != null;
    }

    // ----------  Methods ---------- //

    public String getAchievementId() {
        return Utils.StringOrEmpty(_Achvmt.getAchievementId());
    }

    public int getCurrentSteps() {
        return _Achvmt.getCurrentSteps();
    }

    public String getDescription() {
        return Utils.StringOrEmpty(_Achvmt.getDescription());
    }

    public String getFormattedCurrentSteps() {
        return Utils.StringOrEmpty(_Achvmt.getFormattedCurrentSteps());
    }

    public String getFormattedTotalSteps() {
        return Utils.StringOrEmpty(_Achvmt.getFormattedTotalSteps());
    }

    public long getLastUpdatedTimestamp() {
        return _Achvmt.getLastUpdatedTimestamp();
    }

    public String getName() {
        return Utils.StringOrEmpty(_Achvmt.getName());
    }

    public PlayerWrapper getPlayer() {
        return Utils.PlayerWrapperOrNull(_Achvmt.getPlayer());
    }

    /* returns image uri - when an ImageView is specified, also loads and displays the image */
    public String GetRevealedImage(BA ba, ImageViewWrapper ImageView) {
        Uri Uri = _Achvmt.getRevealedImageUri();
        // The URI is logged only when the shared GooglePlayConnection.DEBUG flag is set;
        // Utils.LoadImage receives it with no null check here, and the returned string comes from
        // the same URI.
        if(GooglePlayConnection.DEBUG) BA.Log("GetRevealedImage: uri=" + Uri);
        Utils.LoadImage(ba, Uri, ImageView);
        return Utils.UriStringOrEmpty(Uri);
    }

    public String GetRevealedImage2(BA ba) {
        Uri Uri = _Achvmt.getRevealedImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("GetRevealedImage2: uri=" + Uri);
        // Differs from GetRevealedImage only in passing null as the view to Utils.LoadImage.
        Utils.LoadImage(ba, Uri, null);
        return Utils.UriStringOrEmpty(Uri);
    }

    public int getState() {
        return _Achvmt.getState();
    }

    public int getTotalSteps() {
        return _Achvmt.getTotalSteps();
    }

    public int getType() {
        return _Achvmt.getType();
    }

    /* returns image uri - when an ImageView is specified, also loads and displays the image */
    public String GetUnlockedImage(BA ba, ImageViewWrapper ImageView) {
        Uri Uri = _Achvmt.getUnlockedImageUri();
        if(GooglePlayConnection.DEBUG) BA.Log("GetUnlockedImage: uri=" + Uri);
        Utils.LoadImage(ba, Uri, ImageView);
        return Utils.UriStringOrEmpty(Uri);
    }

    public String GetUnlockedImage2(BA ba) {
        Uri Uri = _Achvmt.getUnlockedImageUri();
        // Same pattern as GetRevealedImage2: null view, same returned string as GetUnlockedImage.
        if(GooglePlayConnection.DEBUG) BA.Log("GetUnlockedImage2: uri=" + Uri);
        Utils.LoadImage(ba, Uri, null);
        return Utils.UriStringOrEmpty(Uri);
    }

    public long getXpValue() {
        return _Achvmt.getXpValue();
    }


}
