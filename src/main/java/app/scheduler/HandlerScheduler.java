/*
 * Runs RxJava tasks on an Android Handler's thread by posting each task as a Message callback,
 * delayed by the requested time. Each task is wrapped in ScheduledRunnable. That object is what
 * the Handler runs and also the Disposable handed back, so disposing it removes the task from the
 * queue. Workers tag their messages with themselves, which lets one dispose call drop every task a
 * worker still has pending. The scheduler and its workers share the async flag, which decides
 * whether messages are exempt from the Looper's synchronization barriers.
 */
package app.scheduler;

import io.reactivex.disposables.Disposable;


import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if(run == null) {
            throw new NullPointerException("run == null");
        } else if(unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // Lets a hook installed through RxJavaPlugins wrap or replace the task before it is
            // posted.
            run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
            HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, run);
            // Obtaining the Message with a Runnable makes it the message callback, so the Handler
            // runs it directly instead of going through handleMessage.
            Message message = Message.obtain(this.handler, scheduled);
            if(this.async) {
                message.setAsynchronous(true);
            }

            // toMillis truncates, so a 500 microsecond delay becomes 0 and the task is posted with
            // no delay.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final boolean async;
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if(run == null) {
                throw new NullPointerException("run == null");
            } else if(unit == null) {
                throw new NullPointerException("unit == null");
            } else if(this.disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            } else {
                run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
                HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // Setting the worker as obj makes it the token that removeCallbacksAndMessages
                // matches in dispose.
                message.obj = this;
                if(this.async) {
                    message.setAsynchronous(true);
                }

                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // This second check covers a dispose that ran between the first check and
                // sendMessageDelayed. That dispose's removal may have missed this message, so the
                // message is removed here instead.
                if(this.disposed) {
                    this.handler.removeCallbacks(scheduled);
                    return io.reactivex.disposables.Disposables.disposed();
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes only queued messages whose callback is this instance; a run already in
            // progress continues.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Throwables go to RxJavaPlugins.onError rather than propagating straight from run().
            try {
                this.runnable.run();
            } catch (Throwable t) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }

        }
    }
}
