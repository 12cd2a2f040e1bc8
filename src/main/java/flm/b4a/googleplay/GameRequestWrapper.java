/*
 * Wraps one Play Games GameRequest for B4A under the name GPlayGameRequest. The request type
 * constants include gift and wish. Accessors read the wrapped request directly. The sender and
 * game come back wrapped through Utils helpers, and the recipients are converted into a B4A List.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.request.GameRequest;

@BA.ShortName("GPlayGameRequest")
public class GameRequestWrapper {
    
    /**
     * Set only by the one-argument constructor; getters do not check it, so they throw on an empty
     * wrapper.
     */
    protected GameRequest _GR = null;
    
    //////// Constants ////////
    
    //Request statuses
    public static final int STATUS_PENDING = GameRequest.STATUS_PENDING;
    public static final int STATUS_ACCEPTED = GameRequest.STATUS_ACCEPTED;
    
    //Recipient statuses
    public static final int RECIPIENT_STATUS_PENDING = GameRequest.RECIPIENT_STATUS_PENDING;
    public static final int RECIPIENT_STATUS_ACCEPTED = GameRequest.RECIPIENT_STATUS_ACCEPTED;
    
    //Request type
    public static final int TYPE_ALL = GameRequest.TYPE_ALL;
    public static final int TYPE_GIFT = GameRequest.TYPE_GIFT;
    public static final int TYPE_WISH = GameRequest.TYPE_WISH;
    
    
    public GameRequestWrapper() {
    }
    
    public GameRequestWrapper(GameRequest GR) {
        _GR = GR;
    }
    
    public boolean IsInitialized() {
        return _GR != null;
    }
    
    // ----------  Methods ---------- //
    
    public long getCreationTimestamp() {
        return _GR.getCreationTimestamp();
    }
    
    public byte[] getData() {
        return _GR.getData();
    }

    public long getExpirationTimestamp() {
        return _GR.getExpirationTimestamp();
    }
    
    public GameWrapper getGame() {
        return Utils.GameWrapperOrNull(_GR.getGame());
    }
    
    public int GetRecipientStatus(String PlayerId) {
        // The result matches the RECIPIENT_STATUS constants, not STATUS_PENDING/STATUS_ACCEPTED,
        // which describe the request as a whole through getStatus().
        return _GR.getRecipientStatus(PlayerId);
    }
    
    public List getRecipients() {
        return Utils.FromListToB4AList_Player(_GR.getRecipients());
    }
    
    public String getRequestId() {
        return Utils.StringOrEmpty(_GR.getRequestId());
    }

    public PlayerWrapper getSender() {
        return Utils.PlayerWrapperOrNull(_GR.getSender());
    }
        
    public int getStatus() {
        return _GR.getStatus();
    }

    public int getType() {
        return _GR.getType();
    }
    
    public boolean IsConsumed(String PlayerId) {
        // Asked per player, because a request with several recipients can be consumed by some of
        // them and not others.
        return _GR.isConsumed(PlayerId);
    }

}
