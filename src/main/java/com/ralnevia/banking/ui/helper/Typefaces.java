package com.ralnevia.banking.ui.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Loads each font asset once and hands out the same Typeface afterwards.
 */
public class Typefaces {

	/**
	 * Entries are never removed, so each path stays loaded for the life of the process.
	 */
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context context, String assetPath) {
		// The lock makes check and put a single step, so two threads never load the same asset
		// twice.
		synchronized (cache) {
			Typeface typeface = cache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				cache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
