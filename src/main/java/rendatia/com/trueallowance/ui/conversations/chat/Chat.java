/*
 * Shows one conversation's messages in a reversed list and lets the user send text, upload an
 * attachment, answer an access request, and report, block or translate. createIntent supplies a
 * CursorRecord extra. onCreate binds the views, attaches ChatPresenter and asks it for the
 * conversation details, the stored messages and the other user's profile. The presenter replies
 * through the ChatView callbacks. showLocalMessages fills the adapter, showConversation stores the
 * details that the menu, access buttons and uploads read, and showMessages updates the paging
 * flags. Scrolling toward older items requests earlier messages in ten-day windows until an empty
 * page arrives.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import net.gotev.uploadservice.MultipartUploadRequest;

public class Chat extends BaseActivity implements ChatView {
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.et_message) EditText mMessage;
  @BindView(R.id.request_access_container) LinearLayout mRequestAccessContainer;
  @BindView(R.id.progress_bar_container) FrameLayout mProgressBar;
  @BindView(R.id.btn_send) Button mSend;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.iv_upload) ImageView mUpload;
  @BindView(R.id.tv_toolbar_title) TextView mToolbarTitle;
  /**
   * Injected in onCreate before attachView and detached in onDestroy.
   */
  @Inject ChatPresenter presenter;

  Chat_Adapter adapter;
  /**
   * Set by the scroll listener on each upward scroll and used only for the load-more threshold.
   */
  int lastVisiblePosition;
  int visibleItemCount, totalItemCount;

  /**
   * The thread passed in through createIntent. Its getFirstCount goes to message calls, and its
   * getSecondCount goes to loading, reporting and blocking the user.
   */
  private CursorRecord conversation;
  /**
   * Null until showConversation runs. The menu, the approve and deny buttons and uploadAttachment
   * all read it.
   */
  private Conversation conversationDetails;
  private UserProfile userProfile;
  /**
   * Mirrors the adapter's translated state so the menu title can flip.
   */
  private boolean translated = false;
  /**
   * loadingMore blocks overlapping page requests until showMessages reports a non-history page.
   * noMoreMessages stops paging for good once such a page comes back empty.
   */
  private boolean loadingMore = false;
  private boolean noMoreMessages = false;

  public static Intent createIntent(Context context, CursorRecord conversation) {
    Intent mIntent = new Intent(context, Chat.class);
    // The key must match the one read back in onCreate.
    mIntent.putExtra("Conversation_extra", conversation);
    return mIntent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    // Injection must precede attachView, and binding must precede the view calls below.
    getComponent().inject(this);
    presenter.attachView(this);
    ButterKnife.bind(this);
    conversation = getIntent().getParcelableExtra("Conversation_extra");
    // The third argument reverses the layout, so adapter position 0 sits at the bottom.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    adapter = new Chat_Adapter(this, conversation, BoilerplateApplication.from(this).getAppComponent().getRxBus());
    mRecyclerView.setAdapter(adapter);
    setupToolbar(mToolbar, true);
    mToolbarTitle.setText(conversation.getSecondLabel());
    // The conversation is marked seen before loading, and again in onStop.
    presenter.markConversationSeen(conversation);
    presenter.loadConversation(conversation.getSecondCount());
    presenter.loadLocalMessages(conversation);
    presenter.loadUser(conversation.getSecondCount(), false);
    OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    // The list is reversed, so scrolling up near its end loads older messages
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only upward drags, where dy is below zero, are checked.
        if (dy < 0) {
          visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
          totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
          lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
          if (noMoreMessages) return;
          // Loads once visible children plus the last visible position reach the total minus
          // batchSize. With 8 visible, last visible position 40 and 50 items, 48 >= 50 - batchSize
          // holds once batchSize is 2 or more.
          if (!loadingMore && (visibleItemCount + lastVisiblePosition) >= (totalItemCount - AppConstants.PagingDefaults.batchSize)) {
            loadingMore = true;
            // Requests messages from ten days (864,000,000 ms) before the last adapter item's
            // timestamp up to that timestamp. It passes history false so that showMessages clears
            // loadingMore.
            presenter.loadMessages(conversation.getFirstCount(), adapter.getItem(adapter.getItemCount() - 1).getTimestamp() - TimeUnit.DAYS.toMillis(10), adapter.getItem(adapter.getItemCount() - 1).getTimestamp(), conversationDetails, false);
          }
        }
      }
    });
    mMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Any editor action sends, and returning true consumes the event.
      @Override public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        sendMessage();
        return true;
      }
    });
  }

  @Override public void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    mProgressBar.setVisibility(View.GONE);
  }

  /**
   * Messages reach the list only through showLocalMessages. This callback logs an event and
   * changes the paging flags, and only for non-history loads.
   */
  @Override public void showMessages(List<Message> messages, boolean history) {
    logEvent("conversation_opened");
    if (!history) {
      loadingMore = false;
      if (messages.isEmpty()) {
        noMoreMessages = true;
      }
    }
  }

  @Override public void showLocalMessages(List<Message_Local> messages) {
    adapter.setItems(messages);
  }

  @OnClick(R.id.iv_upload) public void onUploadClicked() {
    // Request code 200 is the one onActivityResult checks for.
    startActivityForResult(UploadProfile.createIntent(this, false), 200);
  }

  @Override public void showConversation(Conversation conversation) {
    conversationDetails = conversation;
    mRecyclerView.scrollToPosition(0);
    // The initial fetch uses history true. It runs from the first adapter item's timestamp, or 0
    // when the list is empty, up to the current time.
    presenter.loadMessages(this.conversation.getFirstCount(), adapter.getItemCount() > 0 ? adapter.getItem(0).getTimestamp() : 0, System.currentTimeMillis(), conversation, true);
    // The access request bar is shown only when a received request exists and its status equals
    // STATUS_IN_REVIEW.
    if (conversation.getOppositeUserData().getLoggedUser().getAccessRequestReceived() != null) {
      if (!conversation.getOppositeUserData().getLoggedUser()
        .getAccessRequestReceived()
        .getStatus()
        .equals(AccessRequest.STATUS_IN_REVIEW)) {
        mRequestAccessContainer.setVisibility(View.GONE);
      } else {
        mRequestAccessContainer.setVisibility(View.VISIBLE);
      }
    } else {
      mRequestAccessContainer.setVisibility(View.GONE);
    }
    // Rebuilds the menu, which onCreateOptionsMenu inflates only once conversationDetails is set.
    invalidateOptionsMenu();
  }

  @Override public void onAccessRequestAnswered(Void response) {
    mRequestAccessContainer.setVisibility(View.GONE);
  }

  @Override public void onUserBlocked() {
    // Confirming the dialog leaves the chat through onBackPressed.
    DialogHelper.createConfirmDialog(this, getString(R.string.success), String.format(getString(R.string.user_blocked), conversationDetails.getOppositeUserData().getBasic().getName()), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        onBackPressed();
      }
    }).show();
  }

  @Override public void onUserReported() {
    DialogHelper.createConfirmDialog(this, getString(R.string.success), String.format(getString(R.string.user_reported), conversationDetails.getOppositeUserData().getBasic().getName()), null).show();
  }

  /**
   * With appointment false, only the online icon beside the title changes. With true, the profile
   * screen opens. In both cases the profile is cached for onPartnerAvatarClicked.
   */
  @Override public void showUser(UserProfile profile, boolean appointment) {
    userProfile = profile;
    if (appointment) {
      startActivity(Users_Profile.newIntent(this, profile));
    } else {
      if (profile.getBasic().isOnline()) {
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_online), null, null, null);
      } else {
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
  }

  @Override public void onPartnerAvatarClicked() {
    // Uses the cached profile once one has arrived. Otherwise it asks the presenter again with
    // true, unlike the false passed in onCreate.
    if (userProfile != null) {
      startActivity(Users_Profile.newIntent(this, userProfile));
    } else {
      presenter.loadUser(conversation.getSecondCount(), true);
    }
  }

  @OnClick(R.id.btn_send) public void sendMessage() {
    if (adapter.getItemCount() == 0) {
      logEvent("conversation_started");
    }
    // Blank text is not sent, but the field is cleared either way. The started event is logged
    // whenever the list is empty, even if nothing is sent.
    if (!mMessage.getText().toString().isEmpty()) {
      presenter.sendMessage(this.conversation.getFirstCount(), mMessage.getText().toString());
    }
    mMessage.setText(null);
  }

  @OnClick(R.id.btn_approve) public void onApproveClicked(View view) {
    logEvent("request_access_approved");
    // Marks the pressed button selected. The answer is sent only when a received request exists.
    view.setSelected(true);
    if (conversationDetails.getOppositeUserData().getLoggedUser().getAccessRequestReceived() != null) {
      presenter.answerAccessRequest(conversationDetails.getOppositeUserData().getLoggedUser().getAccessRequestReceived().getId(), "approve");
    }
  }

  @OnClick(R.id.btn_deny) public void onDenyClicked(View view) {
    logEvent("request_access_denied");
    view.setSelected(true);
    if (conversationDetails.getOppositeUserData().getLoggedUser().getAccessRequestReceived() != null) {
      presenter.answerAccessRequest(conversationDetails.getOppositeUserData().getLoggedUser().getAccessRequestReceived().getId(), "deny");
    }
  }

  @Override protected void onDestroy() {
    adapter = null;
    presenter.detachView();
    super.onDestroy();
  }

  @Override protected void onStop() {
    presenter.markConversationSeen(conversation);
    super.onStop();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Nothing is inflated before showConversation, so report, block and translate appear only
    // after the details load.
    if (conversationDetails != null) {
      getMenuInflater().inflate(R.menu.menu_chat, menu);
      if (translated) {
        menu.findItem(R.id.action_translate).setTitle(getString(R.string.translate_original_text));
      } else {
        menu.findItem(R.id.action_translate).setTitle(getString(R.string.translate));
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (conversationDetails != null) {
      if (item.getItemId() == R.id.action_report) {
        presenter.reportUser(conversation.getSecondCount());
      } else if (item.getItemId() == R.id.action_block) {
        presenter.blockUser(conversation.getSecondCount());
      } else if (item.getItemId() == R.id.action_translate) {
        // Toggles the adapter and the flag together, then rebuilds the menu so the title matches.
        if (translated) {
          adapter.setTranslated(false);
          translated = false;
        } else {
          adapter.setTranslated(true);
          translated = true;
        }
        invalidateOptionsMenu();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results from the upload screen that were started with code 200 and finished with
    // RESULT_OK are handled.
    if (resultCode == RESULT_OK && requestCode == 200) {
      uploadAttachment(data.getStringExtra("Upload_request_id"));
    }
  }

  public void uploadAttachment(String uploadId) {
    try {
      // The extra holds JSON that is parsed into a ProfileAttachment. The same string also serves
      // as the upload id.
      ProfileAttachment attachment = BoilerplateApplication.from(this)
          .getAppComponent()
          .getGson()
          .fromJson(uploadId, ProfileAttachment.class);
      // The same key is sent with the upload and stored with the local media message, which links
      // the two.
      final String internalKey = "A_" + System.currentTimeMillis();
      final MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId,
          AppConstants.url("https://api.app-backend.example/api/conversations/"
              + conversationDetails.getId()
              + "/new_message"));
      // The file path is resolved from the attachment's URI. Notifications and the delegate are
      // turned off for this request.
      request.addFileToUpload(CommonUtils.getPathFromUri(this, Uri.parse(attachment.getFileUri())), "attachment").addParameter("internal_key", internalKey).setUsesFixedLengthStreamingMode(true).setNotificationConfig(null).setDelegate(null);
      // The local message is saved before the upload starts.
      presenter.saveMediaMessage(internalKey, conversationDetails.getId(), attachment.getFileUri(), attachment);
      request.startUpload();
    } catch (Exception exception) {
      Timber.e(exception.getMessage());
      DialogHelper.createErrorDialogFromResource(this, R.string.item_upload_error_headsup).show();
    }
  }
}
