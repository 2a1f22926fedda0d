/*
 * Stand-in for the ad service's host interface (no ad network can be had here).
 */
package base.ads.manager;

public interface AdHost {
    /** The interstitial's interval has passed; the host decides whether to show it. */
    void onShowAdRequested();
}
