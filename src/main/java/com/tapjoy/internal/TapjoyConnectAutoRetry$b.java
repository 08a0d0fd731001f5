/*
 * Runs the retry loop behind an auto-retrying connect. b() registers a connectivity broadcast
 * receiver, then keeps taking the owner's current request, issuing it and blocking on a latch
 * until the listener answers. On success it marks the owner CONNECTED and notifies the queued
 * listeners. On failure it notifies them and waits in the owner's backoff. d() sets the stop flag
 * and wakes that wait, and c() drops the owner's reference to this object and turns RETRYING into
 * STOPPED.
 */
package com.tapjoy.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tapjoy.TJConnectListener;

import java.util.concurrent.CountDownLatch;

final class TapjoyConnectAutoRetry$b extends df {
	final TapjoyConnectAutoRetry a;
	private boolean b;
	boolean c_2;
	private Context d;

	private BroadcastReceiver e = new TapjoyConnectAutoRetry$b$2(this);

	TapjoyConnectAutoRetry$b(TapjoyConnectAutoRetry retry) {
		this.a = retry;
	}

	@Override
	protected final void d() {
		this.b = true;
		this.a.b();
	}

	@Override
	protected final void a() {
		this.a.a(TapjoyConnectAutoRetry$c.RETRYING);
	}

	@Override
	protected final void c() {
		if (this.a.e == this) {
			this.a.e = null;
		}
		if (this.a.a() == TapjoyConnectAutoRetry$c.RETRYING) {
			this.a.a(TapjoyConnectAutoRetry$c.STOPPED);
		}
	}

	@Override
	protected final void b() {
		d = this.a.c().a;
		final IntentFilter filter;
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		d.registerReceiver(e, filter);

		try {
			while (!this.b) {

				final CountDownLatch latch = new CountDownLatch(1);
				TapjoyConnectAutoRetry$a request = this.a.c();
				// A false return means the attempt could not be issued, so the queued listeners
				// get a failure and the loop ends without backing off.
				if (!this.a.a(request.a, request.b, request.c, new TJConnectListener() {
					@Override
					public final void onConnectSuccess() {
						c_2 = true;
						latch.countDown();
					}

					@Override
					public final void onConnectFailure() {
						latch.countDown();
					}
				})) {
					this.a.a(false);
					break;
				}
				try {
					latch.await();
				} catch (InterruptedException ie) {
				}
				if (c_2) {
					this.a.a(TapjoyConnectAutoRetry$c.CONNECTED);
					this.a.a(true);
					break;
				}
				this.a.a(false);
				// Each wait is at least 1000 ms, and the stored next delay quadruples up to a cap
				// of 3600000 ms. Starting from f = 1000, the waits are 1000, 4000, 16000, 64000 ms
				// and so on.
				long delay = Math.max(this.a.f, 1000L);
				this.a.f = Math.min(delay << 2, 3600000L);
				this.a.a(delay);

			}
		} finally {
			// The receiver is unregistered however the loop ends: stop, success, refusal or
			// exception.
			j();
		}
	}

	private void j() {
		d.unregisterReceiver(e);
	}
}
