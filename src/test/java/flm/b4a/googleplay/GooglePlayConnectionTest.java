/*
 * Checks GooglePlayConnection, and Utils' image loading through GameWrapper, with this test as the
 * module for the gpc events. Each handler appends to events, so a test asserts exactly which
 * events were raised and in what order: connected on success, the error code on failure, and the
 * Uri and Drawable of a loaded image.
 */
package flm.b4a.googleplay;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayConnectionTest extends LibraryTest {
	final List<Object> events = new ArrayList<Object>();

	public void _gpc_onconnected() { events.add("connected"); }
	public void _gpc_onconnectionfailed(int ErrorCode) { events.add(ErrorCode); }
	public void _gpc_onimageloaded(String Uri, Drawable Image) { events.add(Uri); events.add(Image); }

	@Test
	public void connectsWithASignedInPlayer() {
		connect(false);
		// The event was raised before Connect returned.
		assertEquals(List.of("connected"), events);
		assertTrue(gpc.IsConnected());
		gpc.Disconnect();
		assertFalse(gpc.IsConnected());
	}

	@Test
	public void failsWithSignInRequiredWhenSignedOut() {
		Games.Players.signOut();
		connect(false);
		// 4 is ConnectionResult.SIGN_IN_REQUIRED; the client stays unconnected.
		assertEquals(List.of(4), events);
		assertFalse(gpc.IsConnected());
	}

	/**
	 * Passes only if NearbyConnections.Initialize throws when the connection was built without
	 * Nearby.
	 */
	@Test(expected = RuntimeException.class)
	public void nearbyNeedsAConnectionThatAllowsIt() {
		connect(false);
		new NearbyConnections().Initialize(ba, "NC");
	}

	@Test
	public void loadsAGameImageIntoAnImageViewOrRaisesItsEvent() throws Exception {
		connect(false);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 7 by 5 PNG, so the width and height checked below show which bitmap was loaded.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Game g = new Game();
		g.iconImageUri = Uri.fromFile(f);
		GameWrapper game = new GameWrapper(g);

		ImageViewWrapper iv = new ImageViewWrapper();
		iv.setObject(new ImageView(RuntimeEnvironment.getApplication()));
		// With a view, GetIconImage returns the Uri string and loads the image into the view.
		assertEquals(g.iconImageUri.toString(), game.GetIconImage(ba, iv));
		assertEquals(7, ((BitmapDrawable) iv.getObject().getDrawable()).getBitmap().getWidth());

		events.clear();
		// Without a view the image arrives through gpc_onimageloaded, adding the Uri string and
		// the Drawable.
		game.GetIconImage2(ba);
		assertEquals(g.iconImageUri.toString(), events.get(0));
		assertEquals(5, ((BitmapDrawable) events.get(1)).getBitmap().getHeight());
		// The game has no hi-res Uri, so the result is empty and no event is added, leaving two.
		assertEquals("", game.GetHiResImage2(ba));
		assertEquals(2, events.size());
	}
}
