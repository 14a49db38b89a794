/*
 * Shows a draggable floating icon inside a FrameLayout parent and keeps its position in a
 * DataRepository as fractions of the parent's size rather than as pixels. Every placement goes
 * through setFloatViewSX/SY. These turn a fraction into a leftMargin or topMargin, ignore results
 * outside the allowed range, and save the accepted fraction. A drag moves the icon, and on release
 * a 200 ms animation snaps it to the nearer side. After a snap, an attach or a click, hideTask
 * runs 3 s later and docks the icon with a side image and lower alpha. onMeasure restores the
 * saved position once, and a receiver registered while attached shows or hides the icon.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.ui.activity.FloatActivity;

/**
 * initView reads this annotation from the runtime class to find the layout to inflate.
 */
@LayoutRes("shunbsdk_witgame_layout_float")
public class FloatView extends RelativeLayout {

    /**
     * The context passed to the constructor, used for the receiver, toasts and starting
     * FloatActivity; it need not be an Activity.
     */
    private Context context;

    @ResInject(value = "shunbsdk_witgame_floatview_view_icon", type = ResInjectType.VIEW)
    private ImageView iconView;

    /**
     * Holds the saved horizontal and vertical fractions; it is written on every accepted
     * placement, including each animation frame.
     */
    private DataRepository floatStore;
    /**
     * Image ids resolved by name in initView: the normal image shows while the icon is pressed or
     * clicked, and the left and right images show when it is docked on that side.
     */
    private int normalIconRes;
    private int leftIconRes;
    private int rightIconRes;

    /**
     * Bound to the looper of the thread that constructs the view; it only posts and cancels
     * hideTask.
     */
    private Handler handler;
    private final int snapDuration = 200;
    /**
     * Stays true until onMeasure has restored the saved position once; after that, measuring no
     * longer moves the icon.
     */
    private boolean needsLayout = true;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected int getMinWidth() {
        return 0;
    }

    protected void initView(Context context) {
        this.context = context;

        WitgameResources witgameRes = new WitgameResources(context);
        normalIconRes = witgameRes.getResourceId("shunbsdk_witgame_icon_floating_1");
        leftIconRes = witgameRes.getResourceId("shunbsdk_witgame_icon_floating_left");
        rightIconRes = witgameRes.getResourceId("shunbsdk_witgame_icon_floating_right");

        // The inflated content is wrapped in a LinearLayout that is centred in this
        // RelativeLayout.
        LayoutRes layoutRes = this.getClass().getAnnotation(LayoutRes.class);
        int resId = witgameRes.getResourceId(layoutRes.value());
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutInflater.from(this.context).inflate(resId, linearLayout);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        linearLayout.setLayoutParams(lp);
        addView(linearLayout);

        // iconView is annotated for injection and is first dereferenced just below, so this call
        // must come after the inflate and before the listeners are set.
        ViewInjector.inject(this);
        floatStore = DataProvider.getRepository(context);
        handler = new Handler();
        iconView.setOnTouchListener(touchListener);
        iconView.setOnClickListener(clickListener);
        // Kept invisible until onMeasure has applied the saved position, so it is never seen at an
        // unrestored spot.
        iconView.setVisibility(View.INVISIBLE);

        // Read only the bounds of the icon to get its initial width
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), normalIconRes, options);
        // Gives viewWidth a starting value from the normal image's bounds without decoding pixels;
        // onMeasure replaces it with the measured icon width once that is nonzero.
        viewWidth = options.outWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Never intercepts, so touches always reach the icon's own touch and click listeners.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Docks the icon as hideFloat does, but reads width and height crosswise from the parent:
        // its height serves as the horizontal extent and its width as the vertical one. Example: a
        // parent reporting 1080x1920 with viewWidth 96 gives width 1920; an icon at leftMargin 984
        // has 984+48 = 1032 ≥ 960, so it moves to 1920-48 = 1872.
        FrameLayout parent = (FrameLayout) getParent();
        iconView.getDrawable().setAlpha(200);
        int width = parent.getHeight();
        int height = parent.getWidth();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if ((lp.leftMargin + viewWidth / 2) < (width / 2)) {
            iconView.setImageResource(leftIconRes);
            setFloatViewSX(0.0f, width);
        } else {
            iconView.setImageResource(rightIconRes);
            setFloatViewSX((width - viewWidth / 2) * 1.0f / width, width);
        }
        // The icon is moved up only when its top lies below the lowest spot that keeps it fully
        // inside; a top within range is left alone.
        if (lp.topMargin > (height - iconView.getHeight())) {
            setFloatViewSY((height - iconView.getHeight()) * 1.0f / height, height);
        }
    }

    /**
     * Tracks drags with raw screen coordinates, because the view moves under the finger and
     * view-relative coordinates would shift with it. The start margins and press coordinates are
     * kept between the events of one gesture.
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        private int startLeft = 0;
        private int startTop = 0;
        private float downRawX = 0.0f;
        private float downRawY = 0.0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // A press wakes the icon: full alpha, the normal image, and a pull back fully
                    // inside at the nearer edge.
                    iconView.getDrawable().setAlpha(255);
                    iconView.setImageResource(normalIconRes);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    FrameLayout parent = (FrameLayout) getParent();
                    int parentWidth = parent.getWidth();

                    // 吸附效果
                    if ((lp.leftMargin + viewWidth / 2) >= (parentWidth / 2)) {
                        // Example: parentWidth 1080 and viewWidth 96 give sx = 984/1080 ≈ 0.911,
                        // so leftMargin becomes 984 and the icon's right edge meets the parent's.
                        float sx = 1.0f * (parentWidth - viewWidth) / parentWidth;
                        setFloatViewSX(sx, parentWidth);
                    } else {
                        setFloatViewSX(0, parentWidth);
                    }

                    // Cancels a pending dock so it cannot fire mid-drag; the release path posts it
                    // again.
                    handler.removeCallbacks(hideTask);

                    downRawX = event.getRawX();
                    downRawY = event.getRawY();

                    // The margins are read after the snap above, so a drag starts from the snapped
                    // position, not the docked one.
                    FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) getLayoutParams();
                    startLeft = floatParams.leftMargin;
                    startTop = floatParams.topMargin;

                    // Returning false lets the icon's own touch handling see the gesture, which is
                    // what allows a click to fire later.
                    return false;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:

                    FrameLayout releaseParent = (FrameLayout) getParent();
                    int releaseParentWidth = releaseParent.getWidth();

                    // The target side is chosen by the icon's centre: a centre at or right of the
                    // parent's middle goes to parentWidth - viewWidth, anything else goes to 0.
                    int finalX = 0;

                    FrameLayout.LayoutParams releaseParams = (FrameLayout.LayoutParams) getLayoutParams();
                    if ((releaseParams.leftMargin + viewWidth / 2) >= (releaseParentWidth / 2)) {
                        finalX = releaseParentWidth - viewWidth;
                    } else {
                        finalX = 0;
                    }

                    // Animates x from the current leftMargin to finalX. y has two equal keyframes,
                    // so it stays at topMargin but is still reapplied each frame. Keyframe.ofInt
                    // makes the animated values Integers, hence the casts below.
                    PropertyValuesHolder propertyValuesLeft =
                            PropertyValuesHolder
                                    .ofKeyframe("x", Keyframe.ofInt(0.0f, releaseParams.leftMargin),
                                            Keyframe.ofInt(1.0f, finalX));

                    PropertyValuesHolder propertyValuesTop =
                            PropertyValuesHolder
                                    .ofKeyframe("y", Keyframe.ofInt(0.0f, releaseParams.topMargin),
                                            Keyframe.ofInt(1.0f, releaseParams.topMargin));
                    ValueAnimator valueAnimator =
                            ValueAnimator.ofPropertyValuesHolder(propertyValuesLeft,
                                    propertyValuesTop);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int x = (Integer) valueAnimator.getAnimatedValue("x");
                            int y = (Integer) valueAnimator.getAnimatedValue("y");

                            FrameLayout parent = (FrameLayout) getParent();
                            int parentWidth = parent.getWidth();
                            int parentHeight = parent.getHeight();

                            // Each frame is converted back to fractions and applied through the
                            // setters, so the store is updated on every frame.
                            float sx = 1.0f * x / parentWidth;
                            float sy = 1.0f * y / parentHeight;
                            setFloatViewSX(sx, parentWidth);
                            setFloatViewSY(sy, parentHeight);

                        }
                    });

                    final int targetX = finalX;

                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            // Reapplies the target x directly so the final spot does not depend on
                            // the last frame, then schedules the dock 3 s later; a cancelled
                            // animation ends the same way.
                            FrameLayout parent = (FrameLayout) getParent();
                            int parentWidth = parent.getWidth();
                            float sx = 1.0f * targetX / parentWidth;
                            setFloatViewSX(sx, parentWidth);
                            handler.postDelayed(hideTask, 3 * 1000);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            FrameLayout parent = (FrameLayout) getParent();
                            int parentWidth = parent.getWidth();
                            float sx = 1.0f * targetX / parentWidth;
                            setFloatViewSX(sx, parentWidth);
                            handler.postDelayed(hideTask, 3 * 1000);

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.setDuration(snapDuration);
                    valueAnimator.start();

                    // A release within 20 px of the press on both axes returns false, so the
                    // icon's click handling still runs. A longer move returns true and consumes
                    // the release, so a drag does not also count as a click.
                    if (Math.abs(event.getRawX() - downRawX) < 20 &&
                            Math.abs(event.getRawY() - downRawY) < 20) {
                        return false;
                    }

                    return true;

                case MotionEvent.ACTION_MOVE:

                    iconView.getDrawable().setAlpha(255);

                    // The new position is the start margin plus the total finger travel since the
                    // press. Example: startLeft 100 and a move 50 px to the right give finalLeft
                    // 150.
                    int finalLeft = startLeft + (int) (event.getRawX() - downRawX);
                    int finalTop = startTop + (int) (event.getRawY() - downRawY);

                    FrameLayout moveParent = (FrameLayout) getParent();
                    int moveParentWidth = moveParent.getWidth();
                    int moveParentHeight = moveParent.getHeight();

                    // A step past the right or bottom bound is skipped on that axis, so the icon
                    // stays at its last accepted spot there; negative values are rejected inside
                    // the setters.
                    if (finalLeft <= (moveParentWidth - viewWidth)) {
                        float sx = 1.0f * finalLeft / moveParentWidth;
                        setFloatViewSX(sx, moveParentWidth);
                    }

                    if (finalTop <= (moveParentHeight - getHeight())) {
                        float sy = 1.0f * finalTop / moveParentHeight;
                        setFloatViewSY(sy, moveParentHeight);
                    }

                    return false;
            }

            return false;
        }
    };

    /**
     * Icon width in pixels, used by every edge computation; 96 applies only until initView reads
     * the image bounds.
     */
    private int viewWidth = 96;

    /**
     * Converts a fraction of parentWidth into a leftMargin. A value below 0, or one that puts more
     * than half the icon past the right edge, is logged and ignored, leaving the margin and the
     * saved fraction unchanged. Example: parentWidth 1080 with viewWidth 96 accepts lefts 0..1032;
     * sx 0.96 gives 1036 and is dropped.
     */
    public void setFloatViewSX(float sx, int parentWidth) {
        int left = (int) (parentWidth * sx);
        if (left < 0 || left > (parentWidth - viewWidth / 2)) {
            LogHelper.e("dd", "setFloatViewSX " + getWidth() + " " + iconView.getWidth());
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = left;
        requestLayout();
        floatStore.saveFloatX(sx);
    }

    /**
     * Returns the saved fraction, with 0 (the left edge) passed to the store as the default.
     */
    public float getFloatViewSX() {
        return floatStore.getFloatX(0.0f);
    }

    /**
     * Works like setFloatViewSX for the top margin, but the bound keeps the whole view inside: top
     * must lie in 0..parentHeight - getHeight(). Out-of-range values are ignored without logging.
     */
    public void setFloatViewSY(float sy, int parentHeight) {
        int top = (int) (parentHeight * sy);
        if (top < 0 || top > (parentHeight - getHeight())) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = top;
        requestLayout();
        floatStore.saveFloatY(sy);
    }

    /**
     * The default passed to the store centres the view vertically. Example: parentHeight 1920 and
     * a height of 96 give defaultTop 912 and sy 0.475. The method reads the parent, so the view
     * must sit in a FrameLayout.
     */
    public float getFloatViewSY() {
        FrameLayout parent = (FrameLayout) getParent();
        int parentHeight = parent.getHeight();
        int defaultTop = parentHeight / 2 - getHeight() / 2;
        float defaultSY = 1.0f * defaultTop / parentHeight;
        return floatStore.getFloatY(defaultSY);
    }

    /**
     * Posted with a 3 s delay after snaps, clicks and attach; it docks the icon through hideFloat.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideFloat();
        }
    };

    /**
     * A click only arrives when the touch listener returned false on release, that is, after a
     * short tap. When the user is not logged in, the login result's error message is shown and
     * nothing else happens.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // 点击之前判断一下是否登录了？如果没登录，提示即可(已经登录，则直接跳转到FloatActivity)
            boolean isLogin = ShunbgnSdk.getInstance().isLogin();
            if (!isLogin) {
                ToastUtil.show(context, ShunbgnSdk.getInstance().getLoginResult().getErrorMsg());
                return;
            }

            iconView.setImageResource(normalIconRes);
            iconView.getDrawable().setAlpha(255);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            FrameLayout parent = (FrameLayout) getParent();
            int parentWidth = parent.getWidth();

            // 吸附效果
            if ((lp.leftMargin + viewWidth / 2) >= (parentWidth / 2)) {
                float sx = 1.0f * (parentWidth - viewWidth) / parentWidth;
                setFloatViewSX(sx, parentWidth);
            } else {
                setFloatViewSX(0, parentWidth);
            }

            // Removing the task first restarts the 3 s timer instead of queueing a second dock.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 3 * 1000);

            Intent intent = new Intent(context, FloatActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    /**
     * Docks the icon. On the left it stays at 0 with the left image. On the right it moves so half
     * its width lies past the edge (leftMargin 1032 for parentWidth 1080 and viewWidth 96) with
     * the right image. Its alpha then drops to 200 of 255 until the next press, move or click.
     */
    private void hideFloat() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        FrameLayout parent = (FrameLayout) getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        if ((lp.leftMargin + viewWidth / 2) < (parentWidth / 2)) {
            iconView.setImageResource(leftIconRes);
            setFloatViewSX(0.0f, parentWidth);
        } else {
            iconView.setImageResource(rightIconRes);
            setFloatViewSX((parentWidth - viewWidth / 2) * 1.0f / parentWidth, parentWidth);
        }
        if (lp.topMargin > (parentHeight - iconView.getHeight())) {
            setFloatViewSY((parentHeight - iconView.getHeight()) * 1.0f / parentHeight,
                    parentHeight);
        }
        iconView.getDrawable().setAlpha(200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach shows the icon at full alpha and restarts the dock timer.
        iconView.getDrawable().setAlpha(255);
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 3 * 1000);

        // A new receiver is registered on every attach; the field holds the latest one, which
        // onDetachedFromWindow unregisters.
        removeReceiver = new RemoveReceiver();
        IntentFilter intentFilter = new IntentFilter("com.talvavia.gnsdk.ACTION_VIEW_FLOAT_REMOVE");
        context.registerReceiver(removeReceiver, intentFilter);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending dock so it does not run against a detached view.
        handler.removeCallbacks(hideTask);
        if (removeReceiver != null && context != null) {
            context.unregisterReceiver(removeReceiver);
        }
    }

    private RemoveReceiver removeReceiver;

    /**
     * Handles the remove action. An extra floatViewShow of false hides the icon with GONE and
     * cancels the pending dock; true, or a missing extra, makes it visible again.
     */
    private class RemoveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talvavia.gnsdk.ACTION_VIEW_FLOAT_REMOVE".equals(intent.getAction())) {
                boolean show = intent.getBooleanExtra("floatViewShow", true);
                if (show) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    handler.removeCallbacks(hideTask);
                    iconView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Restores the saved position once, after the parent has a nonzero height. x is snapped to
        // the nearer side by where the saved centre falls. y is clamped so the view stays inside,
        // or else reapplied as saved. Example: saved sx 0.6 in a 1080-wide parent with viewWidth
        // 96 gives 648+48 = 696 ≥ 540, so the icon goes to 984.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        FrameLayout parent = (FrameLayout) getParent();

        if (needsLayout && parent.getHeight() > 0) {
            // Prefers the measured icon width; a width of 0 keeps the bitmap-based value.
            viewWidth = iconView.getWidth() == 0 ? viewWidth : iconView.getWidth();

            if ((getFloatViewSX() * parent.getWidth()) + viewWidth / 2 >= (parent.getWidth() / 2)) {
                float sx = 1.0f * (parent.getWidth() - viewWidth) / parent.getWidth();
                setFloatViewSX(sx, parent.getWidth());
            } else {
                setFloatViewSX(0, parent.getWidth());
            }

            if ((getFloatViewSY() * parent.getHeight()) > (parent.getHeight() - getHeight())) {
                float sy = 1.0f * (parent.getHeight() - getHeight()) / parent.getHeight();
                setFloatViewSY(sy, parent.getHeight());
            } else {
                float sy = getFloatViewSY();
                setFloatViewSY(sy, parent.getHeight());
            }

            // Only here does the icon become visible, and clearing needsLayout stops any further
            // restores.
            iconView.setVisibility(VISIBLE);

            needsLayout = false;
        }
    }

}
