/*
 * Runs the path from the launcher to Poweramp under Robolectric on API 35. The package's launch
 * intent must resolve to InfoActivity, and its screen must show the installation message and the
 * start button. Clicking that button must start Poweramp's SettingsActivity with the theme extra
 * and exactly the four flags, and the info activity must finish.
 */
package com.lanvobex.poweramp.skinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InfoActivityTest {
	@Test
	public void launcherOpensInfoScreenWhoseButtonOpensPowerampThemeSettings() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(InfoActivity.class.getName(), launch.getComponent().getClassName());
		InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, launch).setup().get();

		// The layout root is the first child of android.R.id.content, and the test relies on its
		// children's order, with the message text first and the button second, so reordering or
		// wrapping them in the layout breaks these casts.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(context.getString(R.string.installation_ok), ((TextView) screen.getChildAt(0)).getText().toString());
		Button button = (Button) screen.getChildAt(1);
		assertEquals(context.getString(R.string.start_poweramp), button.getText().toString());

		button.performClick();
		Intent poweramp = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, poweramp.getAction());
		assertEquals("com.maxmpz.audioplayer", poweramp.getComponent().getPackageName());
		assertEquals("com.maxmpz.audioplayer.SettingsActivity", poweramp.getComponent().getClassName());
		assertEquals("theme", poweramp.getStringExtra("open"));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, poweramp.getFlags());
		assertTrue(activity.isFinishing());
	}
}
