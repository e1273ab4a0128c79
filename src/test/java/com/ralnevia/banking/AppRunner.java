package com.ralnevia.banking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import gateway.GatewayServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user starts it: the stand-in gateway up on loopback, then the manifest's
 * launcher activity, following each screen it opens until one stays.
 */
public class AppRunner {

	public static GatewayServer startGateway() throws Exception {
		GatewayServer server = new GatewayServer();
		System.setProperty("ralnevia.gateway", "http://127.0.0.1:" + server.start(0));
		return server;
	}

	public static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = open(launcher);
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = open(next);
			} else if (activity.isFinishing() || backgroundBusy()) {
				Thread.sleep(50);
			} else {
				shadowOf(Looper.getMainLooper()).idle();
				return activity;
			}
		}
		throw new AssertionError("the app did not settle on a screen");
	}

	/** True while an AsyncTask of the app is still at work in the background. */
	private static boolean backgroundBusy() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
