/*
 * Lists the user's conversations in a paging RecyclerView and decides whether a premium banner is
 * shown. Once the activity exists, the fragment injects and attaches the presenter, asks for the
 * conversation list and requests page 1. The presenter answers through showConversations, which
 * replaces the adapter data, and showConversationPage, which updates only the paging flags. A
 * scroll listener asks for the next page when the user scrolls down near the end. That listener is
 * guarded by loading, endReached and pageCounter, and onDestroyView resets all three. saveState
 * and restoreState carry the adapter's list in a bundle under the key "rv".
 */
package rendatia.com.trueallowance.ui.conversations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class Conversations extends BaseFragment implements  SearchView.OnCloseListener, SearchView
        .OnQueryTextListener, ConversationsView {

    /**
     * Injected in onActivityCreated, so it is null in any earlier lifecycle callback.
     */
    @Inject ConversationsPresenter presenter;
    @BindView(R.id.recycler_view) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.progress_bar_container) FrameLayout mProgressBar;
    @BindView(R.id.tv_empty_view) TextView mEmptyView;
    @BindView(R.id.frameLayout) FrameLayout mPremiumHolder;

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created in onViewCreated; showConversations, restoreState and saveState all work through it.
     */
    Conversations_Adapter adapter;

    /**
     * Refreshed on every downward scroll and read only inside the scroll listener.
     */
    int firstVisiblePosition, visibleItemCount, totalItemCount;
    /**
     * While true, no further page is requested. showConversationPage clears it.
     */
    private boolean loading = false;
    /**
     * Starts at 1 because the first page comes from loadConversationPage(1). incrementAndGet runs before
     * each request, so requests ask for pages 2, 3, 4 and so on.
     */
    private AtomicInteger pageCounter = new AtomicInteger(1);
    /**
     * Set once a requested page comes back empty. After that, scrolling requests nothing until
     * onDestroyView resets it.
     */
    private boolean endReached = false;

    public static Conversations newInstance() {
        Bundle args = new Bundle();
        Conversations fragment = new Conversations();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated has already run by this point, so the adapter and views exist before the
        // presenter's answers can reach this fragment.
        activity.getComponent().inject(this);
        presenter.attachView(this);
        presenter.loadConversations();
        presenter.loadConversationPage(1);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the filter item would not be
        // hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversations, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets the application's RxBus, and its avatar and delete taps post events
        // there.
        adapter = new Conversations_Adapter(activity, BoilerplateApplication.from(activity)
                .getAppComponent().getRxBus());
        mRecyclerView.setAdapter(adapter);

        // The progress overlay stays hidden until the presenter calls showProgress.
        mProgressBar.setVisibility(View.GONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked, so scrolling up or a zero-delta callback
                // never triggers a request.
                if (dy > 0) {
                    visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
                    totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();

                    // Stop loading if end is already reached
                    if (endReached) {
                        return;
                    }

                    // Loads when the last visible row is within batchSize of the end. With 5
                    // visible rows starting at position 12 of 20, this fires when 17 >= 20 -
                    // batchSize, that is when batchSize is 3 or more.
                    if (!loading && (visibleItemCount + firstVisiblePosition >= totalItemCount -
                            AppConstants.PagingDefaults.batchSize)) {
                        // Set before the request so that further scroll callbacks cannot request
                        // the same page while it is in flight.
                        loading = true;

                        presenter.loadConversationPage(pageCounter.incrementAndGet());
                    }
                }
            }
        });

        // The base class runs only after binding, the adapter and the listener are in place.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Detaches the presenter and releases the view bindings. loading, endReached and pageCounter
     * are reset so paging can start again on a new view.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
        loading = false;
        endReached = false;
        pageCounter.set(1);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override public void restoreState(Bundle savedState) {
        // Expects a bundle made by saveState; the stored list replaces whatever the adapter holds.
        ArrayList<CursorRecord> savedConversations = savedState.getParcelableArrayList("rv");
        adapter.setConversations(savedConversations);
    }

    @Override public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override public Bundle saveState() {
        Bundle savedState = new Bundle();
        // Returns null when the view was never created, so there is nothing to save.
        if (adapter == null) return null;
        // The list is copied into an ArrayList because Bundle only stores parcelable lists of that
        // type.
        savedState.putParcelableArrayList("rv", new ArrayList<>(adapter.getConversations()));

        return savedState;
    }

    @Override public String getStateKey() {
        // The key is the simple class name, "Conversations".
        return this.getClass().getSimpleName();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the filter item while this fragment is part of the menu.
        MenuItem item = menu.findItem(R.id.filter);
        item.setVisible(false);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onClose() {
        // Returning false here and in the two query callbacks below leaves the search view's
        // default handling in place; no filtering happens in this fragment.
        return false;
    }

    @Override public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override public void showConversations(List<CursorRecord> conversations) {
        activity.logEvent("conversations_loaded");
        adapter.setConversations(conversations);
        // Banner rules: an empty list, a user looking for financially comfortable, or a premium
        // user all hide it. Only a non-premium user outside that group with at least one
        // conversation sees it. With no user or no basic info, the banner keeps its current
        // visibility.
        if(conversations.size() > 0) {
            if(BoilerplateApplication.getCurrentUser() != null &&
                    BoilerplateApplication.getCurrentUser().getBasic() != null) {
                if(BoilerplateApplication.getCurrentUser().getBasic().getLookingFor()
                        .equals("looking_for_financially_comfortable")) {
                    mPremiumHolder.setVisibility(View.GONE);
                } else {
                    if(BoilerplateApplication.getCurrentUser().getBasic().isPremium()) {
                        mPremiumHolder.setVisibility(View.GONE);
                    } else {
                        mPremiumHolder.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            mPremiumHolder.setVisibility(View.GONE);
        }
        // The empty view and its text are set after every load, so a later empty result still
        // shows the no_conversations message.
        mRecyclerView.setEmptyView(mEmptyView);
        mEmptyView.setText(getString(R.string.no_conversations));
    }

    @Override public void showUserProfile(UserProfile profile) {
        if (!isResumed()) return; // an avatar tap on a chat above this list opens the profile there
        startActivity(Users_Profile.newIntent(activity, profile));
    }

    @OnClick(2131296487) public void onPremiumClicked() {
        // Opens the purchase screen from the premium banner.
        startActivity(Purchase.createIntent(activity));
    }

    @Override public void showConversationPage(List<Conversation> page) {
        // An empty page marks the end of the list. Any page, empty or not, clears loading so the
        // scroll listener may ask again; only these flags change here.
        if (page.isEmpty()) {
            endReached = true;
        }
        loading = false;
    }
}
