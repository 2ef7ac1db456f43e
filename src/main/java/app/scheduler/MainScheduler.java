/*
 * Supplies the RxJava scheduler for the Android main thread: a HandlerScheduler on the main Looper
 * that posts ordinary, non-async messages. Both its creation and each lookup go through
 * RxAndroidPlugins, so installed hooks may substitute another scheduler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class MainScheduler {

    private static final Scheduler scheduler = io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler getScheduler() {
        return io.reactivex.android.plugins.RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }

    private static final class MainSchedulerHolder {

        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
