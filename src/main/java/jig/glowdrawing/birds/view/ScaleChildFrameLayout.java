/*
 * Lets a child RelativeLayout with id ll_zoom_contain be pinch-zoomed and moved with two fingers,
 * while single-finger touches that start on it are passed through to it as drags. Every event
 * except DOWN is intercepted, so onTouchEvent sees the whole gesture. A touch that starts inside
 * the child sets dragging, and its events are re-sent to the child through transformEvent, mapped
 * into the child's unscaled coordinates. A second finger ends the pass-through with a synthetic UP
 * and switches to scaling. The first two-finger MOVE records a baseline, and later MOVEs set scale
 * and translation relative to it.
 */
package jig.glowdrawing.birds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.activity.MainActivity1;

public class ScaleChildFrameLayout extends FrameLayout {
    /**
     * True once a pinch baseline has been recorded; it is cleared when the scale hits a limit, so
     * the next MOVE records a new baseline.
     */
    boolean scaling = false;
    boolean dragging = false;
    // 偏移量、初始缩放、双指的起始距离
    double startSpan ;
    float startScale;
    /**
     * Added to the unscaled touch point in transformEvent; computed on DOWN from the child's
     * position, translation and scale.
     */
    float dragOffsetX, dragOffsetY;
    float startTranslationX, startTranslationY;
    float pinchCenterX, pinchCenterY;
    /**
     * Distance from the pinch center to the child's center, divided by the starting scale to give
     * unscaled units.
     */
    float pivotOffsetX, pivotOffsetY;
    private RelativeLayout relativeLayout ;

    public ScaleChildFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleChildFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleChildFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DOWN and MOVE look the child up again if this gives null.
        relativeLayout = (RelativeLayout)findViewById(R.id.ll_zoom_contain);

    }

    /**
     * 将event转换为相对非Relative自己的点坐标
     */
    private MotionEvent transformEvent(MotionEvent event, boolean cancel){
        // Example: width 200, left 0, no translation and scale 2 give dragOffsetX = 100 - 100/2 =
        // 50, so a touch at x 300 maps to 300/2 + 50 = 200, the child's right edge. With cancel
        // set, the action is replaced by ACTION_UP.
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                cancel ? MotionEvent.ACTION_UP : event.getAction(),
                event.getX()/relativeLayout.getScaleX() + dragOffsetX,
                event.getY()/relativeLayout.getScaleY() + dragOffsetY, event.getMetaState());
    }


    /**
     * 拦截除 DOWN 以外的所有事件, 由本View自己处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If a child consumes DOWN, the later events are still taken here, so onTouchEvent may see
        // MOVE without having seen DOWN.
        return event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                if(relativeLayout==null){
                    relativeLayout = (RelativeLayout)findViewById(R.id.ll_zoom_contain);
                }

                // A DOWN outside the child is still consumed by the return below, so the gesture's
                // later MOVEs reach this view.
                if(!ScaleView.isOutsideView(relativeLayout, event)){
                    dragging = true;

                    dragOffsetX = relativeLayout.getWidth() /2f - ((relativeLayout.getLeft()+relativeLayout.getTranslationX()
                            + relativeLayout.getWidth()/2f) )/relativeLayout.getScaleX();
                    dragOffsetY = relativeLayout.getHeight() /2f- ((relativeLayout.getTop()+relativeLayout.getTranslationY()
                            + relativeLayout.getHeight()/2f))/relativeLayout.getScaleX();

                    relativeLayout.onTouchEvent(transformEvent(event, false));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Two or more fingers, or a gesture that did not start on the child, leave
                // pass-through mode.
                if(event.getPointerCount()>1||!dragging){
                    if (dragging){
                        // 如果一开始是「dragging」，后来变成「scaling」，要及时把子View的状态复原
                        relativeLayout.onTouchEvent(transformEvent(event, true));
                        dragging = false;
                    }
                    if(event.getPointerCount()>1){
                        float distanceX = event.getX(0) - event.getX(1);
                        float distanceY = event.getY(0) - event.getY(1);
                        if(relativeLayout==null){
                            relativeLayout = (RelativeLayout)findViewById(R.id.ll_zoom_contain);
                        }

                        // 缩放标志
                        if(scaling){
                            // 得到的scale有可能不在1~6范围内, 为了显示的效果, 做出约束
                            float scale = (float)(Math.sqrt(distanceX*distanceX+distanceY*distanceY)
                                    / startSpan)*startScale;
                            // Example: a start span of 100, a start scale of 1 and a current span
                            // of 250 give 2.5; a span of 700 gives 7, which is clamped to 6.
                            if(scale<1){
                                scale = 1;
                                scaling = false;
                            }else if(scale>6){
                                scale = 6;
                                scaling = false;
                            }

                            // 最终的XY为, 触点滑动长度 - 中心点本来的位置 + 初始化X + 放大宽度
                            relativeLayout.setScaleX(scale);
                            relativeLayout.setScaleY(scale);
                            // Keeps the content under the fingers in place: the pinch center's
                            // shift is added, and pivotOffsetX * (startScale - scale) cancels the
                            // shift that scaling about the child's center gives that point.
                            relativeLayout.setTranslationX((event.getX(0)+event.getX(1))/2 -
                                    pinchCenterX + startTranslationX + pivotOffsetX * (startScale - scale));
                            relativeLayout.setTranslationY((event.getY(0)+event.getY(1))/2 -
                                    pinchCenterY + startTranslationY + (startScale - scale) * pivotOffsetY);
                        }else{
                            // On the first two-finger MOVE, the span, scale, pinch center and
                            // translation are recorded as the baseline.
                            startScale = relativeLayout.getScaleX();
                            startSpan = Math.sqrt(distanceX*distanceX+distanceY*distanceY);
                            pinchCenterX = (event.getX(0)+event.getX(1))/2;
                            pinchCenterY = (event.getY(0)+event.getY(1))/2;
                            pivotOffsetX = (pinchCenterX-(relativeLayout.getTranslationX()+
                                    relativeLayout.getWidth()/2f+relativeLayout.getLeft()))/startScale;
                            pivotOffsetY = (pinchCenterY-(relativeLayout.getTranslationY()+
                                    relativeLayout.getHeight()/2f+relativeLayout.getTop()))/startScale;
                            startTranslationX = relativeLayout.getTranslationX();
                            startTranslationY = relativeLayout.getTranslationY();
                            scaling = true;
                        }
                    }else{ // 单指时刷新绘图板
                        // A single finger in a gesture that is not a drag only redraws the paint
                        // view held in a static field.
                        if (MainActivity1.paintView!=null){
                            MainActivity1.paintView.invalidate();
                        }
                    }
                }else{
                    relativeLayout.onTouchEvent(transformEvent(event, false));
                }
                return true;
        }
        // UP, CANCEL and pointer up or down land here; a pending drag is closed by sending the
        // child an UP.
        if(dragging){
            relativeLayout.onTouchEvent(transformEvent(event, true));
        }
        dragging = false;
        scaling = false;
        // Both flags are reset so that the next gesture starts fresh.
        return false;
    }

}
