// A plain stand-in for Poweramp, the host program that loads skin packages, which can't be had here.
// It runs under Robolectric and does Poweramp's part and no more: opens the skin from the launcher,
// lists the installed skins and applies one. Run: mvn -q test -Dtest=PowerampStandIn -Dskin=Skin2
package com.maxmpz.audioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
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
public class PowerampStandIn {
	static final String SKINS_META = "com.maxmpz.PowerampSkins";
	static final int SKINS = 0x80050000, NAMES = 0x80050001, AUTHORS = 0x80050002, ICONS = 0x80050003;

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		for (ApplicationInfo app : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
			if (app.metaData != null && app.metaData.containsKey(SKINS_META)) {
				openFromLauncher(pm, app.packageName);
				applySkin(context.createPackageContext(app.packageName, 0), listSkins(pm, app));
			}
		}
	}

	void openFromLauncher(PackageManager pm, String skinPackage) throws Exception {
		Intent launch = pm.getLaunchIntentForPackage(skinPackage);
		System.out.println("launcher starts " + launch.getComponent().flattenToShortString());
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		View screen = activity.findViewById(android.R.id.content);
		print(screen, "  ");
		clickButton(screen);
		Intent toPoweramp = shadowOf(activity).getNextStartedActivity();
		System.out.println("intent to Poweramp: " + toPoweramp + " open=" + toPoweramp.getStringExtra("open")
				+ (activity.isFinishing() ? "; the info screen finishes" : ""));
	}

	boolean clickButton(View view) {
		if (view instanceof Button) {
			System.out.println("click: " + ((TextView) view).getText());
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickButton(((ViewGroup) view).getChildAt(i))) return true;
			}
		}
		return false;
	}

	TypedArray listSkins(PackageManager pm, ApplicationInfo app) throws Exception {
		Resources res = pm.getResourcesForApplication(app);
		TypedArray skins = res.obtainTypedArray(SKINS);
		String[] names = res.getStringArray(NAMES);
		String[] authors = res.getStringArray(AUTHORS);
		TypedArray icons = res.obtainTypedArray(ICONS);
		System.out.println("theme settings: skins of " + app.packageName);
		for (int i = 0; i < skins.length(); i++) {
			System.out.println("  skin " + res.getResourceEntryName(skins.getResourceId(i, 0)) + ": \"" + names[i]
					+ "\" by " + authors[i] + ", icon " + res.getResourceName(icons.getResourceId(i, 0)));
		}
		return skins;
	}

	void applySkin(Context skinContext, TypedArray skins) {
		Resources res = skinContext.getResources();
		String wanted = System.getProperty("skin", res.getResourceEntryName(skins.getResourceId(0, 0)));
		for (int i = 0; i < skins.length(); i++) {
			int style = skins.getResourceId(i, 0);
			if (res.getResourceEntryName(style).equals(wanted)) {
				System.out.println("applying skin " + wanted);
				LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(skinContext, style));
				for (String screen : new String[] {"activity_player_ui", "activity_eq", "activity_lock_screen"}) {
					System.out.println(" screen " + screen + ":");
					print(inflater.inflate(res.getIdentifier(screen, "layout", skinContext.getPackageName()), null), "  ");
				}
				return;
			}
		}
		System.out.println("no skin is named " + wanted + "; nothing applied");
	}

	void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
