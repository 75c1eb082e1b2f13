/*
 * Shows a paged list of notifications. The activity asks NotificationsPresenter for pages, and the
 * presenter calls back showProgress, hideProgress and showNotifications on the main thread. The
 * page counter, the loading flag and the endReached flag together decide when the scroll listener
 * may request another page, and showNotifications is the one place that advances or resets them.
 * Pull-to-refresh requests page 1, which clears the list and restarts paging. Injection must run
 * before attachView, and the views must be bound and the adapter created before the first load,
 * because the presenter touches the progress bar at once and results land in the adapter.
 */
package rendatia.com.trueallowance.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants.PagingDefaults;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DividerDecoration;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class Notifications extends BaseActivity implements NotificationsView {

    // variables to handle batching on scroll
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    @Inject
    NotificationsPresenter presenter;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    TextView mEmptyView;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBar;
    Notifications_Adapter adapter;
    /**
     * Next page to request. It starts at PagingDefaults.initialPage, goes up by one after each
     * delivered page and is set back to 1 by a page-1 reload.
     */
    private AtomicInteger page = new AtomicInteger(PagingDefaults.initialPage);
    /**
     * True from the moment the scroll listener asks for a page until showNotifications runs, so
     * fast scrolling does not send duplicate requests.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty, which stops scroll loading until a page-1 reload clears
     * it.
     */
    private boolean endReached = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, Notifications.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Must run before attachView, because it fills in the presenter field.
        getComponent().inject(this);
        presenter.attachView(this);
        // Binds the views before the initial load, whose first step is the presenter calling
        // showProgress on mProgressBar.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.notifications);
        mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
        // The refresh indicator is a 40dp square, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40), CommonUtils.dpToPx(40));
        mRefreshLayout.setRefreshView(new DividerDecoration(this), params);
        mRefreshLayout.setNestedScrollingEnabled(false);
        // on pull to refresh
        mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reload top of list
                presenter.loadNotifications(1,
                        PagingDefaults.pageLimit);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyView.setText(R.string.no_items_notifications);
        adapter = new Notifications_Adapter(this, BoilerplateApplication.from(this).getAppComponent().getRxBus());
        // The adapter already exists at this point, so results, which arrive later on the main
        // thread, have somewhere to go.
        presenter.loadNotifications(page.get(), PagingDefaults.pageLimit);
        mRecyclerView.setAdapter(adapter);
        // on scroll listener for recyclerview to load more items
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls and passes with dy of 0 never start a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
                    totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (endReached) {
                        return;
                    }
                    // Loads when the last visible row is within batchSize of the end. For example,
                    // with 20 items, 8 visible starting at row 7 and a batch size of 5, 8 + 7 = 15
                    // >= 20 - 5, so the next page is requested.
                    if (!loading
                            && (visibleItemCount + firstVisibleItem) >= totalItemCount - PagingDefaults.batchSize) {
                        loading = true;
                        presenter.loadNotifications(page.get(), PagingDefaults.pageLimit);
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNotifications(List<Notification> notifications, int pageNumber) {
        // reset the entire list when the first page is loaded again.
        if (pageNumber == 1) {
            // Page 1 means a first load or a refresh: the old rows are dropped, endReached is
            // cleared and the counter restarts at 1, so the increment below makes it 2.
            adapter.clear();
            endReached = false;
            page.set(pageNumber);
            mRecyclerView.smoothScrollToPosition(0);
        }
        if (notifications.isEmpty()) {
            // An empty page marks the end; it is still passed to the adapter, adding nothing, and
            // the counter still advances.
            endReached = true;
        }
        mRefreshLayout.setRefreshing(false);
        adapter.addNotifications(notifications);
        loading = false;
        // The empty view is attached only after the first result, so the no-items text stays
        // hidden while the first page loads.
        mRecyclerView.setEmptyView(mEmptyView);
        // Always advances after a delivered page, so the next scroll load asks for the following
        // page.
        page.incrementAndGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so no result reaches this destroyed activity.
        presenter.detachView();
    }
}
