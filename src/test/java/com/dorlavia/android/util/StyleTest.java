/*
 * Tests Style against Robolectric views at xhdpi. parseColor reads colours from the style
 * properties and falls back to opaque black when the file is malformed. applyPreferenceStyle finds
 * the title, summary and icon children by platform id and sets their size, colour, typeface and
 * icon dimensions. applyTextStyle logs instead of styling a view that isn't a TextView.
 * createButtonBackground gives a drawable with three states.
 */
package com.dorlavia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.PropertyReader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class StyleTest {

	@After
	public void reloadStyle() {
		// Without this reset, the malformed reader set in one test would stay in the static field
		// for the tests after it.
		Style.properties = null;
	}

	/**
	 * Gives the view a platform id and puts it in the layout, returning it for the checks.
	 */
	private static TextView add(final LinearLayout layout, final TextView view, final int id) {
		view.setId(id);
		layout.addView(view);
		return view;
	}

	@Test
	public void parsesArgbColoursAndFallsBackToOpaqueBlack() {
		// With the default style, the title colour reads as opaque grey 33, 33, 33. From the
		// malformed file, the same key gives opaque black.
		assertEquals(Color.argb(255, 33, 33, 33), Style.parseColor("style.preference.title.color"));
		Style.properties = new PropertyReader();
		Style.properties.load("/malformed-style.properties");
		assertEquals(Color.BLACK, Style.parseColor("style.preference.title.color"));
	}

	@Test
	public void stylesPreferenceViews() {
		final Activity activity = Robolectric.setupActivity(Activity.class);
		final LinearLayout layout = new LinearLayout(activity);
		final TextView title = add(layout, new TextView(activity), android.R.id.title);
		final TextView summary = add(layout, new TextView(activity), android.R.id.summary);
		final ImageView icon = new ImageView(activity);
		icon.setId(android.R.id.icon);
		layout.addView(icon);

		Style.applyPreferenceStyle(layout);
		// dp at xhdpi's density of 2
		assertEquals(36f, title.getTextSize(), 0f);
		assertEquals(28f, summary.getTextSize(), 0f);
		assertEquals(Color.argb(255, 97, 97, 97), summary.getCurrentTextColor());
		// The title uses the typeface held by the typeface helper, not the platform default.
		assertSame(Style.TYPE_TYPEFACE.getTypeface(Style.TYPE_TYPEFACE.TEXTVIEW), title.getTypeface());
		assertNotSame(Typeface.DEFAULT, title.getTypeface());
		// 72 pixels at density 2 is 36 dp, in both directions.
		assertEquals(72, icon.getLayoutParams().width);
		assertEquals(72, icon.getLayoutParams().height);

		// A plain View can't be cast to TextView. The call logs rather than throws, and the last
		// entry under the style's tag says why.
		Style.applyTextStyle(new View(activity), "style.preference.title.size", "style.preference.title.color");
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Style.TAG);
		assertEquals(true, logs.get(logs.size() - 1).msg.startsWith("Can't be cast to TextView"));
	}

	@Test
	public void createsAButtonBackgroundWithItsStates() {
		final Activity activity = Robolectric.setupActivity(Activity.class);
		// The button background has three drawable states for the given colour.
		assertEquals(3, Style.createButtonBackground(activity, Color.RED).getStateCount());
	}
}
