/*
 * Shows the activity_info layout; its button handler starts Poweramp's SettingsActivity with the
 * extra open=theme and four task flags, then finishes this activity.
 */
package com.lanvobex.poweramp.skinlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The skin app's start: says that the skins are installed and opens Poweramp's theme settings. */
public class InfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}

	public void onButton1Click(View view) {
		Intent intent = new Intent(Intent.ACTION_MAIN)
				.setClassName("com.maxmpz.audioplayer", "com.maxmpz.audioplayer.SettingsActivity")
				.putExtra("open", "theme")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		// Closes the info screen once the intent is sent; the test checks isFinishing() for this.
		finish();
	}
}
