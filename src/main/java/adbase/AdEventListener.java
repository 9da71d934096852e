/*
 * AdListener extends this and turns the dismissal into onAdClosed.
 */
package adbase;

/** Hears that a full-screen ad was dismissed. */
public interface AdEventListener {
    void onAdDismissed();
}
