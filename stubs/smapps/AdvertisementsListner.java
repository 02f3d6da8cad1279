/*
 * Stand-in for the ad service's SDK, which cannot be had: the callbacks the canvases take from it.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int actionCode);

    void doRepaint();
}
