/*
 * Adds a switch to a ViewPager that turns off paging by touch. When the switch is off, both touch
 * hooks return false without calling the pager, so it neither intercepts nor consumes the gesture.
 * When it is on, they pass to ViewPager; an IllegalStateException thrown there is logged as a
 * warning and the event counts as unhandled.
 */
package com.ixtazo.twipe_sdk.internal.view.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.LogContext;
import unnamed.LogEvent;
import unnamed.LogLevel2;
import unnamed.LogThrowable;
import unnamed.TwipeLogger;

public class TouchDisableableViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change applies from the next event.
     */
    public boolean touchEventsEnabled = true;

    public TouchDisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager's own logic is skipped and false lets child views keep the
        // event.
        try {
            if (touchEventsEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalStateException e) {
            TwipeLogger logger = TwipeLogger.instance;
            LogContext logContext = new LogContext().withDefaults();
            // The exception is attached to the log event, not rethrown.
            LogThrowable logThrowable = new LogThrowable(null, e);
            LogEvent logEvent = logger.createEvent(LogLevel2.WARNING, "TouchDisableableViewPager.onInterceptTouchEvent IllegalStateException", logContext);
            logEvent.error = logThrowable;
            logger.log(logEvent);
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            if (touchEventsEnabled) {
                return super.onTouchEvent(ev);
            }
        } catch (IllegalStateException e) {
            TwipeLogger logger = TwipeLogger.instance;
            LogContext logContext = new LogContext().withDefaults();
            LogThrowable logThrowable = new LogThrowable(null, e);
            LogEvent logEvent = logger.createEvent(LogLevel2.WARNING, "TouchDisableableViewPager.onTouchEvent IllegalStateException", logContext);
            logEvent.error = logThrowable;
            logger.log(logEvent);
        }
        return false;
    }

    /**
     * Takes effect on the next event; a gesture already under way is not reset.
     */
    public void setTouchEventsEnabled(boolean touchEventsEnabled) {
        this.touchEventsEnabled = touchEventsEnabled;
    }
}
