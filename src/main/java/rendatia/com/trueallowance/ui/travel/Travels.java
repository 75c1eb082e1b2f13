/*
 * Lists travel requests in a pull-to-refresh recycler, driven by an injected presenter that
 * reports back through showTravels, showProgress, hideProgress and openChat. Views are bound in
 * onViewCreated, the presenter is injected and attached in onActivityCreated, and both are
 * released in onDestroyView. Search text, pull-to-refresh and closing the search all call
 * presenter.loadTravels, with null meaning the unfiltered list. The action bar's up button serves
 * as an add button whose target depends on the current user.
 */
package rendatia.com.trueallowance.ui.travel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailability;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravel;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DividerDecoration;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Travels extends BaseFragment
    implements
    SearchView.OnCloseListener,
    SearchView.OnQueryTextListener,
    TravelsView {

  @Inject TravelsPresenter presenter;
  /**
   * Kept from ButterKnife.bind so that onDestroyView can clear the bound views.
   */
  Unbinder unbinder;

  @BindView(R.id.recycler_view) EmptyRecyclerView mRecyclerView;
  @BindView(R.id.tv_empty_view) TextView mEmptyView;
  @BindView(R.id.refresh_layout) RecyclerRefreshLayout mRefreshLayout;
  @BindView(R.id.progress_bar_container) FrameLayout mProgressBar;
  @BindView(R.id.tv_destination) TextView mDestination;
  @BindView(R.id.tv_trip_date) TextView mTripDates;
  Travels_Adapter adapter;

  public static Travels newInstance() {
    Bundle args = new Bundle();
    Travels fragment = new Travels();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for this fragment's onCreateOptionsMenu and onPrepareOptionsMenu to be called.
    setHasOptionsMenu(true);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection uses the hosting activity's component; the views already exist here because
    // onViewCreated runs earlier.
    activity.getComponent().inject(this);
    presenter.attachView(this);
    // Loads only when the adapter exists and holds no items, so a list that already has items is
    // not reloaded.
    if (adapter != null && adapter.getItemCount() == 0) {
      presenter.loadTravels(null);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_travel, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    // Progress starts hidden, and the presenter reveals it through showProgress.
    mProgressBar.setVisibility(View.GONE);
    mEmptyView.setText(R.string.no_items_travel);
    adapter = new Travels_Adapter(activity, mRecyclerView,
        BoilerplateApplication.from(activity).getAppComponent().getRxBus());
    mRecyclerView.setAdapter(adapter);


    mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
    // The refresh indicator is a 40 dp square, converted to pixels for the layout params.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40),
        CommonUtils.dpToPx(40));
    mRefreshLayout.setRefreshView(new DividerDecoration(activity), layoutParams);
    mRefreshLayout.setNestedScrollingEnabled(false);
    mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // presenter is null until onActivityCreated injects it, so a refresh before then is
        // ignored.
        if (presenter != null) {
          presenter.loadTravels(null);
        }
      }
    });


    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The up slot becomes an add button; its clicks arrive in onOptionsItemSelected as
      // android.R.id.home.
      activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_add);
    }

    // Travelers see availability and current-location labels. Everyone else, including when there
    // is no current user, sees trip date and destination.
    if (BoilerplateApplication.getCurrentUser() != null && BoilerplateApplication.getCurrentUser().isTraveler()) {
      mTripDates.setText(R.string.available_dates_lbl);
      mDestination.setText(R.string.current_location);
    } else {
      mTripDates.setText(R.string.trip_date);
      mDestination.setText(R.string.destination);
    }
    super.onViewCreated(view, savedInstanceState);
  }

  @Override public void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // The shared inbox menu's filter item is hidden, and each time the menu is prepared the search
    // view gets this fragment as its query and close listener.
    MenuItem filterItem = menu.findItem(R.id.filter);
    filterItem.setVisible(false);
    final MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setOnQueryTextListener(this);
    searchView.setOnCloseListener(this);
    searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean b) {
        // Hides the add button while the search field has focus; onClose shows it again.
        if (activity.getSupportActionBar() != null && b) {
          activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
      }
    });
    CommonUtils.styleSearchView(searchView, activity);
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Unverified users go to CompleteProfile, verified travelers to AddTravel, and other verified
    // users to AddAvailability. Nothing opens without a current user. Returning false leaves the
    // event to other handlers.
    if (item.getItemId() == android.R.id.home) {
      if (BoilerplateApplication.getCurrentUser() != null) {
        if (BoilerplateApplication.getCurrentUser().isVerified()) {
          if (BoilerplateApplication.getCurrentUser().isTraveler()) {
            startActivity(AddTravel.newIntent(activity));
          } else {
            startActivity(AddAvailability.createIntent(activity));
          }
        } else {
          startActivity(CompleteProfile.newIntent(activity));
        }
      }
    }
    return false;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    inflater.inflate(R.menu.menu_inbox, menu);
  }

  @Override public boolean onQueryTextSubmit(String query) {
    // Empty text is ignored, so clearing the field does not reload the full list; onClose does
    // that.
    if (!query.isEmpty()) {
      presenter.loadTravels(query);
    }
    return false;
  }

  @Override public boolean onQueryTextChange(String newText) {
    if (!newText.isEmpty()) {
      // Every non-empty change triggers a load; typing abc issues three loads, for a, ab and abc.
      presenter.loadTravels(newText);
    }
    return false;
  }

  @Override public boolean onClose() {
    // Returning false lets the SearchView run its default close behaviour after the full list is
    // requested.
    presenter.loadTravels(null);
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    return false;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenter is detached before the views are unbound, so no later callback reaches cleared
    // views.
    presenter.detachView();
    unbinder.unbind();
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
  }

  @Override public void restoreState(Bundle bundle) {
    // Expects a bundle made by saveState; the list stored under rv replaces the current items.
    adapter.clear();
    adapter.setItems(bundle.getParcelableArrayList("rv"));
  }

  @Override public Bundle saveState() {
    Bundle bundle = new Bundle();
    // Returns null when the views were never created. Otherwise the items are copied into an
    // ArrayList, the type putParcelableArrayList requires.
    if (adapter == null) {
      return null;
    }
    bundle.putParcelableArrayList("rv", new ArrayList<>(adapter.getItems()));
    return bundle;
  }

  @Override public String getStateKey() {
    // Saved state is keyed by the simple class name, Travels.
    return getClass().getSimpleName();
  }

  @Override public void showTravels(List<TravelRequest> travels) {
    // Stops the pull-to-refresh spinner and attaches the empty view only once results arrive.
    mRefreshLayout.setRefreshing(false);
    adapter.setItems(travels);
    mRecyclerView.setEmptyView(mEmptyView);
    activity.logEvent("travels_loaded");
  }

  @Override public void openChat(Conversation conversation) {

    // Assumes the conversation's travel, its owner and the owner's photo are all non-null.
    CursorRecord cursorRecord = CursorRecord.create(
        conversation.getId(),
        conversation.getTravel().getOwner().getPhoto().getUrl(),
        conversation.getTravel().getId(),
        conversation.getTravel().getOwner().getName(),
        0, "",
        conversation.getDate(),
        false);

    UserProfile user = BoilerplateApplication.getCurrentUser();
    // Verified users open the chat, unverified travelers go to Purchase, and everyone else,
    // including a null user, goes to CompleteProfile.
    if (user != null && user.isVerified()) {
      startActivity(Chat.createIntent(activity, cursorRecord));
    } else if(user != null && user.isTraveler()) {
      startActivity(Purchase.createIntent(activity));
    } else{
      startActivity(CompleteProfile.newIntent(activity));
    }

  }
}
