/*
 * Draws an animated loading screen whose progress bar and percent label are driven by
 * ValueAnimators, not by real work. initView inflates a hidden layout; startLoading shows it and
 * eases the bar up to a share of its maximum; completeLoading runs it from the current value to
 * full and can hide the view. Both animators share one update listener. Only one animator is kept
 * at a time, so starting one ends the other.
 */
package com.misara;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldalia.test.R;

public class FakeLoadingView {

    public ProgressBar lod_progress;
    public TextView txt_progress;
    public TextView txt_tips;
    ImageView img_bg;
    View view;
    Context context;
    public Bitmap useBgBitmap;
    public int useBgResId;


    /**
     * The scale of 10000 gives steps of 0.01%, finer than the one-decimal percent label.
     */
    int max_progress = 10000;

    ValueAnimator startVa;
    ValueAnimator compVa;

    /**
     * The layout is added to rootView but kept GONE until startLoading.
     */
    public void initView(Context context, ViewGroup rootView) {
        this.context = context;
        view = View.inflate(context, R.layout.com_loading_view, rootView);
        txt_tips = view.findViewById(R.id.ui_ym_txt_tips);
        txt_progress = view.findViewById(R.id.ui_ym_txt_progress);
        lod_progress = view.findViewById(R.id.ui_ym_lod_progress);
        img_bg = view.findViewById(R.id.ui_ym_imageView);
        txt_tips.setText("tips...");
        view.setVisibility(View.GONE);
    }

    public void setTips(String tips) {
        txt_tips.setText(tips);
    }


    /**
     * Shows the view, sets the background (the bitmap wins over useBgResId), and animates from 0
     * up to progressRatio of the maximum.
     */
    public void startLoading(long useTime, float progressRatio) {
        view.setVisibility(View.VISIBLE);
        img_bg.requestLayout();
        _isStarted = true;
        if (useBgBitmap != null) {
            img_bg.setImageBitmap(useBgBitmap);
        } else {
            img_bg.setImageResource(useBgResId);
        }

        // Only the upper bound is clamped; a ratio of 1.5 becomes 1, i.e. 10000.
        progressRatio = Math.min(1, progressRatio);
        lod_progress.setMax(max_progress);
        lod_progress.setProgress(0);
        int p = (int) (max_progress * progressRatio);
        ValueAnimator va = ValueAnimator.ofInt(0, p);
        va.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                // Ease-out curve 1-(v-1)^4: halfway through time, v=0.5 gives 1-0.0625=0.9375, so
                // most of the progress shows early.
                return -(float) Math.pow(v - 1, 4) + 1;
            }
        });
        // The duration is stretched by 1/0.6; useTime 3000 gives 5000 ms.
        va.setDuration((int) (useTime / 0.6f));
        va.addUpdateListener(va_updateListener);
        va.start();


        // Listeners are removed before the old animators end, so an earlier completion's
        // autoRemove does not hide the new loading.
        stopAllAnimation();
        startVa = va;
        this.fakeLoadingUseTime = useTime;
    }

    void stopAllAnimation() {
        if (compVa != null) {
            compVa.removeAllListeners();
            compVa.end();
        }
        if (startVa != null) {
            startVa.removeAllListeners();
            startVa.end();
        }
        startVa = null;
        compVa = null;
    }

    private long fakeLoadingUseTime;


    /**
     * Runs from the current bar value to full over time ms. With autoRemove set, removeSelf runs
     * when the animation ends.
     */
    public void completeLoading(int time, final boolean autoRemove) {
        // Does nothing unless startLoading has run; the flag is never reset afterwards.
        if (!_isStarted) return;
        lod_progress.setMax(max_progress);
        ValueAnimator va = ValueAnimator.ofInt(lod_progress.getProgress(), max_progress);
        va.setDuration(time);
        va.addUpdateListener(va_updateListener);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (autoRemove) removeSelf();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        va.start();
        stopAllAnimation();
        compVa = va;
        this.fakeLoadingUseTime = time;
    }


    boolean _isStarted = false;

    /**
     * Sets the bar and writes the value as a percent with one decimal; 9000 of 10000 shows
     * "90.0%".
     */
    ValueAnimator.AnimatorUpdateListener va_updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            lod_progress.setProgress((int) animation.getAnimatedValue());
            float progress = ((int) animation.getAnimatedValue()) * 1F / max_progress;
            txt_progress.setText(String.format("%.1f", 100F * progress) + "%");
        }
    };

    /**
     * Stops both animators first, so neither keeps updating the hidden view.
     */
    void removeSelf() {
        stopAllAnimation();
        view.setVisibility(View.GONE);
    }
}
