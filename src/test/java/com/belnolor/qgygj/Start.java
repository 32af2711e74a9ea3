package com.belnolor.qgygj;

import android.os.Looper;

import com.belnolor.qgygj.activity.MainActivity;
import com.belnolor.qgygj.activity.ReadmeActivity;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher under Robolectric with the API replacement, taps its button and
 * prints what the three tabs then show. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The host's part, named in robolectric.properties: the real MainApplication, started as a
     * new process would start it. Robolectric keeps static fields between tests and has no
     * native libraries for Fresco, so this clears the app's statics and the event bus, and puts
     * SoLoader in test mode.
     */
    public static class Host extends MainApplication {
        @Override
        public void onCreate() {
            try {
                for (Field field : MainApplication.class.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            SoLoader.setInTestMode();
            super.onCreate();
        }
    }

    @Test
    public void start() throws InterruptedException {
        ApiServer server = ApiServer.start();
        ReadmeActivity readme = Robolectric.buildActivity(ReadmeActivity.class).setup().get();
        readme.findViewById(R.id.goIntoAppButton).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(readme).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + main.getClass().getSimpleName());
        for (String text : AppTest.texts(main.getWindow().getDecorView())) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        server.stop();
    }
}
