/*
 * Runnable that calls cancel(id) on the service's w field when it runs, so the call can be posted
 * to another thread or handler.
 */
package app.work;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundCanceler implements Runnable {
	public final int id;
	public final SystemForegroundService service;

	public ForegroundCanceler(SystemForegroundService systemForegroundService, int i) {
		this.service = systemForegroundService;
		this.id = i;
	}

	@Override
	public void run() {
		this.service.w.cancel(this.id);
	}
}
