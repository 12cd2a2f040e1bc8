/*
 * Reports Android connectivity state, using a ConnectivityManager that Initialize fetches into a
 * static field shared by every instance. The getters either scan the array of all network infos or
 * read the active one, and return a type number or NETWORK_NONE when nothing matches. A single
 * static broadcast receiver can be registered to raise a connectivity-change event. Both it and
 * every getter read the static manager, so Initialize must run before any of them.
 */
package flm.b4a.googleplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

@BA.ShortName("GPlayNetworkInfo")
public class Network_Info
{
	/**
	 * These values match Android's ConnectivityManager TYPE_ constants, so getType results compare
	 * directly against them.
	 */
	public static final int NETWORK_BLUETOOTH = 7;

	public static final int NETWORK_ETHERNET = 9;

	public static final int NETWORK_MOBILE = 0;

	public static final int NETWORK_NONE = -1;

	public static final int NETWORK_VPN = 17;

	public static final int NETWORK_WIFI = 1;

	public static final int NETWORK_WIMAX = 6;

	private static ConnectivityManager _CM = null;

	/**
	 * At most one receiver is held at a time; registering again replaces it.
	 */
	private static ConnectivityChangeReceiver _CNR = null;


	public void Initialize()
	{
		_CM = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean IsInitialized()
	{
		return _CM != null;
	}
	
	/**
	 * Builds a map from network type to connected flag, covering only networks that report
	 * available. When two entries share a type, the later one overwrites the earlier. For example,
	 * available and connected Wi-Fi yields 1 mapped to true.
	 */
	public anywheresoftware.b4a.objects.collections.Map getAllNetworkInfo()
	{
		final NetworkInfo[] Info = _CM.getAllNetworkInfo();
		final anywheresoftware.b4a.objects.collections.Map mapNetworks = new anywheresoftware.b4a.objects.collections.Map();
		mapNetworks.Initialize();
		for (NetworkInfo ni : Info)
		{
			if (ni.isAvailable())
				mapNetworks.Put(ni.getType(), ni.isConnected());
		}

		return mapNetworks;
	}
	
	/**
	 * Returns the type of the first entry in array order that is connected or connecting, or -1 if
	 * none is.
	 */
	public int getConnectingNetwork()
	{
		final NetworkInfo[] Info = _CM.getAllNetworkInfo();
		for (NetworkInfo ni : Info)
			if (ni.isConnectedOrConnecting())
				return ni.getType();

		return NETWORK_NONE;
	}
	
	/**
	 * This is stricter than getConnectingNetwork: a network still connecting is skipped.
	 */
	public int getConnectedNetwork()
	{
		final NetworkInfo[] Info = _CM.getAllNetworkInfo();	
		for (NetworkInfo ni : Info)
			if (ni.isConnected())
				return ni.getType();

		return NETWORK_NONE;
	}
	
	public int getActiveNetwork()
	{
		final NetworkInfo ni = _CM.getActiveNetworkInfo();	
		return (ni == null) ? NETWORK_NONE : ni.getType();
	}
	
	public boolean IsConnected()
	{
		final NetworkInfo ni = _CM.getActiveNetworkInfo();	
		return (ni == null) ? false : ni.isConnected();
	}
	
	public boolean IsFailover()
	{
		final NetworkInfo ni = _CM.getActiveNetworkInfo();	
		return (ni == null) ? false : ni.isFailover();
	}
	
	/**
	 * If the manager has no info for the type, the result is null and this returns false.
	 */
	public boolean IsRoaming(final int NetworkType)
	{
		final NetworkInfo ni = _CM.getNetworkInfo(NetworkType);	
		return (ni == null) ? false : ni.isRoaming();
	}
	
	public static void RegisterConnectivityChangeListener(final BA ba)
	{
		// Only one receiver is tracked: a registration replaces the one registered before.
		UnregisterConnectivityChangeListener(ba);
		_CNR = new ConnectivityChangeReceiver(ba);
		ba.context.registerReceiver(_CNR,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));		
	}
	
	/**
	 * The receiver is unregistered through the BA it was created with; the ba argument is not
	 * used.
	 */
	public static void UnregisterConnectivityChangeListener(final BA ba)
	{
		if (_CNR != null)
		{
			_CNR._ba.context.unregisterReceiver(_CNR);
			_CNR = null;
		}
	}
	
	private static class ConnectivityChangeReceiver extends BroadcastReceiver
	{
		private BA _ba ;
		private String _evtName ;
		public ConnectivityChangeReceiver(final BA ba)
		{
			_ba = ba;
			// The prefix is read once at construction, so a later change to
			// GooglePlayConnection._evtPrefix does not affect this receiver.
			_evtName = GooglePlayConnection._evtPrefix + "_onconnectivitychange";
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
        {
			NetworkInfo ni = _CM.getActiveNetworkInfo();
			int Type;
			// With no active network the type is reported as NETWORK_NONE while the connecting flag
			// comes from the broadcast's own info.
			if (ni == null)
			{
				// No active network: fall back to the info carried by the broadcast
				ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				Type = NETWORK_NONE;
			}
			else
				Type = ni.getType();
			if (GooglePlayConnection.DEBUG)
				BA.Log("NetworkInfo.onConnectivityChange: " + ni.toString());
			// The event gets two arguments: the network type and whether the chosen info is
			// connected or connecting.
			_ba.raiseEvent2(this,true,_evtName, false,Type, ni.isConnectedOrConnecting());
        }         
	}
	
}
