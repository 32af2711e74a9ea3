package com.belnolor.qgygj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RadioButton;

import com.belnolor.qgygj.activity.MainActivity;
import com.belnolor.qgygj.activity.ReadmeActivity;
import com.belnolor.qgygj.activity.UCFragment;
import com.belnolor.qgygj.util.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it joins itself: the real MainApplication, screens started as the app starts
 * them, and the API replacement answering its requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = ApiServer.start();
    }

    @After
    public void stopAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /** The welcome screen, then its button: the main screen. */
    protected MainActivity launch() {
        ReadmeActivity readme = start(new Intent(RuntimeEnvironment.getApplication(), ReadmeActivity.class));
        readme.findViewById(R.id.goIntoAppButton).performClick();
        return next(readme);
    }

    /** Signs in from the mine tab with the QQ item of the login screen. */
    protected void login(MainActivity main) {
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        click(main, R.id.uc_accountinfo);
        Activity login = next(main);
        click(login, R.id.qq_login_item);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one (or one of its fragments) started last. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    protected Intent nextIntent(Activity from) {
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens a tab of the main screen and returns its fragment. */
    protected <T extends Fragment> T tab(MainActivity main, int radioId, Class<T> type) {
        ((RadioButton) main.findViewById(radioId)).setChecked(true);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("tab not shown: " + type.getSimpleName());
    }

    /** Runs what waits on the main thread, and destroys the screens that finished, as a device does. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (controllers.get(i).get().isFinishing()) {
                controllers.remove(i).pause().stop().destroy();
            }
        }
    }

    /** Lets the app's requests and their events run until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets the app's requests run until none is left and their events have run. */
    protected void settle() {
        Dispatcher calls;
        try {
            Field client = HttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500 && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the last row of a list, as a user's scroll does, which may ask for the next page. */
    protected void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** The row at the position, once the list shows it. */
    protected View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.scrollToPosition(position);
            idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the view into the window, as a user's scroll does; true when it then shows whole. */
    protected boolean shown(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect rect = new Rect();
        return view.isShown() && view.getAlpha() > 0 && view.getGlobalVisibleRect(rect)
                && rect.width() == view.getWidth() && rect.height() == view.getHeight();
    }

    /** Opens the screen that the view starts, once its failed request has shown the network toast. */
    protected Activity openFailed(Activity from, int id) {
        ShadowToast.reset();
        click(from, id);
        Activity screen = next(from);
        waitForToast("网络连接异常");
        return screen;
    }

    protected static boolean refreshing(Activity activity, int id) {
        return ((SwipeRefreshLayout) activity.findViewById(id)).isRefreshing();
    }

    protected void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** A pull on the list, as a user's swipe down does. */
    protected void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

}
