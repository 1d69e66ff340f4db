// Stand-in for Baidu's ad SDK (an ad service, not served): a banner with no network that takes its
// width and a 20:3 banner height, and is ready once it is attached to the window.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdViewListener listener;

    public AdView(Context context, AdSize size, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 3 / 20);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdReady(this);
    }
}
