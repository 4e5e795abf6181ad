/*
 * Contract for an ad source that initializes on request, reports readiness and state, and names
 * its platform class.
 */
package app.ads2;

import platform.AdPlatform;
import loader.LoadCallback;

public interface AdSource {

    boolean isReady();

    void setReady();

    void request(LoadCallback callback);

    Class<? extends AdPlatform> getRequestClass();

    int getState();

}
