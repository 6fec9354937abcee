/*
 * Tests Mediation's event tracking and its adapter-class detection under Robolectric. Each event
 * reaches the analytics tracker, which logs it under the Analytics tag as event : label. Here the
 * event is format_action and the label is the source, followed by the extra text in brackets when
 * there is one. The source comes from the adapter class name's suffix.
 */
package com.dorlavia.android.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlavia.android.util.ads.Mediation.ACTION;
import com.dorlavia.android.util.ads.Mediation.FORMAT;
import com.dorlavia.android.util.ads.Mediation.SOURCE;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.DebugUtil;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

	@Test
	public void recordsEventsWhetherOrNotDebugIsEnabled() {
		// Even with debug off, both events reach the analytics log, and nothing is logged under
		// the Ads tag.
		DebugUtil.enabled = false;
		Mediation.trackEvent(FORMAT.BANNER, ACTION.CLICK, SOURCE.ADMOB, "x");
		Mediation.trackEvent(FORMAT.NATIVE, ACTION.FAIL, SOURCE.MOPUB, null);

		final List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Analytics");
		assertEquals("banner_click : admob (x)", events.get(0).msg);
		assertEquals("native_fail : mopub", events.get(1).msg);
		assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
	}

	@Test
	public void detectsTheSourceByTheAdapterSuffix() {
		assertEquals(SOURCE.ADMOB, Mediation.detectSource("com.ads.AdMobAdapter"));
		assertEquals(SOURCE.FACEBOOK, Mediation.detectSource("com.ads.FacebookAdapter"));
		assertEquals(SOURCE.MOPUB, Mediation.detectSource("com.ads.MoPubAdapter"));
		assertEquals(SOURCE.INFOSAPPS, Mediation.detectSource("com.ads.InfosAppsAdapter"));
		// Only an exact suffix counts, so a name that goes on past Adapter gives UNKNOWN, and so
		// does null.
		assertEquals(SOURCE.UNKNOWN, Mediation.detectSource("com.ads.AdMobAdapterFactory"));
		assertEquals(SOURCE.UNKNOWN, Mediation.detectSource(null));
	}
}
