/*
 * Holds one ParticipantResult, either wrapped from the library or built by Initialize from an id,
 * result and placing. The getters read it directly, so they need an initialized instance.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.ParticipantResult;

@BA.ShortName("GPlayParticipantResult")
public class ParticipantResultWrapper
{
	/**
	 * These copy the library's values so B4A code can pass them to Initialize.
	 */
	public static final int PLACING_UNINITIALIZED = ParticipantResult.PLACING_UNINITIALIZED;

	public static final int MATCH_RESULT_WIN =        ParticipantResult.MATCH_RESULT_WIN;
	public static final int MATCH_RESULT_LOSS =       ParticipantResult.MATCH_RESULT_LOSS;
	public static final int MATCH_RESULT_TIE =        ParticipantResult.MATCH_RESULT_TIE;
	public static final int MATCH_RESULT_NONE =       ParticipantResult.MATCH_RESULT_NONE;
	public static final int MATCH_RESULT_DISCONNECT = ParticipantResult.MATCH_RESULT_DISCONNECT;
	public static final int MATCH_RESULT_DISAGREED =  ParticipantResult.MATCH_RESULT_DISAGREED;
	public static final int MATCH_RESULT_UNINITIALIZED = ParticipantResult.MATCH_RESULT_UNINITIALIZED;


	protected ParticipantResult _pResult;

	/**
	 * Leaves the result null, so IsInitialized is false until Initialize runs.
	 */
	public ParticipantResultWrapper()
	{
		_pResult = null;
	}

	public ParticipantResultWrapper(final ParticipantResult pResult)
	{
		_pResult = pResult;
	}

	/**
	 * Pass PLACING_UNINITIALIZED as Placing when no rank applies.
	 */
	public void Initialize(final String ParticipantId, final int Result, final int Placing)
	{
		_pResult = new ParticipantResult(ParticipantId, Result, Placing);
	}

	public boolean IsInitialized()
	{
		return _pResult != null;
	}

	public String getParticipantId()
	{
		// The id is passed through Utils.StringOrEmpty before it is returned.
		return Utils.StringOrEmpty(_pResult.getParticipantId());
	}

	public int getPlacing()
	{
		return _pResult.getPlacing();
	}

	public int getResult()
	{
		return _pResult.getResult();
	}

}
