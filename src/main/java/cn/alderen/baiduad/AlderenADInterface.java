/*
 * Bridges a Marmalade game to Baidu banner and interstitial ads by posting all ad work to the UI
 * thread of LoaderActivity.m_Activity. The first call to InitAd creates the banner, attaches it to
 * the activity and creates and requests the interstitial. Calls from outside go through small
 * Runnable classes that run an action and then count down a latch. Only GetBdAdHeight waits on its
 * latch. The adView and interAd fields are the shared state: a non-null adView marks that setup
 * has been done.
 */
package cn.alderen.baiduad;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class AlderenADInterface {

    /**
     * Created once by InitAd on the UI thread; every entry point treats a non-null value as
     * "already initialised".
     */
    private AdView adView;
    /**
     * Set in the same InitAd call as the banner, so it stays null until one of the init paths has
     * run; showAd reads it without a check.
     */
    private InterstitialAd interAd;

    public void showBdInter(){
        Log.e("CSSINCO_AD", "showBdInter Start");
        // The method returns at once; nothing waits on this latch.
        CountDownLatch doneSignal = new CountDownLatch(1);
        LoaderActivity.m_Activity.runOnUiThread(new ShowAdRunnable(doneSignal));
    }

    public void InitBdAd() {
        Log.e("CSSINCO_AD", "InitCuAd Start");
        // This check runs on the caller's thread. InitAd repeats it on the UI thread, so two
        // racing calls still create only one banner because the UI thread runs them one after the
        // other.
        if (adView == null) {
            CountDownLatch doneSignal = new CountDownLatch(1);
            LoaderActivity.m_Activity.runOnUiThread(new InitAdRunnable(doneSignal));
            Log.e("CSSINCO_AD", "InitCuAd Done");
        }
    }

    /**
     * 1 puts the banner at the bottom, any other value at the top. Creates the banner first when
     * there is none.
     */
    public void SetBdAdPosition(int position) {
        Log.e("CSSINCO_AD", "SetAnzhiAdPosition: " + position);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (1 == position) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        // InitAd may first add the banner with bottom gravity; setLayoutParams then replaces that,
        // so position 0 leaves the banner at the top.
        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                InitAd();
                adView.setLayoutParams(lp);
            }
        });
    }

    public int GetBdAdHeight() {

        if (adView == null) {
            Log.e("CSSINCO_AD", "getCuAdHeight");
            CountDownLatch doneSignal = new CountDownLatch(1);
            LoaderActivity.m_Activity.runOnUiThread(new InitAdRunnable(doneSignal));
            // On the UI thread the task has already run; from any other thread this waits for it.
            try {
                doneSignal.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A view that has not been laid out yet reports height 0, so a call right after creation
        // can return 0.
        return adView.getHeight();
    }


    class  ShowAdRunnable implements  Runnable {
        private final  CountDownLatch doneSignal;
        public  ShowAdRunnable(CountDownLatch doneSignal ) {
            this.doneSignal = doneSignal;
        }
        public void  run() {
            showAd();
            doneSignal.countDown();
        }
    }

    private void showAd(){

        Log.e("插屏", "开始");
        // When no ad is ready, this call only starts a load, so a later call shows it once it has
        // arrived.
        if (interAd.isAdReady()) {
            Log.e("插屏", "showAd");
            interAd.showAd(LoaderActivity.m_Activity);
        } else {
            Log.e("插屏", "loadAd");
            interAd.loadAd();
        }

    }



    class  InitAdRunnable implements  Runnable {
        private final  CountDownLatch doneSignal;
        public  InitAdRunnable(CountDownLatch doneSignal ) {
            this.doneSignal = doneSignal;
        }
        public void  run() {
            InitAd();
            doneSignal.countDown();
        }
    }



    /**
     * Only ever called from UI-thread runnables. The early return makes repeated calls harmless
     * and keeps one banner and one interstitial.
     */
    private void InitAd() {
        if (adView != null) {
            return;
        }

        adView = new AdView(LoaderActivity.m_Activity, AdSize.Banner, null);
        adView.setListener(new AdViewListener() {
            // The parameter hides the field, so clearAnimation acts on the view the SDK passes in.
            public void onAdReady(AdView adView) {
                adView.clearAnimation();
                Log.w("", "onAdReady " + adView);
            }

            public void onAdShow(JSONObject info) {
                adView.clearAnimation();
                Log.w("", "onAdShow "  + info.toString());
            }

            public void onAdClick(JSONObject info) {
                Log.w("", "onAdClick " + info.toString());
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdSwitch() {
                adView.clearAnimation();
                Log.w("", "onAdSwitch");
            }

            public void onVideoStart() {
                Log.w("", "onVideoStart");
            }

            public void onVideoFinish() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickAd() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickClose() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickReplay() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoError(){
                Log.w("", "onVideoFinish");
            }
        });

        // The default placement is full width at the bottom, centred, until SetBdAdPosition
        // replaces it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addContentView lays the banner over the activity's existing content rather than
        // replacing it.
        LoaderActivity.m_Activity.addContentView(adView, lp);


        // 创建插屏广告
        interAd = new InterstitialAd(LoaderActivity.m_Activity);
        // 设置监听
        interAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.e("插屏", "onAdReady");
                Log.i("InterstitialAd", "onAdReady");
            }

            @Override
            public void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                Log.i("InterstitialAd", "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.e("插屏", "onAdDismissed");
                Log.i("InterstitialAd", "onAdDismissed");
                // Loading again right after dismissal lets the next showBdInter find a ready ad.
                interAd.loadAd(); // 加载下一条广告
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("InterstitialAd", "onAdFailed");
            }

        });
        //请求插屏广告
        interAd.loadAd();
        // This first request runs during setup, so an interstitial may already be loaded before
        // showBdInter is first called.
        Log.e("插屏", "Init loadAd");

    }
}
