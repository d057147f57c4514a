package app.work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable holding an id and a Notification; when run it passes both to notify on the service's w
 * field. This lets the call be posted elsewhere, as ForegroundCanceler does for cancel.
 */
public class ForegroundNotifier implements Runnable {
	public final int id;
	public final Notification notification;
	public final SystemForegroundService service;

	public ForegroundNotifier(SystemForegroundService systemForegroundService, int i, Notification notification) {
		this.service = systemForegroundService;
		this.id = i;
		this.notification = notification;
	}

	@Override
	public void run() {
		this.service.w.notify(this.id, this.notification);
	}
}
