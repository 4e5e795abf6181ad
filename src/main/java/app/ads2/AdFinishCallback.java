/*
 * Optional extension of AdCallback; only its implementers receive reportExtendedFinish.
 */
package app.ads2;

public interface AdFinishCallback extends AdCallback {

    void onFinish();

}
