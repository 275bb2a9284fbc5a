package com.example.priceinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wujia.WujiaServer;

/**
 * Test support: the stand-in server, started once on a copy of its data, behind a small front that
 * Url.getWebsiteUrl() is pointed at, and the steps a user takes through the screens.
 */
public final class StandIn {
	/** Replies that the front gives in place of the stand-in's, by method name. */
	private static final Map<String, String> replies = new HashMap<String, String>();
	/** While a test holds them, the files that the front serves wait for it, five seconds at most. */
	private static CountDownLatch held;
	/**
	 * Set by front when a held file gave up waiting; holdFiles clears it and letFiles reports it.
	 */
	private static boolean late;

	/**
	 * Starts the stand-in server and its front once for the whole run; each test starts with the
	 * stand-in's own replies.
	 */
	public static synchronized void start() throws IOException {
		// Reset on every call so one test's replies and hold never reach the next.
		replies.clear();
		held = null;
		// The property doubles as the started flag and is set only once the front is listening.
		if (System.getProperty("priceinfo.url") == null) {
			Path from = new File("stubs/wujia/data").toPath();
			Path to = new File("target/wujia-data").toPath();
			if (Files.exists(to)) {
				try (Stream<Path> old = Files.walk(to)) {
					// Reverse order deletes files before the directories that hold them.
					old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
			try (Stream<Path> files = Files.walk(from)) {
				// The walk lists a directory before its contents, starting with the data directory
				// itself, so each directory, copied empty, exists before its files arrive.
				for (Path p : (Iterable<Path>) files::iterator) {
					Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			String server = new WujiaServer(0, to.toFile()).getBase();
			// Port 0 lets the system pick a free port; base is built from the port actually bound.
			HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			String base = "http://127.0.0.1:" + front.getAddress().getPort();
			front.createContext("/", exchange -> front(exchange, server, base));
			// A pool thread per exchange, so a file waiting on held does not stall the SOAP calls
			// behind it.
			front.setExecutor(Executors.newCachedThreadPool());
			front.start();
			System.setProperty("priceinfo.url", base);
		}
	}

	/**
	 * From now on in this test, the method answers with this text; with null, its reply holds no
	 * return value, as a service method that returns nothing.
	 */
	public static synchronized void reply(String method, String text) {
		// Stored even when text is null, since front checks containsKey and not the value.
		replies.put(method, text);
	}

	/** From now on in this test, each file that the front serves waits until letFiles(). */
	public static synchronized void holdFiles() {
		held = new CountDownLatch(1);
		late = false;
	}

	/** Lets the held files through, and tells whether one had to be sent before, after waiting too long. */
	public static synchronized boolean letFiles() {
		// Valid only after holdFiles in the same test; otherwise held is null.
		held.countDown();
		return late;
	}

	/**
	 * Answers a SOAP call whose method has a reply of the test's own, and passes every other request
	 * to the stand-in server, whose own address in its replies becomes the front's.
	 */
	private static void front(HttpExchange exchange, String server, String base) throws IOException {
		try {
			String action = exchange.getRequestHeaders().getFirst("SOAPAction");
			byte[] request = exchange.getRequestBody().readAllBytes();
			// Takes the first element name after Body> and drops any prefix:
			// "<soap:Body><n0:getList>" gives getList.
			Matcher call = Pattern.compile("Body>\\s*<(?:\\w+:)?(\\w+)").matcher(new String(request, StandardCharsets.UTF_8));
			String method = call.find() ? call.group(1) : null;
			byte[] reply;
			int status = 200;
			CountDownLatch hold;
			synchronized (StandIn.class) {
				// The text goes in raw, so it must already be valid XML content; reply("getList",
				// "x") yields a getListResponse holding <return>x</return>.
				reply = !replies.containsKey(method) ? null : ("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><ns2:"
						+ method + "Response xmlns:ns2=\"http://Service/\">" + (replies.get(method) == null ? "" : "<return>" + replies.get(method) + "</return>")
						+ "</ns2:" + method + "Response></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
				// Only requests without a SOAPAction header, the files, are held, and the latch is
				// read under the lock together with the replies.
				hold = action == null ? held : null;
			}
			// After five seconds the file is sent anyway and late records it; a latch already
			// counted down returns at once.
			if (hold != null && !hold.await(5, TimeUnit.SECONDS)) {
				synchronized (StandIn.class) {
					late = true;
				}
			}
			if (reply == null) {
				HttpURLConnection connection = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
				connection.setRequestMethod(exchange.getRequestMethod());
				if (action != null) {
					connection.setRequestProperty("SOAPAction", action);
					connection.setDoOutput(true);
					connection.getOutputStream().write(request);
				}
				status = connection.getResponseCode();
				// The error stream can be null, which gives an empty reply.
				InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
				reply = in == null ? new byte[0] : in.readAllBytes();
				if (action != null) {
					// Addresses in SOAP replies are rewritten to the front's, so addresses the app
					// takes from replies lead back here, where file requests can be held; files
					// pass through untouched.
					reply = new String(reply, StandardCharsets.UTF_8).replace(server, base).getBytes(StandardCharsets.UTF_8);
				}
			}
			// -1 tells HttpServer there is no body; 0 would mean a chunked one.
			exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
			exchange.getResponseBody().write(reply);
		} catch (InterruptedException e) {
			throw new IOException(e);
		} finally {
			exchange.close();
		}
	}

	/** Runs the main looper until the condition holds, while the server answers. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds of 10 milliseconds give about five seconds of sleep before the test fails.
		for (int i = 0; i < 500; i++) {
			// Runs what has been posted to the main thread, such as results handed back from
			// background work, before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started class is built with the same intent so its extras reach it, and setup runs
		// it through to resumed.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The texts of each row of a list, joined by " | ". */
	public static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Every text that a view shows, joined by " | ". */
	public static String texts(View view) {
		// Buttons and edit fields are TextViews too, so they end the walk with their own text.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		// Nested lists are skipped because their rows come from their adapter; children are read
		// in order and empty ones dropped, so "A", "" and "B" give "A | B".
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String child = texts(((ViewGroup) view).getChildAt(i));
				if (!child.isEmpty()) {
					texts.append(texts.length() == 0 ? "" : " | ").append(child);
				}
			}
		}
		return texts.toString();
	}

	/** Taps row i of a list, as the user does. */
	public static void tap(AdapterView<?> list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** The text of the last toast shown. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the test has shown n toasts, and gives the text of the last. */
	public static String toast(int n) throws Exception {
		// n counts every toast shown so far, not only new ones.
		waitFor(() -> ShadowToast.shownToastCount() == n);
		return toast();
	}
}
