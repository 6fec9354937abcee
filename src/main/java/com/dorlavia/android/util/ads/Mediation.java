/*
 * Reports ad mediation outcomes to the analytics tracker and, when debugging is on, to logcat.
 * trackEvent builds an event name from format and action and a label from the source plus optional
 * details; detectSource derives that source from an adapter's class name.
 */
package com.dorlavia.android.util.ads;

import android.util.Log;

import java.util.Locale;

import unnamed.Analytics;
import unnamed.DebugUtil;

public final class Mediation {

	public static final void logTransition(String requestFeature, String receivedFeature) {
		if (DebugUtil.isEnabled()) {
			Log.i("Ads", requestFeature + " -> " + receivedFeature);
		}
	}

	public static final void trackEvent(FORMAT format, ACTION action, SOURCE source, String infos) {
		StringBuilder event = new StringBuilder();
		// Locale.ROOT keeps lowercasing independent of the device language; e.g. NATIVE, CLICK,
		// ADMOB with infos "slot1" records event "native_click" and label "admob (slot1)".
		event.append(format.toString().toLowerCase(Locale.ROOT)).append('_').append(action.toString().toLowerCase(Locale.ROOT));
		
		StringBuilder label = new StringBuilder();
		label.append(source.toString().toLowerCase(Locale.ROOT));
		// Null infos leaves the label as the bare source name, without parentheses.
		if ( infos != null ) {
			label.append(" (").append(infos).append(")");
		}
		
		Analytics.tracker.record(event.toString(), label.toString());
		if ( DebugUtil.isEnabled() ) {
			Log.i("Ads", event.toString()+" -> "+label.toString());
		}
	}

	public static SOURCE detectSource(final CharSequence displayedPKAdapter) {
		SOURCE source = SOURCE.UNKNOWN;
		// Matching is by suffix of the string form, so "x.y.FacebookAdapter" gives FACEBOOK; null
		// or an unrecognized name stays UNKNOWN.
		if (displayedPKAdapter != null) {
			final String displayedPKAdapterStr = String.valueOf(displayedPKAdapter);
			if (displayedPKAdapterStr.endsWith("AdMobAdapter")) {
				source = SOURCE.ADMOB;
			} else if (displayedPKAdapterStr.endsWith("FacebookAdapter")) {
				source = SOURCE.FACEBOOK;
			} else if (displayedPKAdapterStr.endsWith("MoPubAdapter")) {
				source = SOURCE.MOPUB;
			} else if (displayedPKAdapterStr.endsWith("InfosAppsAdapter")) {
				source = SOURCE.INFOSAPPS;
			}
		}
		return source;
	}
	
	public enum ACTION {
		SHOW, CLICK, FAIL
	}

	public enum FORMAT {
		BANNER, INTERSTITIAL, NATIVE
	}

	public enum SOURCE {
		ADMOB, FACEBOOK, MOPUB, INFOSAPPS, UNKNOWN
	}

}
