/*
 * Static helpers the wrappers share: text from strings and URIs with null mapped to empty, Google
 * objects wrapped or left null, conversions between B4A List and Java lists, and image loading
 * through the Google ImageManager. Each list helper builds a new list and never changes its input.
 * LoadImage names its event with GooglePlayConnection's static prefix, so that class must be
 * initialized first.
 */
package flm.b4a.googleplay;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.ArrayList;

/**
 * Helpers shared by the wrappers: null-safe strings, wrappers or null, list conversions between
 * B4A and Java, and image loading.
 */
@BA.Hide
public class Utils
{
	public static String StringOrEmpty(final String s)
	{
		return (s == null) ? "" : s;
	}

	public static String UriStringOrEmpty(final Uri uri)
	{
		return (uri == null) ? "" : uri.toString();
	}

	/**
	 * Loads the image into the ImageView; with none, raises <prefix>_onimageloaded (Uri As String,
	 * Image As Drawable) once the image is loaded. Does nothing without a Uri.
	 */
	public static void LoadImage(final BA ba, final Uri uri, final ImageViewWrapper ImageView)
	{
		// With no Uri there is no load and no onimageloaded event; a caller waiting for the event
		// gets none.
		if (uri == null)
			return;
		// A new ImageManager per call, created on the BA's context.
		final ImageManager im = ImageManager.create(ba.context);
		if (ImageView != null)
			im.loadImage(ImageView.getObject(), uri);
		else
			im.loadImage(new ImageManager.OnImageLoadedListener() {
				public void onImageLoaded(final Uri loadedUri, final Drawable drawable, final boolean isRequestedDrawable)
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("Utils.onImageLoaded: uri=" + loadedUri);
					// The sender is the listener object, and the Uri passed is the loaded one, as
					// a string.
					ba.raiseEvent(this, GooglePlayConnection._evtPrefix + "_onimageloaded", loadedUri.toString(), drawable);
				}
			}, uri);
	}

	public static PlayerWrapper PlayerWrapperOrNull(final Player p)
	{
		return (p == null) ? null : new PlayerWrapper(p);
	}

	public static GameWrapper GameWrapperOrNull(final Game g)
	{
		return (g == null) ? null : new GameWrapper(g);
	}

	public static PlayerLevelWrapper PlayerLevelWrapperOrNull(final PlayerLevel pl)
	{
		return (pl == null) ? null : new PlayerLevelWrapper(pl);
	}

	public static InvitationWrapper InvitationWrapperOrNull(final Invitation inv)
	{
		return (inv == null) ? null : new InvitationWrapper(inv);
	}

	public static TurnBasedMatchWrapper MatchWrapperOrNull(final TurnBasedMatch match)
	{
		return (match == null) ? null : new TurnBasedMatchWrapper(match);
	}

	public static List FromListToB4AList_Player(final java.util.List<Player> players)
	{
		final List l = new List();
		l.Initialize();
		// A null list gives an empty, initialized B4A List.
		if (players != null)
			for (Player p : players)
				l.Add(new PlayerWrapper(p));
		return l;
	}

	public static ArrayList<String> FromB4AListToArrayList_String(final List l)
	{
		final ArrayList<String> al = new ArrayList<String>();
		// Each item is cast to String; l must not be null, so RoomConfigWrapper checks for null
		// before calling.
		for (int i = 0; i < l.getSize(); i++)
			al.add((String) l.Get(i));
		return al;
	}

	public static List FromArrayListToB4AList_String(final ArrayList<String> al)
	{
		final List l = new List();
		l.Initialize();
		// al must not be null, as it is iterated directly.
		for (String s : al)
			l.Add(s);
		return l;
	}

	public static ArrayList<ParticipantResult> FromB4AListToArrayList_ParticipantResult(final List l)
	{
		final ArrayList<ParticipantResult> al = new ArrayList<ParticipantResult>();
		for (int i = 0; i < l.getSize(); i++)
			al.add(((ParticipantResultWrapper) l.Get(i))._pResult);
		return al;
	}
}
