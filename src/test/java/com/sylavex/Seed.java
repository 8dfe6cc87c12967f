/*
 * Test helper that enters rows through AVObject.saveInBackground, serves image bytes from a local
 * HTTP server, launches the launcher activity and reads what views show. waitFor ties these
 * together: tests start work that runs on pool threads, then idle the main looper until a
 * condition on the views holds.
 */
package com.sylavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylavex.app.MmApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Puts rows into the cloud stand-in, as the back end's data entry would, and waits for the app. */
public final class Seed {

	private static String images;
	/**
	 * Counts every request the image server answers, 404s included.
	 */
	public static final AtomicInteger requests = new AtomicInteger();

	/** A loopback server: /missing answers 404, any other path the xicon PNG. */
	public static synchronized String images() throws IOException {
		// Synchronized and lazy, so only one server is started and every caller gets the same base
		// address, which ends in a slash so a path can be appended.
		if (images == null) {
			final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/xicon.png"));
			// Port 0 lets the system pick a free port; the chosen one is read back below to build
			// the address.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", (HttpExchange exchange) -> {
				requests.incrementAndGet();
				boolean found = !exchange.getRequestURI().getPath().equals("/missing");
				// A length of -1 tells HttpExchange there is no body, so the empty write below
				// sends nothing.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
				exchange.getResponseBody().write(found ? png : new byte[0]);
				exchange.close();
			});
			server.start();
			images = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		return images;
	}

	/**
	 * pairs alternates column name and value. An odd count throws at pairs[i + 1], and a name that
	 * is not a String throws on the cast. The save has no callback, and the row is returned so
	 * tests can change it later.
	 */
	public static AVObject row(String className, Object... pairs) {
		AVObject row = new AVObject(className);
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		row.saveInBackground(null);
		return row;
	}

	public static AVObject video(int type, int videoId, String title) throws IOException {
		// The image url points at the local server, so it loads, while videoUrl is relative. size
		// is 5 × 1024 × 1024 bytes, which the app shows as 5.00 MB.
		return row("video", "type", type, "videoId", videoId, "title", title, "imgUrl",
				images() + videoId + ".png", "videoUrl", "v/" + videoId + ".mp4", "playNum", 7,
				"size", 5242880L);
	}

	/** Runs the main looper until the condition holds, while pool threads do their part. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 500 rounds with 10 ms sleeps, about five seconds of waiting. The looper is idled
		// before each check so posted results are applied first.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Starts the manifest's launcher activity, as the launcher does. */
	public static ActivityController<? extends Activity> launchMain() throws Exception {
		MmApp app = MmApp.getInstance();
		// Throws a NullPointerException if the manifest declares no launcher activity. setup()
		// takes the activity through create, start and resume until it is visible.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> main = Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup();
	}

	/** The texts of the shown TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts, null);
		return texts;
	}

	/** The view that a tap on the shown text under root reaches, or null. */
	public static View find(View root, String text) {
		List<View> found = new ArrayList<View>();
		collect(root, found, text);
		View view = found.isEmpty() ? null : found.get(0);
		// Climbs to the first clickable ancestor; if none is clickable, it stops at the topmost
		// View and returns that.
		while (view != null && !view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	@SuppressWarnings("unchecked")
	private static void collect(View view, List<?> out, String text) {
		// A hidden view hides its whole subtree, since its children are never visited.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		// With text null, out collects non-empty strings; otherwise it collects TextViews whose
		// text equals text exactly. The search is depth first, so results follow layout order.
		if (view instanceof TextView) {
			String shown = ((TextView) view).getText().toString();
			if (text == null && !shown.isEmpty()) {
				((List<String>) out).add(shown);
			} else if (shown.equals(text)) {
				((List<View>) out).add(view);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out, text);
			}
		}
	}
}
