package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

// The players that a new turn-based match invites, and the seats left to auto-match.
@BA.ShortName("GPlayTurnBasedMatchConfig")
public class TurnBasedMatchConfigWrapper {
	protected TurnBasedMatchConfig _TBMC = null;

	public TurnBasedMatchConfigWrapper() {}

	// Auto-match criteria are set only when MaxAutoMatchPlayers > 0.
	public void Initialize(List PlayerIdsToInvite, int MinAutoMatchPlayers, int MaxAutoMatchPlayers) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMatchConfig.Initialize: min="+MinAutoMatchPlayers+" max="+MaxAutoMatchPlayers);
		// PlayerIdsToInvite must be an initialized List, since it is not checked for null as in
		// RoomConfig.Initialize. An empty list invites no one.
		TurnBasedMatchConfig.Builder builder = TurnBasedMatchConfig.builder()
			.addInvitedPlayers(Utils.FromB4AListToArrayList_String(PlayerIdsToInvite));
		if (MaxAutoMatchPlayers > 0)
			builder.setAutoMatchCriteria(TurnBasedMatchConfig.createAutoMatchCriteria(MinAutoMatchPlayers, MaxAutoMatchPlayers, 0));
		_TBMC = builder.build();
	}
	public boolean IsInitialized() {
		return (_TBMC != null);
	}
}
