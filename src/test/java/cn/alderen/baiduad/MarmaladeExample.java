package cn.alderen.baiduad;

import static cn.alderen.baiduad.AlderenADInterfaceTest.content;
import static cn.alderen.baiduad.AlderenADInterfaceTest.idle;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, no test: plays the Marmalade game's part with the test thread as its game thread,
 * calls each method of the bridge and prints what it gave. mvn -B test -Dtest=MarmaladeExample
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class MarmaladeExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AlderenADInterfaceTest.startLoader();
        AlderenADInterface bridge = new AlderenADInterface();

        bridge.InitBdAd();
        print("InitBdAd()");
        print("GetBdAdHeight() = " + bridge.GetBdAdHeight());
        bridge.SetBdAdPosition(0);
        print("SetBdAdPosition(0)");
        bridge.SetBdAdPosition(1);
        print("SetBdAdPosition(1)");
        bridge.showBdInter();
        print("showBdInter()");
        ShadowDialog.getLatestDialog().dismiss();
        print("player dismissed the interstitial");
        bridge.showBdInter();
        print("showBdInter()");
    }

    private static void print(String call) {
        idle();
        Dialog inter = ShadowDialog.getLatestDialog();
        System.out.println(">> " + call + ": banner top " + content().getChildAt(0).getTop()
                + " of " + content().getHeight() + ", interstitial showing: "
                + (inter != null && inter.isShowing()));
    }
}
