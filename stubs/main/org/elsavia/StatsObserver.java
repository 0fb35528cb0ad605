// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// StatsObserver: receives the reports of one getStats call.
package org.elsavia;

public interface StatsObserver {
    @CalledByNative
    void onComplete(StatsReport[] reports);
}
