/*
 * Coordinates a connect that retries after failure. connect() queues the caller's listener,
 * wrapped in a proxy. Then, depending on the volatile state, it starts a first attempt through the
 * abstract a(...), stores the request as pending, or reports success at once. One ReentrantLock
 * guards the state changes, the current and pending requests and the listener queue. Its condition
 * lets a new request cut a backoff wait short.
 */
package com.tapjoy.internal;

import android.app.Application;
import android.content.Context;

import com.tapjoy.TJConnectListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TapjoyConnectAutoRetry {
	private final ReentrantLock a = new ReentrantLock();
	private final Condition b = a.newCondition();

	private TapjoyConnectAutoRetry$a g;
	private TapjoyConnectAutoRetry$a h;

	/**
	 * Read without the lock by isConnected(), a() and the first-attempt callbacks, but written
	 * only while the lock is held.
	 */
	private volatile TapjoyConnectAutoRetry$c c_2 = TapjoyConnectAutoRetry$c.STOPPED;
	private final LinkedList d = new LinkedList();

	TapjoyConnectAutoRetry$b e;
	long f = 1000L;

	protected abstract boolean a(Context context, String appID, Hashtable<String, Object> connectFlags, TJConnectListener listener);
	public boolean isConnected() {
		return this.c_2 == TapjoyConnectAutoRetry$c.CONNECTED;
	}

	public boolean connect(final Context context, String appID, Hashtable<String, Object> connectFlags, TJConnectListener listener) {
		a.lock();
		try{
			if(listener != null) {
				d.addLast(AndroidListenerProxy.newProxyInstance(listener, TJConnectListener.class));
			}
			// A context that is not an Application is replaced by its application context before
			// it is stored in the request.
			final TapjoyConnectAutoRetry$a request = new TapjoyConnectAutoRetry$a(this, (context instanceof Application) ? context : context.getApplicationContext(), appID, connectFlags);
		
			switch(c_2) {
			case TRYING:
			case RETRYING:
				// While an attempt is in flight the request is only parked in h. c() swaps it in
				// before the next retry, so the newest call wins.
				h = request;
				return true;
			case CONNECTED:
				a(true);
				return true;
			case STOPPED:
				g = request;
				a(TapjoyConnectAutoRetry$c.TRYING);
				if (a(request.a, request.b, request.c, new TJConnectListener() {
					@Override
					public final void onConnectSuccess() {
						// The callbacks act only if the state is still TRYING, so a result that
						// arrives after the state has moved on changes nothing.
						if (c_2 == TapjoyConnectAutoRetry$c.TRYING) {
							a(TapjoyConnectAutoRetry$c.CONNECTED);
							a(true);
						}
					}

					@Override
					public final void onConnectFailure() {
						if (c_2 == TapjoyConnectAutoRetry$c.TRYING) {
							a(TapjoyConnectAutoRetry$c.RETRYING);
							a(false);
						}
					}
				})) {
					return true;
				}
				// The attempt could not be issued: the state returns to STOPPED and the queued
				// listeners are dropped without being called.
				a(TapjoyConnectAutoRetry$c.STOPPED);
				d.clear();
				return false;

			case BACKOFF:
				h = request;
				// Wakes the retry loop's backoff wait early, so the new request is tried without
				// waiting out the delay.
				b();
				return true;
			}
			a(TapjoyConnectAutoRetry$c.STOPPED);
			return false;
		} finally{
			a.unlock();
		}
		
	}

	final TapjoyConnectAutoRetry$c a() {
		return this.c_2;
	}

	final void a(TapjoyConnectAutoRetry$c state) {
		a.lock();
		try{
		TapjoyConnectAutoRetry$c oldState = this.c_2;
		this.c_2 = state;
		} finally {
			a.unlock();
		}
	}

	final TapjoyConnectAutoRetry$a c() {
		a.lock();
		try {
			if (this.h != null) {
				this.g = h;
				this.h = null;
			}
			return this.g;
		} finally {
			a.unlock();
		}
	}

	/**
	 * Listeners are copied and cleared under the lock but called after it is released. Each queued
	 * listener is therefore notified once, and the callbacks run without the lock held.
	 */
	final void a(boolean status) {
		ArrayList l;
		a.lock();
		try{
			if(this.d.size() == 0) {
				return;
			} else {
				l = new ArrayList(this.d);
				this.d.clear();
			}
		} finally {
			a.unlock();
		}

		for(Object lis: l) {
			TJConnectListener listener = (TJConnectListener) lis;
			if(status){
				listener.onConnectSuccess();
			}else{
				listener.onConnectFailure();
			}
		}
	}

	final void b() {
		a.lock();
		try{
			f = 1000L;
			b.signal();
		} finally {
			a.unlock(); 
		}
	}

	/**
	 * Waits up to delay ms in BACKOFF. Condition.await releases the lock meanwhile, so connect()
	 * can signal. A signal resets f to 1000 ms, and the state returns to RETRYING either way.
	 */
	final boolean a(long delay) {
		a.lock();
        try {
			this.a(TapjoyConnectAutoRetry$c.BACKOFF);
			if(this.b.await(delay, TimeUnit.MILLISECONDS)){
				this.f = 1000L;
			}
       } catch (InterruptedException e) {
           return false;
       } finally {
    	    this.a(TapjoyConnectAutoRetry$c.RETRYING);			
            a.unlock();
        }
		return false;
	}
}
