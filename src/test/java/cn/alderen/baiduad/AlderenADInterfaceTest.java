/*
 * Drives the ad bridge from the test thread, the way a game thread would call it, while the main
 * looper runs on its own thread and builds views. Each test starts a loader activity, calls bridge
 * methods, waits for the UI thread to drain, then checks the activity's content view or the
 * dialogs shown. The busy-UI trick makes bridge calls land before any UI work they queue, which
 * exposes double creation or missing waits.
 */
package cn.alderen.baiduad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The test thread plays the game thread that calls the bridge; the main looper runs on its own. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AlderenADInterfaceTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own bridge.
     */
    private final AlderenADInterface bridge = new AlderenADInterface();

    @Before
    public void setUp() {
        startLoader();
    }

    /** Starts the loader activity on the UI thread, as Marmalade does before the game runs. */
    static void startLoader() {
        onUiThread(new Runnable() {
            public void run() {
                // setup() runs create, start and resume, and onCreate stores the activity in
                // LoaderActivity.m_Activity, which content() reads.
                Robolectric.buildActivity(LoaderActivity.class).setup();
            }
        });
        // The post only queues the build, so without idling the activity might not exist when a
        // test calls the bridge.
        idle();
    }

    static void onUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Waits until the UI thread has run all that is posted to it. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the UI thread busy a moment, so the next call runs before the task it posts. */
    private static void busyUiThread() {
        onUiThread(new Runnable() {
            public void run() {
                try {
                    // The 200 ms sleep is just a margin long enough for the test thread's next
                    // calls to finish first.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    static ViewGroup content() {
        return LoaderActivity.m_Activity.findViewById(android.R.id.content);
    }

    @Test
    public void initBdAdAddsOneBannerAtTheBottom() {
        busyUiThread();
        // Both calls are issued while the UI thread sleeps, so only one banner appears if the
        // bridge guards against a repeat before its queued work runs.
        bridge.InitBdAd();
        bridge.InitBdAd();
        idle();

        assertEquals(1, content().getChildCount());
        AdView banner = (AdView) content().getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The mask drops horizontal bits so only the vertical gravity is compared.
        assertEquals(Gravity.BOTTOM, lp.gravity & Gravity.VERTICAL_GRAVITY_MASK);
    }

    @Test
    public void setBdAdPositionMovesTheBannerFromTheGameThread() {
        // With no InitBdAd first, the banner is expected to be created on demand; 1 puts it at the
        // bottom and 0 at the top, and the later checks expect the same view to be moved.
        bridge.SetBdAdPosition(1);
        idle();
        View banner = content().getChildAt(0);
        assertEquals(content().getHeight(), banner.getBottom());

        bridge.SetBdAdPosition(0);
        idle();
        assertEquals(0, banner.getTop());

        bridge.SetBdAdPosition(1);
        idle();
        assertEquals(content().getHeight(), banner.getBottom());
    }

    @Test
    public void getBdAdHeightWaitsForTheBannerItCreates() {
        busyUiThread();
        // The result is ignored; the next assertion runs with the UI thread still busy, so it
        // holds only if the call waited for the banner to be added.
        bridge.GetBdAdHeight();
        assertTrue(content().getChildAt(0) instanceof AdView);

        idle();
        // After idle, layout has run, and AdView measures its height as width*3/20, so the height
        // is positive for any width of 7 or more.
        int height = bridge.GetBdAdHeight();
        assertTrue(height > 0);
        assertEquals(content().getChildAt(0).getHeight(), height);
    }

    @Test
    public void showBdInterShowsOneInterstitialAndTheNextOnceDismissed() {
        bridge.InitBdAd();
        bridge.showBdInter();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        idle();
        bridge.showBdInter();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        // A third call while the second dialog shows must not open another, so the count of shown
        // dialogs stays at 2.
        bridge.showBdInter();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
