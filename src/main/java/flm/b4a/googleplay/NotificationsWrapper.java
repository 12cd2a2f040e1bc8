/*
 * Clears Play Games notifications through Games.Notifications, which Initialize stores; each clear
 * call uses the shared Google Play client.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Notifications;

@BA.ShortName("GPlayNotifications")
public class NotificationsWrapper
{
	/**
	 * These are bit flags that can be combined with OR.
	 */
	public static final int NOTIFICATION_TYPE_INVITATION   =  1;
	public static final int NOTIFICATION_TYPE_MATCH_UPDATE =  2;
	public static final int NOTIFICATION_TYPE_REQUEST      =  4;
	public static final int NOTIFICATION_TYPE_QUEST        =  8;
	public static final int NOTIFICATION_TYPE_LEVEL_UP     = 16;

	/**
	 * 3 is invitation plus match update (1+2), and 31 is all five flags (1+2+4+8+16).
	 */
	public static final int NOTIFICATION_TYPES_MULTIPLAYER = 3;
	public static final int NOTIFICATION_TYPES_ALL         = 31;

	protected Notifications _Notif = null;

	public void Initialize()
	{
		_Notif = Games.Notifications;
	}

	public boolean IsInitialized()
	{
		return _Notif != null;
	}

	public void ClearAll()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("Notifications.ClearAll");
		
		_Notif.clearAll(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Takes an OR of type flags; for example, 5 clears invitations and requests.
	 */
	public void Clear(final int NotificationTypes)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("Notifications.Clear: " + NotificationTypes);

		_Notif.clear(GooglePlayConnection.getAPIclient(), NotificationTypes);
	}

}
