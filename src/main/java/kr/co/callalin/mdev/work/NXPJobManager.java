/*
 * Jobs go onto an unbounded blocking queue and a single daemon worker takes them in order. kill
 * queues an end marker behind the jobs already waiting, and the worker's loop ends when it takes
 * that marker.
 */
package kr.co.callalin.mdev.work;

import com.callalin.core.log.NXLog;

import java.util.concurrent.LinkedBlockingQueue;

import unnamed.JobManagerKiller;

/**
 * <pre>
 * 작업 관리자
 * Runs the jobs it is given one after another on its own worker thread, in the order they came.
 * </pre>
 */
public class NXPJobManager {

	/**
	 * Marks the end of the queue: the worker stops when it takes one. It has no behaviour.
	 */
	public interface NXPJobManagerKiller {
	}

	/**
	 * Unbounded, so addJob never blocks. It holds Runnables and the end marker, which is why its
	 * element type is Object.
	 */
	private final LinkedBlockingQueue<Object> jobs = new LinkedBlockingQueue<Object>();

	private final Thread worker;

	/**
	 * Starts the worker thread.
	 */
	public NXPJobManager() {
		worker = new Thread(this::work, "NXPJobManager");
		// A daemon thread does not keep the JVM running, so jobs still queued when the process
		// exits are not run.
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Queues a job. Jobs added after kill are never run.
	 */
	public void addJob(Runnable job) {
		if (job != null) {
			jobs.add(job);
		}
	}

	/**
	 * Stops the worker once the jobs queued before this call have run.
	 */
	public void kill() {
		jobs.add(new JobManagerKiller(this));
	}

	private void work() {
		while (true) {
			Object job;
			try {
				job = jobs.take();
			} catch (InterruptedException e) {
				// An interrupt while waiting ends the worker just as the marker does, and the jobs
				// left in the queue stay there unrun.
				return;
			}
			// The marker is checked before the cast, since anything else taken from the queue is
			// run as a Runnable.
			if (job instanceof NXPJobManagerKiller) {
				return;
			}
			try {
				((Runnable) job).run();
			} catch (RuntimeException e) {
				// One failing job does not stop the ones after it.
				NXLog.error("NXPJobManager job failed : " + e.toString());
			}
		}
	}
}
