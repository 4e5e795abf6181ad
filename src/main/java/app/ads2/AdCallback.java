/*
 * Receiver for an ad's lifecycle notifications, from start and progress through display and
 * impression to failure, completion and close.
 */
package app.ads2;

import androidx.annotation.Nullable;

import aditem.AdItem;

public interface AdCallback {

    void onStart();

    void onStateChange(int state);

    void onError(int type, int status, String errMsg);

    void onDisplay(@Nullable AdItem ad);

    void onClose();

    void onImpression(AdItem ad);

    void onFailure(int type, int prevStatus, String errMsg);

    void onProgress(double progress);

    void onResume();

    void onComplete();
}
