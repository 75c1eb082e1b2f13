// Stand-in for com.dinuscxj:recyclerrefreshlayout (not served): what RecyclerRefreshLayout tells its
// refresh view while the user pulls and while a refresh runs.
package com.dinuscxj.refresh;

public interface IRefreshStatus {
    void reset();

    void refreshing();

    /** pullProgress is 1 once the pull reaches the point where releasing starts a refresh. */
    void pullProgress(float pullDistance, float pullProgress);
}
