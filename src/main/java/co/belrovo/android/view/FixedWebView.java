/*
 * A WebView whose three constructors all pass their Context through Companion.wrapContext before
 * it reaches the WebView superclass, so the same substitution applies whichever constructor layout
 * inflation or code calls.
 */
package co.belrovo.android.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class FixedWebView extends WebView {
    /**
     * Single shared instance; the private constructor keeps any other from being made.
     */
    public static final Companion Companion = new Companion();

    public FixedWebView(Context context) {
        super(FixedWebView.Companion.wrapContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(FixedWebView.Companion.wrapContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(FixedWebView.Companion.wrapContext(context), attrs, defStyleAttr);
    }

    public static final class Companion {

        private Companion() {
        }

        // On API 21 and 22 the view gets a context built from an empty Configuration.
        public final Context wrapContext(Context context) {
            if(Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                context = context.createConfigurationContext(new Configuration());
            }
            // On every other API level the caller's context comes back unchanged.
            return context;
        }

    }
}
