/*
 * Reads the installed skin package as a host would: it requires the com.maxmpz.PowerampSkins
 * meta-data flag and loads the skins, names, authors and icons arrays through
 * getResourcesForApplication. For each listed style, it applies the style to a fresh theme and
 * inflates every layout in R.layout under it. The arrays are read by the same index, so they must
 * stay parallel: entry i of names, authors and icons belongs to skin i.
 */
package com.lanvobex.poweramp.skins.bestskinblue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SkinPackageTest {
	@Test
	public void skinsAreListedAppliedAndInflateEveryLayout() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ApplicationInfo info = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		assertTrue(info.metaData.getBoolean("com.maxmpz.PowerampSkins"));

		Resources res = context.getPackageManager().getResourcesForApplication(info);
		TypedArray skins = res.obtainTypedArray(R.array.poweramp_skins);
		String[] names = res.getStringArray(R.array.poweramp_skin_names);
		String[] authors = res.getStringArray(R.array.poweramp_skin_authors);
		TypedArray icons = res.obtainTypedArray(R.array.poweramp_skin_icons);
		assertEquals(R.style.Skin, skins.getResourceId(0, 0));
		assertEquals(R.style.Skin2, skins.getResourceId(1, 0));
		// Expects exactly two skins, Skin then Skin2 in that order, so a new style changes both
		// the array and these checks.
		assertEquals(2, skins.length());
		for (int i = 0; i < skins.length(); i++) {
			assertFalse(names[i].isEmpty());
			assertFalse(authors[i].isEmpty());
			assertEquals("drawable", res.getResourceTypeName(icons.getResourceId(i, 0)));
			assertNotNull(icons.getDrawable(i));

			int style = skins.getResourceId(i, 0);
			Resources.Theme theme = res.newTheme();
			theme.applyStyle(style, true);
			// Passing true makes resolveAttribute follow references, so this fails if the style
			// and its parents don't set textColorPrimary; the style's entry name labels the
			// failure.
			assertTrue(res.getResourceEntryName(style), theme.resolveAttribute(android.R.attr.textColorPrimary, new TypedValue(), true));
			LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, style));
			for (Field layout : R.layout.class.getFields()) {
				assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), null));
			}
		}
	}
}
