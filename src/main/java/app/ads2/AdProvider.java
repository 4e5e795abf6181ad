/*
 * Abstract adapter for one ad network: subclasses implement loading, preloading, showing,
 * attaching to a container, event tracking and teardown, and report progress through the inherited
 * AdDelegate methods. supports returns false for every format unless a subclass overrides it.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.Map;

import model.AdInfo2;
import adformat.AdFormat;

public abstract class AdProvider extends AdDelegate {

    public AdProvider(AdCallback callback) {
        super(callback);
    }

    public abstract boolean canShow(@Nullable Activity activity);

    public abstract void loadAd(String location, int layoutId, AdInfo2 info);

    public abstract void preloadAd(String location, AdInfo2 info);

    public abstract void showAd(String location, AdInfo2 info);

    public abstract String getAdId();

    public abstract void destroy();

    public abstract void onAdEvent(int event, String location, Map extra);

    public abstract void trackEvent(String eventName, Map extra);

    public abstract void sendEvent(String event, int type, Map extra);

    public abstract boolean attachTo(ViewGroup container);

    public boolean supports(AdFormat format) {
        return false;
    }
}
