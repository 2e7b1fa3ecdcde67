/*
 * Supplies an AsyncTask base class whose loading installs a shared thread pool as AsyncTask's
 * default executor, so tasks started with plain execute() run in parallel on it. init() exists
 * only to trigger that class loading early, and cleanUpTask cancels a task that has not finished.
 */
package com.bralevex.edu.core.utils;

import android.os.AsyncTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPoolAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 10;

    /**
     * Threads are named with a counter starting at 1, so pool threads can be told apart in traces.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "TAsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * A SynchronousQueue holds nothing: each task goes to an idle thread or to a new one up to
     * 128, and once all 128 are busy DiscardPolicy drops further tasks without an error.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new SynchronousQueue<Runnable>();
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
    
    // 通过反射将AsyncTask的默认执行器替换为自定义线程池
    static {
    	try {
    		// With this set, even the 5 core threads exit after 10 idle seconds, so an idle pool
    		// keeps no threads.
    		THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(true);
			Method method;
			// If setDefaultExecutor cannot be found or called, the exception is printed and
			// AsyncTask keeps its own default executor.
			method = AsyncTask.class.getMethod("setDefaultExecutor", new Class[]{Executor.class});
			if (method != null)
			{
				method.invoke(null, THREAD_POOL_EXECUTOR);
			}
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
    }

    public void cleanUpTask() {
        if (getStatus() != Status.FINISHED) {
            // cancel(false) does not interrupt a running doInBackground; the task is marked
            // cancelled, so onCancelled runs instead of onPostExecute.
            cancel(false);
        }
    }

    /**
     * Calling this empty method forces the class to load, which runs the static block above.
     */
    public static void init() {
    }

}
