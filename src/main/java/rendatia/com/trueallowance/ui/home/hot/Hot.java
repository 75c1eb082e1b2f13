/*
 * Shows a two-column grid of user profiles and fetches them page by page through HotPresenter.
 * onViewCreated binds the views, creates the adapter, sets pull-to-refresh to reload page 1, and
 * adds a scroll listener that requests the next page near the end of the list. onActivityCreated
 * injects and attaches the presenter, then makes the first request if the list is empty. The
 * presenter answers with showFeed or showError, and both clear the loading flag and the refresh
 * spinner. The scroll listener and showFeed share the page, loading and lastPage fields, and
 * saveState/restoreState carry the items and page counter in a Bundle.
 */
package rendatia.com.trueallowance.ui.home.hot;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DividerDecoration;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class Hot extends BaseFragment implements HotView {

    @Inject
    HotPresenter presenter;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    TextView mEmptyView;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBarContainer;
    Hot_Adapter adapter;
    Unbinder unbinder;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Number of the next page to request. showFeed increments it after every result, so once page
     * 1 arrives it holds 2.
     */
    private AtomicInteger page = new AtomicInteger(AppConstants.PagingDefaults.initialPage);
    /**
     * Set when a scroll-triggered load starts and cleared in showFeed or showError, so fast
     * scrolling does not start overlapping requests.
     */
    private boolean loading = false;
    /**
     * Set when a result comes back empty, which stops scroll-triggered loads; only a page-1 result
     * clears it.
     */
    private boolean lastPage = false;
    /**
     * Query parameters sent with every loadFeed call; setFilters replaces the whole map when the
     * presenter receives new parameters.
     */
    private HashMap<String, Object> filters = new HashMap<>();

    public static Hot newInstance() {

        Bundle args = new Bundle();

        Hot fragment = new Hot();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // adapter is created in onViewCreated, which the fragment lifecycle runs before this
        // method, and a request is made only while the adapter holds no items.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                if (BoilerplateApplication.getCurrentUser() != null) {
                    // Copies "male" or "female" into the filter and maps any other gender to
                    // "both"; with no current user the filters are sent unchanged.
                    if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("male"))
                        filters.put("gender", "male");
                    else if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("female"))
                        filters.put("gender", "female");
                    else
                        filters.put("gender", "both");
                }
                presenter.loadFeed(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mEmptyView.setText(R.string.no_items_feed);
        adapter = new Hot_Adapter(activity);
        mRecyclerView.setAdapter(adapter);

        hideProgress();
        mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
        // Sizes the refresh indicator as a 40dp square, converted to pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40), CommonUtils.dpToPx(40));
        mRefreshLayout.setRefreshView(new DividerDecoration(activity), layoutParams);
        mRefreshLayout.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always asks for page 1, and showFeed treats a page-1 result as a
                // reset that clears the list and the counters.
                presenter.loadFeed(1, AppConstants.PagingDefaults.pageLimit, filters);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //Check for scroll down
                if (dy > 0) {
                    // Child count is the number of laid-out rows, item count is the adapter size,
                    // and both feed the near-end test below.
                    visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
                    totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    firstVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();

                    if (lastPage) {
                        return;
                    }

                    // Loads once the last visible position comes within batchSize of the end. For
                    // example, with 20 items, a batch size of 5, first visible 12 and 6 visible:
                    // 18 >= 15, so a load starts, and loading blocks any repeat until the result
                    // arrives.
                    if (!loading && (visibleItemCount + firstVisibleItem) >=
                            totalItemCount - AppConstants.PagingDefaults.batchSize) {
                        loading = true;
                        presenter.loadFeed(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
                    }
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void showProgress() {
        mProgressBarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // A failed load ends the pending request and the pull-down spinner, so the next scroll or
        // pull asks again.
        loading = false;
        mRefreshLayout.setRefreshing(false);
        super.showError(throwable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void restoreState(Bundle state) {
        // Reads the same "rv" and "page" keys that saveState writes, so the next scroll continues
        // after the restored items.
        ArrayList<UserProfile> data = state.getParcelableArrayList("rv");
        page.set(state.getInt("page"));
        adapter.addItems(data);
    }

    @Override
    public Bundle saveState() {
        Bundle state = new Bundle();
        // A null adapter means onViewCreated never ran, so there is nothing to save.
        if (adapter == null) {
            return null;
        }
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        state.putParcelableArrayList("rv", new ArrayList<>(adapter.getItems()));
        state.putInt("page", page.get());
        return state;
    }

    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }


    @Override
    public void showFeed(List<UserProfile> replies, int page) {
        // A page-1 result replaces the list. The counter is set to 1 here and incremented to 2
        // below, and the grid scrolls back to the top.
        if (page == 1) {
            lastPage = false;
            adapter.clear();
            this.page.set(page);
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            // The event is logged only for pages after the first.
            logEvent("search_hot");
        }
        // An empty page marks the end of the feed.
        if (replies.isEmpty()) {
            lastPage = true;
        }

        mRefreshLayout.setRefreshing(false);
        this.page.incrementAndGet();

        adapter.addItems(replies);
        loading = false;
        // The empty-state view is attached only after a result has arrived.
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
    }
}
