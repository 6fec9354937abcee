/*
 * Centralizes the app's look by reading sizes and colors from a lazily loaded style properties
 * file and applying them to views, along with cached custom fonts and a pressed-state button
 * background. applyPreferenceStyle and applyTextStyle pull values through getProperties and
 * parseColor, then call loadTypeface before reading the cached Typeface from TYPE_TYPEFACE. The
 * properties reader and each enum constant's Typeface are static state kept for the life of the
 * process, so a font or file is loaded at most once unless the field is reset.
 */
package com.dorlavia.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import unnamed.DisplayUtil;
import unnamed.Logs;
import unnamed.PropertyReader;

public final class Style {

	public static PropertyReader properties;

	public final static String TAG = Logs.getTag(Style.class);
	
	// Expects "a,r,g,b"; anything else falls back to opaque black
	public static final int parseColor(final String style) {
		// Four numeric parts map in order to alpha, red, green, blue, e.g. "255,0,128,0" gives
		// Color.argb(255, 0, 128, 0); a non-numeric part makes Integer.parseInt throw
		// NumberFormatException to the caller.
		String property = getProperties().getProperty(style);
		String[] tabColorString = (property != null && property.length() != 0) ? property.split(",") : new String[0];
		int[] tabColorInt;
		if (tabColorString.length == 4) {
			tabColorInt = new int[] { Integer.parseInt(tabColorString[0]), Integer.parseInt(tabColorString[1]),
					Integer.parseInt(tabColorString[2]), Integer.parseInt(tabColorString[3]) };
		} else {
			tabColorInt = new int[]{255,0,0,0};
		}
		
		switch ( tabColorInt.length ) {
		case 4: {
			return Color.argb(tabColorInt[0], tabColorInt[1], tabColorInt[2], tabColorInt[3]);
		}
		default:
			Log.i(TAG, "Color not supported : "+Arrays.toString(tabColorInt));
		}
		
		return Color.WHITE;
	}

	public static final void applyTextStyle(final View view, final String sizePropertyKey, final String colorPropertyKey) {
		if (view instanceof TextView) {
			final TextView textView = (TextView) view;
			// Each key is optional: a missing size or color leaves the view's current value, while
			// a present but non-numeric size throws from parseFloat.
			if ( Style.getProperties().contains(sizePropertyKey) ) {
				float size = Float.parseFloat(Style.getProperties().getProperty(sizePropertyKey));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			}
			if ( Style.getProperties().contains(colorPropertyKey) ) {
				textView.setTextColor(Style.parseColor(colorPropertyKey));
			}
			// loadTypeface must run first, since the cached Typeface stays null until it has been
			// loaded or replaced by the fallback.
			Style.loadTypeface( view.getContext(), TYPE_TYPEFACE.TEXTVIEW );
			textView.setTypeface( Style.TYPE_TYPEFACE.getTypeface( TYPE_TYPEFACE.TEXTVIEW ) );
		} else {
			Log.i(TAG, "Can't be cast to TextView " + view);
		}
	}

	/**
	 * Each constant pairs a font file under assets/fonts with a Typeface cache that loadTypeface
	 * fills; the enum constants are singletons, so every caller shares one cache per font.
	 */
	public enum TYPE_TYPEFACE {
		DEFAULT("default.ttf"), LOADING("loading.ttf"), BUTTON("button.ttf"), TEXTVIEW("textview.ttf"), CHECKBOX("checkbox.ttf");
		
		private final String fileTTf;
		private Typeface typeface;

		private TYPE_TYPEFACE(final String fileTTf) {
			this.fileTTf = fileTTf;
			this.typeface = null;
		}
		
		public static final Typeface getTypeface(TYPE_TYPEFACE type) {
			return type.typeface;
		}

		public static final void setTypeface(TYPE_TYPEFACE type, Typeface typeface) {
			type.typeface = typeface;
		}

		public static final String getFileTTf(TYPE_TYPEFACE type) {
			return type.fileTTf;
		}
	}

	public static final void loadTypeface(final Context context, final TYPE_TYPEFACE typeFace) {
		TYPE_TYPEFACE def = TYPE_TYPEFACE.DEFAULT;
		
		// An already cached font, including a cached fallback, returns at once, so a missing file
		// is probed only once.
		if (TYPE_TYPEFACE.getTypeface(typeFace) == null) {
			try {
				final String filename = "fonts/" + TYPE_TYPEFACE.getFileTTf(typeFace);
				boolean exist = false;
				// The asset is checked through the class loader's "/assets/" path first, so that a
				// missing file leads straight to the fallback in finally.
				InputStream is = context.getClass().getResourceAsStream("/assets/" + filename);
				if (is != null) {
					try {
						is.close();
						exist = true;
					} catch (IOException ioex) {
						exist = false;
					}
				}
				if (exist) {
					TYPE_TYPEFACE.setTypeface(typeFace, Typeface.createFromAsset(context.getAssets(), filename));
				}
			} catch (Throwable ex) {
				// a missing or unreadable font falls back to the default below
			} finally {
				// Whatever happened above, the constant ends up non-null: a failed font takes
				// DEFAULT's font, loaded here first, or the system Typeface.DEFAULT. Recursion
				// stops after one level because DEFAULT never recurses into itself.
				if (TYPE_TYPEFACE.getTypeface(typeFace) == null) {
					if (typeFace != def) {
						loadTypeface(context, def);
					}
					TYPE_TYPEFACE.setTypeface(typeFace, TYPE_TYPEFACE.getTypeface(def) == null ? Typeface.DEFAULT : TYPE_TYPEFACE.getTypeface(def));
				}
			}
		}
	}
	
	public static final StateListDrawable createButtonBackground(final Context context, final int colorNormal) {
		StateListDrawable stateListDrawable = null;
		try {
			int[] attribs = new int[] { android.R.attr.selectableItemBackground };
			TypedArray typedArray = context.obtainStyledAttributes(attribs);
			final Drawable selectableBackground = typedArray.getDrawable(0);
			typedArray.recycle();
			
			stateListDrawable = new StateListDrawable();
			// The pressed entry comes first because a StateListDrawable uses the first state set
			// that matches; any other state falls through to the plain color entries below.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, selectableBackground);
			stateListDrawable.addState(new int[] { 0 }, new ColorDrawable(colorNormal));
			stateListDrawable.addState(new int[] { android.R.attr.stateNotNeeded }, new ColorDrawable(colorNormal));
		} catch (Throwable thrw) {
			Logs.error(TAG, thrw);
			return null;
		}
		return stateListDrawable;
	}
	
	public static PropertyReader getProperties() {
		// Loaded on first use from the classpath root; assigning the public field beforehand
		// substitutes another reader.
		if ( properties == null ) {
			properties = new PropertyReader();
			properties.load("/style.properties");
		}
		return properties;
	}
	
	public static void applyPreferenceStyle(View view) {
		{
			// A missing title or summary view is null, which fails the instanceof test in
			// applyTextStyle and is only logged.
			final View title = view.findViewById(android.R.id.title);
			Style.applyTextStyle(title, "style.preference.title.size", "style.preference.title.color");
		}
		{
			final View summary = view.findViewById(android.R.id.summary);
			Style.applyTextStyle(summary, "style.preference.summary.size", "style.preference.summary.color");
		}
		{
			final ImageView logo = view.findViewById(android.R.id.icon);
			if (logo != null) {
				LinearLayout.LayoutParams nParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The icon is forced to a 36dp square, with width and height both set from one
				// pixel value.
				nParams.width = nParams.height = DisplayUtil.dpToPx(view.getContext(), 36);
				logo.setLayoutParams(nParams);
			}

		}
	}
}
