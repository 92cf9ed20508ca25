/*
 * Test helpers. startServer starts one TicketServer the first time it is called and, on every
 * call, points OrderRequestTask at that server's URL. waitFor polls a condition and advances the
 * main looper between polls, so background requests and work posted to the UI thread can finish.
 */
package org.zalsatec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.server.TicketServer;

public class TestSupport {
	private static TicketServer server;

	public static synchronized TicketServer startServer() {
		try {
			if (server == null) {
				// Port 0 is passed, so the address is read back with getBaseUrl rather than
				// assumed.
				server = new TicketServer(0);
				server.start();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// This line sits outside the null check, so every call restores the URL even if a test
		// changed baseUrl.
		OrderRequestTask.baseUrl = server.getBaseUrl();
		return server;
	}

	public static void waitFor(BooleanSupplier condition) {
		// The deadline is 10 000 ms from entry. Each round sleeps 20 ms of real time, then idles
		// the main looper for 20 ms of scheduler time, so worker threads and queued main-thread
		// work both progress. fail throws, which ends the loop.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
	}
}
