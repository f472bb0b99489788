/*
 * Checks every public int in each nested resource-type class of this skin's R and of the skinlib
 * R. Each must resolve back through Resources to the same type and entry name, and to the
 * bestskinblue package, including the library's ids.
 */
package com.lanvobex.poweramp.skins.bestskinblue;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResourceIdsTest {
	@Test
	public void everyFieldOfBothRClassesNamesItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> r : new Class<?>[] {R.class, com.lanvobex.poweramp.skinlib.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					int id = field.getInt(null);
					String where = type.getName() + "." + field.getName();
					assertEquals(where, "com.lanvobex.poweramp.skins.bestskinblue", res.getResourcePackageName(id));
					assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
					assertEquals(where, field.getName(), res.getResourceEntryName(id));
					checked++;
				}
			}
		}
		// The total must equal 1116 (2 × 558), so adding or removing a resource in either R class
		// fails here until this number is updated.
		assertEquals(2 * 558, checked);
	}
}
