/*
 * Runs the app from its launcher with the gateway up and prints the name of the screen it settles
 * on. It then prints the visible texts, hints and spinner rows of that screen, walking its view
 * tree depth-first, and draws the window into a PNG.
 */
package com.ralnevia.banking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=AppStart): runs the app from its launcher with the stand-in
 * gateway up, prints the screen it settles on with its visible texts, and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		GatewayServer gateway = AppRunner.startGateway();
		Activity activity = AppRunner.launch();
		System.out.println("On screen: " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView().getRootView();
		print(root);
		// A view that was never laid out can measure 0 by 0, and a Bitmap cannot be created with a
		// zero side, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, as it does in a Maven build, or the stream
		// fails to open.
		try (FileOutputStream out = new FileOutputStream(new File("target/screenshot.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
		gateway.stop();
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Empty text with a hint prints the hint in brackets, while empty text with no hint
			// prints nothing.
			if (text.length() > 0 || hint != null) {
				System.out.println("  " + (text.length() > 0 ? text : "[" + hint + "]"));
			}
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			System.out.println("  list of " + spinner.getCount() + ":");
			for (int i = 0; i < spinner.getCount(); i++) {
				System.out.println("    " + spinner.getItemAtPosition(i));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
