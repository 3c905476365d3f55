package com.brarono.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarono.social.util.OssUploadManager;
import com.brarono.social.util.PreferenceUtils;
import com.brarono.social.util.http.HostConfig;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app in Robolectric against the backend stand-in, acting as the user and the phone. */
public final class AppRun {

    /**
     * Started on first use and kept for the whole JVM, so users, uploads and suggestions stored on
     * it carry over from one test to the next.
     */
    private static StubServer server;

    private AppRun() {
    }

    /** The stand-in, started once per JVM on 127.0.0.1. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    /**
     * Points the started application at the stand-in: the API host and the avatar upload's endpoint. Also drops the
     * SharedPreferences PreferenceUtils keeps from an earlier test's application.
     */
    public static void useStandIn() {
        // PreferenceUtils keeps its SharedPreferences in a static field, which outlives the
        // per-test application. Clearing it makes the next call load the current application's
        // preferences.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "prefs", null);
        // Tests point these statics elsewhere (for example "/down"), so each test sets them again.
        // Calling this mid-test points the app back at the working server.
        HostConfig.baseUrl = server().baseUrl();
        OssUploadManager.uploadEndpoint = server().baseUrl();
    }

    /** Lets the main looper run (network replies are posted to it) until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because replies arrive on real network threads, which
        // idling the looper does not advance.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs whatever the network threads have posted since the last round, then checks the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // Gives the network threads time to answer without spinning the CPU.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the picture Fresco fetched into the view, and returns it once the view's own drawing shows it. */
    public static Bitmap drawnPicture(SimpleDraweeView view) {
        await("a picture in the view", () -> view.getHierarchy().hasImage());
        Bitmap picture = shown(view.getTopLevelDrawable());
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn)); // the first frame starts the fade-in
        // Moves the looper clock past the fade, so the second draw shows the picture at full
        // opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears the first, half-faded frame so none of its pixels can match by chance.
        drawn.eraseColor(0);
        view.draw(new Canvas(drawn));
        // Only the centre pixels are compared: the fetched bitmap's centre against the view's
        // drawn centre.
        if (drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) != picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)) {
            throw new AssertionError("the picture is not drawn in its view");
        }
        return picture;
    }

    /** The bitmap in the drawable's shown layers, or null. */
    private static Bitmap shown(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A wrapper with one child, such as a scale or forwarding drawable; the search goes on
        // inside it.
        if (drawable instanceof DrawableParent) {
            return shown(((DrawableParent) drawable).getDrawable());
        }
        Bitmap found = null;
        if (drawable instanceof ArrayDrawable) {
            ArrayDrawable layers = (ArrayDrawable) drawable;
            // Stops at the first layer holding a bitmap, so a lower layer wins over the ones above
            // it.
            for (int i = 0; i < layers.getNumberOfLayers() && found == null; i++) {
                // In a FadeDrawable only layers switched on count, so a hidden placeholder is
                // skipped. Other arrays search every layer.
                if (!(layers instanceof FadeDrawable) || ((FadeDrawable) layers).isLayerOn(i)) {
                    found = shown(layers.getDrawable(i));
                }
            }
        }
        return found;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the activity started last, or null. */
    public static Intent started(Activity from) {
        // Robolectric removes the intent it returns, so the next call gives the one after it, or
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the activity that `from` started, as the system would; fails if it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            // Needs an explicit intent: getComponent() is null for an implicit one.
            return (T) open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and lets the app react. */
    public static void tap(View view) {
        view.performClick();
        // Runs the work the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        // Null while no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the activity shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view drops its whole subtree, since its children are not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out. A parent's text comes before its children's texts (depth
        // first).
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
