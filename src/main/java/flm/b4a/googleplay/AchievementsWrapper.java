/*
 * Exposes Play Games achievement operations to B4A as GPlayAchievements, delegating each call to
 * Games.Achievements with the client from GooglePlayConnection.getAPIclient(). Initialize must run
 * first; until then every method dereferences a null _Ach and throws. Most operations come in two
 * forms. The plain form submits the change and returns nothing. The Immediate form returns the
 * PendingResult, wrapped in a PendingResultWrapper together with its result class, so the caller
 * can wait on the outcome. Load follows the same wrapped path with a load result.
 */
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

@BA.ShortName("GPlayAchievements")
public class AchievementsWrapper {
    
    protected Achievements _Ach = null;
    
    //ResultMap fields and values
    public static final String RESULTMAP_STATUS_CODE = "StatusCode";
    public static final String RESULTMAP_ACHIEVEMENTS = "Achievements";
    public static final String RESULTMAP_ACHIEVEMENT_ID = "AchievementID";
    //ResultMap status values
    public static final int STATUS_OK = 0;
    public static final int STATUS_ACHIEVEMENT_UNLOCK_FAILURE = 3000;
    public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
    public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
    public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;
    
    
    public AchievementsWrapper() {
    }
    
    public void Initialize() {
        // Binds only the static Games.Achievements interface; the API client is not stored here
        // but fetched again on every call, so it reflects whatever GooglePlayConnection holds at
        // that moment.
        _Ach = Games.Achievements;
    }

    public boolean IsInitialized() {
        return _Ach != null;
    }

    // ----------  Methods ---------- //

    public Intent GetAchievementsIntent() {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.GetAchievementsIntent");
        // Only builds the intent for the achievements screen; starting it is left to the caller.
        return _Ach.getAchievementsIntent(GooglePlayConnection.getAPIclient());
    }
    
    public void Increment(String Id, int NumSteps) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.Increment: "+ Id + " numsteps="+ NumSteps);
        // The SDK call returns nothing, so this method cannot report whether the increment reached
        // the service or the Id was valid.
        _Ach.increment(GooglePlayConnection.getAPIclient(), Id, NumSteps);
    }
    
    public PendingResultWrapper IncrementImmediate(String Id, int NumSteps) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.IncrementImmediate: "+ Id + " numsteps="+ NumSteps);
        PendingResult<Achievements.UpdateAchievementResult> PR = _Ach.incrementImmediate(GooglePlayConnection.getAPIclient(), Id, NumSteps);
        // The result class travels next to the PendingResult; Load passes LoadAchievementsResult
        // instead, which is the only difference between the wrapper kinds built here.
        return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
    }
    
    public PendingResultWrapper Load(boolean ForceReload) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.Load: "+ ForceReload);
        // ForceReload is passed through unchanged; true asks the service to bypass locally cached
        // achievement data.
        PendingResult<Achievements.LoadAchievementsResult> PR = _Ach.load(GooglePlayConnection.getAPIclient(), ForceReload);
        return new PendingResultWrapper(PR, Achievements.LoadAchievementsResult.class);
    }
    
    public void Reveal(String Id) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.Reveal: "+ Id);
        _Ach.reveal(GooglePlayConnection.getAPIclient(), Id);
    }
    
    public PendingResultWrapper RevealImmediate(String Id) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.RevealImmediate: "+ Id);
        PendingResult<Achievements.UpdateAchievementResult> PR = _Ach.revealImmediate(GooglePlayConnection.getAPIclient(), Id);
        return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
    }
    
    public void SetSteps(String Id, int NumSteps) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.SetSteps: "+ Id + " numsteps="+ NumSteps);
        // Unlike Increment, NumSteps here is a target step count rather than an amount to add.
        _Ach.setSteps(GooglePlayConnection.getAPIclient(), Id, NumSteps);
    }
    
    public PendingResultWrapper SetStepsImmediate(String Id, int NumSteps) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.SetStepsImmediate: "+ Id + " numsteps="+ NumSteps);
        PendingResult<Achievements.UpdateAchievementResult> PR = _Ach.setStepsImmediate(GooglePlayConnection.getAPIclient(), Id, NumSteps);
        return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
    }
    
    public void Unlock(String Id) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.Unlock: "+ Id);
        // Like the other plain calls, gives no result; use UnlockImmediate when the outcome
        // matters.
        _Ach.unlock(GooglePlayConnection.getAPIclient(), Id);
    }
    
    public PendingResultWrapper UnlockImmediate(String Id) {
        if(GooglePlayConnection.DEBUG) BA.Log("Achievements.UnlockImmediate: "+ Id);
        PendingResult<Achievements.UpdateAchievementResult> PR = _Ach.unlockImmediate(GooglePlayConnection.getAPIclient(), Id);
        return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
    }

}
