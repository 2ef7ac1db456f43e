package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import yc.q_2;

public final class MainScheduler {

    /**
     * The main-thread Handler is built only when this Callable runs, through holder-class
     * initialization.
     */
    private static final q_2 scheduler = zc.a_2.d(new Callable<q_2>() {
        @Override
        public q_2 call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static q_2 getScheduler() {
        return zc.a_2.e(scheduler);
    }

    private static final class MainSchedulerHolder {

        /**
         * async is false, so these messages are held by sync barriers on the main looper.
         */
        static final q_2 scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
