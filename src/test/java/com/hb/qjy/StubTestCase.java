package com.hb.qjy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;

/** Runs the app's screens in Robolectric against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestCase {

    public static final String LOGIN = "{\"user\":{\"id\":\"u1\",\"name\":\"张三\",\"company\":\"c1\",\"register\":true,\"step\":1},"
            + "\"department\":{\"id\":\"d1\",\"name\":\"人事部\",\"parent\":{\"id\":\"c1\",\"name\":\"奇绩科技\"}}}";

    protected static StubServer server;

    /** The app's calls and image loads run on this pool, which counts the tasks under way. */
    private static final AtomicInteger calls = new AtomicInteger();
    private static final ExecutorService pool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
        @Override
        public void execute(Runnable task) {
            calls.incrementAndGet();
            super.execute(task);
        }

        @Override
        protected void afterExecute(Runnable task, Throwable thrown) {
            calls.decrementAndGet();
        }
    };
    private static final Scheduler io = Schedulers.from(pool);

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Constant.baseUrl = server.baseUrl();
        Constant.baseUrlImg = server.imageUrl();
        server.clear();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(RuntimeEnvironment.getApplication()).setResizeService(pool).setDiskCacheService(pool));
        }
    }

    /**
     * Ends a test only once no call or image load of the app is under way and its replies, with the work
     * posted after them (ButterKnife's click debounce among it), have been handled: none reaches the next test.
     */
    @After
    public void idleMainLooper() throws InterruptedException {
        waitUntil(() -> calls.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Saves a login as the login screen does. */
    protected void login(String roles) {
        new SpUtils("loginInfo").putString("userInfo", LOGIN);
        new SpUtils("UserInfo").putString("UserInfo", "{\"phone\":\"13800000001\",\"password\":\"12345678\"}");
        if (roles != null) {
            new SpUtils("roles").putString("roles", roles);
        }
    }

    /** Lets the main thread handle replies until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** A pull down on a list, as SwipeRefreshLayout reports it. */
    protected static void pullToRefresh(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls a list down while the server answers its page with what the app can't read: once the failure shows, the list can be pulled again. */
    protected void assertPullableAfterAFailedRefresh(SwipeRefreshLayout layout, String path) throws Exception {
        server.reply(path, "[]");
        int shown = ShadowToast.shownToastCount();
        pullToRefresh(layout);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertFalse(layout.isRefreshing());
        assertTrue(layout.isEnabled());
    }

    /** Taps a row of a list as a finger would. */
    protected void tap(View list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag to the bottom of a list: its scroll listeners see the move and the stop. */
    @SuppressWarnings("unchecked")
    protected void scrollToEnd(RecyclerView list) throws Exception {
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        for (RecyclerView.OnScrollListener listener : (List<RecyclerView.OnScrollListener>) field.get(list)) {
            listener.onScrolled(list, 0, 10);
            listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
