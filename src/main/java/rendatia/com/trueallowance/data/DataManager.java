/*
 * Wraps the REST service, the local chat store, preferences and the socket channels behind Rx
 * Observables, so callers subscribe here rather than to each layer. Most methods build a parameter
 * map and return the service call unchanged. Others attach a doOnNext that writes each server
 * result into the local store or the application's static user state, so that write happens only
 * once a subscriber runs the request and the server emits. sendMessage and markConversationSeen
 * instead change local data at call time, before any request runs. Socket streams register a
 * listener on SocketManager's channels when subscribed, parse the JSON payload with the shared
 * Gson and push the results to subscribers.
 */
package rendatia.com.trueallowance.data;

import android.location.Location;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.api.ApiService;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.local.ChatStore;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.data.model.IdHolder;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;

import io.github.sac.Emitter;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Handles abstraction between the data layer and the rest of the app.
 * Other classes should only interact with this.
 */
@Singleton
public class DataManager {

    /**
     * Kept in source only, so it is absent from the compiled classes; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Filter {
    }

    private final ApiService authService;

    private final AppPreferences preferencesHelper;

    private final ChatStore databaseHelper;

    private final Gson gson;

    private final RxBus apiHelper;

    /**
     * Built on the first observeUser call and then reused, so every caller gets the same stream.
     */
    private Observable<UserProfile> userObservable;

    @Inject
    public DataManager(ApiService authService, AppPreferences preferencesHelper, ChatStore databaseHelper, RxBus apiHelper, Gson gson) {
        this.authService = authService;
        this.preferencesHelper = preferencesHelper;
        this.databaseHelper = databaseHelper;
        this.apiHelper = apiHelper;
        this.gson = gson;
    }

    /**
     *  ApiService Auth Methods
     */

    public Observable<AuthToken> login(String email, String password) {
        // Sends the credentials with the literal "password" as the third argument and emits the
        // token as the service returns it; nothing is stored here.
        return authService.requestToken(email, password, "password");
    }

    /**
     * Puts the tracking id under transaction_id and the source under affiliate_id, then sends the
     * map through submitVenue.
     */
    public Observable<Void> trackTransaction(String trackingId, String trackingSource) {
        HashMap<String, String> params = new HashMap<>();

        params.put("transaction_id", trackingId);

        params.put("affiliate_id", trackingSource);

        return authService.submitVenue(params);
    }

    public Observable<UserProfile> registerUser(String email, String password) {
        // The third argument is always the literal "android".
        return authService.registerUser(email, password, "android");
    }

    public Observable<Void> resetData() {
        // Only the server logout; unlike logout below, it leaves preferences, the current user,
        // the token and the local store in place.
        return authService.logout();
    }

    /**
     * Home
     */
    public Observable<UserProfile> refreshUser() {
        // doOnNext runs before the subscriber sees the profile, so when onNext reaches the caller,
        // setUser has already saved it, posted it on the bus and sent it to analytics.
        return authService.getCurrentUser().doOnNext(new Action1<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                BoilerplateApplication.setUser(userProfile);
            }
        });
    }

    public Observable<UserProfile> getUser(int userId, boolean translate) {
        return authService.getUser(userId, translate);
    }

    public Observable<List<UserProfile>> getMyFavorites(int page) {
        HashMap<String, Integer> params = new HashMap<>();

        params.put("page", page);

        // Page size comes from AppConstants; getUsersFavoritingMe uses the same value.
        params.put("items_per_page", AppConstants.PagingDefaults.pageLimit);

        return authService.getMyFavorites(params);
    }

    public Observable<List<UserProfile>> getUsersFavoritingMe(int page) {
        HashMap<String, Integer> params = new HashMap<>();

        params.put("page", page);

        params.put("items_per_page", AppConstants.PagingDefaults.pageLimit);

        return authService.getUsersFavoritingMe(params);
    }

    /**
     * The three fixed keys are set first, so an extraParams entry named page, items_per_page or
     * sort overwrites them in putAll. A null extraParams sends just the three.
     */
    public Observable<List<UserProfile>> searchUsers(int page, int itemsPerPage, String sort, @Nullable HashMap<String, Object> extraParams) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("page", page);

        params.put("items_per_page", itemsPerPage);

        params.put("sort", sort);

        if (extraParams != null)
            params.putAll(extraParams);

        return authService.findUsers(params);
    }

    public Observable<List<Location2>> searchLocations(String searchTerm) {
        return authService.searchLocations(searchTerm);
    }

    /**
     * Packs the coordinates into a map and expects a single nearest location back.
     */
    public Observable<Location2> getNearbyLocation(double latitude, double longitude) {
        HashMap<String, Double> params = new HashMap<>();

        params.put("latitude", latitude);

        params.put("longitude", longitude);

        return authService.searchLocationsByGeo(params);
    }

    /**
     * Matches
     */

    public Observable<List<Conversation>> syncConversations(final int page) {
        HashMap<String, Integer> map = new HashMap<>();

        map.put("page", page);

        // Page size here is a literal 20, separate from the AppConstants value the favorites calls
        // use.
        map.put("items_per_page", 20);

        return authService
                .findConversations(map)
                .doOnNext(new Action1<List<Conversation>>() {
                    @Override
                    public void call(List<Conversation> conversations) {
                        // page == 1 is passed as the second flag, so it is true for the first page
                        // only and false for every later page.
                        databaseHelper.replaceConversations(conversations, page == 1);
                    }
                });
    }

    public Observable<Void> deleteConversation(final int conversationId) {
        return authService
                .deleteConversation(conversationId)
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The local row is removed only after the server emits, so a failed delete
                        // leaves the local conversation in place.
                        databaseHelper.deleteConversation(conversationId);
                    }
                });
    }

    /**
     * Messages
     */

    public Observable<List<CursorRecord>> getLocalThreads() {
        return databaseHelper.getConversations();
    }

    public Observable<List<Message_Local>> getLocalMessages(CursorRecord conversation) {
        return databaseHelper.getMessages(conversation);
    }

    /**
     * from and to arrive in milliseconds and are sent in seconds by integer division, which
     * truncates: 1999 ms becomes 1. Up to 2000 messages are asked for in one request.
     */
    public Observable<List<Message>> syncMessages(int conversationId, long from, long to, final Conversation conversation) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("timestamp_from", from / 1000);

        params.put("timestamp_to", to / 1000);

        params.put("items_per_page", 2000);

        return authService.getMessages(conversationId, params)
                .doOnNext(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> locals) {
                        // An empty result writes nothing to the store.
                        if (locals.size() > 0)
                            databaseHelper.insertMessages(locals, conversation);
                    }
                });
    }

    /**
     * Saves the local copy at call time, before anyone subscribes to the returned request, so it
     * exists even if the send never runs or fails. It needs a signed-in user: getCurrentUser() is
     * dereferenced for the sender id and throws NullPointerException when it returns null.
     */
    public Observable<Void> sendMessage(int conversationId, String content, String type) {
        HashMap<String, String> params = new HashMap<>();

        // The key is "A_" plus the current time in ms, e.g. "A_1700000000000". The same key is
        // sent as internal_key and stored in the local row, so both copies carry it.
        String value = "A_" + System.currentTimeMillis();

        params.put("content", content);

        params.put("internal_key", value);

        // Store the message locally before it is sent
        saveLocalMessage(Message_Local.create(value, 0, BoilerplateApplication.getCurrentUser().getId(), conversationId, type, content, content, System.currentTimeMillis(), 1, null, null, null, null));

        return authService.sendNewMessage(conversationId, params);
    }

    public void saveLocalMessage(final Message_Local message) {
        databaseHelper.insertLocalMessage(message);
    }

    /**
     * Settings
     */

    public Observable<UserProfile> updateSearchingFor(HashMap<String, String> params) {
        return authService.updateSearchingFor(params);
    }

    public Observable<UserProfile> updateTraits(HashMap<String, String> params) {
        return authService.updateTraits(params);
    }

    public Observable<UserProfile> updateAddContent(HashMap<String, String> params) {
        return authService.updateAddContent(params);
    }

    /**
     * Unlike the favorites calls, the page size here is left to the caller.
     */
    public Observable<List<Notification>> getNotifications(int page, int pageLimit) {
        HashMap<String, Integer> params = new HashMap<>();

        params.put("page", page);

        params.put("items_per_page", pageLimit);

        return authService.getNotifications(params);
    }

    public Observable<List<ProfileAttachment>> getProfileAttachments() {
        return authService
                .getMyGallery()
                .map(new Func1<List<ProfileAttachment>, List<ProfileAttachment>>() {
                    @Override
                    public List<ProfileAttachment> call(List<ProfileAttachment> profileAttachment) {
                        // Profile photo first, then public photos, then the rest
                        List<ProfileAttachment> sortedItems = new ArrayList<>();

                        List<ProfileAttachment> privatePhotos = new ArrayList<>();

                        // Profile items are inserted at index 0 and public ones appended, while
                        // all others wait in a second list added last. Example: [public A, profile
                        // P, private X, public B] gives [P, A, B, X]. Several profile items come
                        // out in reverse order, and a null privacy throws.
                        for (ProfileAttachment item : profileAttachment) {
                            if (item.getPrivacy().equals("profile"))
                                sortedItems.add(0, item);
                            else if (item.getPrivacy().equals("public"))
                                sortedItems.add(item);
                            else
                                privatePhotos.add(item);
                        }
                        sortedItems.addAll(privatePhotos);
                        return sortedItems;
                    }
                });
    }

    /**
     * Home
     */
    public Observable<UserProfile> toggleFavorite(int userId) {
        return authService.favoriteUser(userId);
    }

    public Observable<List<ProfileAttachment>> getAttachments(int itemId) {
        return authService.getUserGallery(itemId)
                .map(new Func1<List<ProfileAttachment>, List<ProfileAttachment>>() {
                    @Override
                    public List<ProfileAttachment> call(List<ProfileAttachment> profileAttachments) {
                        // Profile photo first, then public photos, then the rest
                        List<ProfileAttachment> sortedItems = new ArrayList<>();

                        List<ProfileAttachment> secretPhotos = new ArrayList<>();

                        // Same ordering as getProfileAttachments, applied to another user's
                        // gallery fetched by id.
                        for (ProfileAttachment item : profileAttachments) {
                            if (item.getPrivacy().equals("profile"))
                                sortedItems.add(0, item);
                            else if (item.getPrivacy().equals("public"))
                                sortedItems.add(item);
                            else
                                secretPhotos.add(item);
                        }

                        sortedItems.addAll(secretPhotos);

                        return sortedItems;
                    }
                });
    }

    public Observable<Conversation> getConversation(int otherUserId) {
        HashMap<String, String> params = new HashMap<>();

        params.put("other_user_id", String.valueOf(otherUserId));

        return authService.getConversation(params).doOnNext(new Action1<Conversation>() {
            @Override
            public void call(Conversation conversation) {
                // Only a real last message updates the local record; a null one, or one of type
                // "timestamp", leaves the store untouched. The conversation is emitted either way.
                if (conversation.getLastMessage() != null && !conversation.getLastMessage().getType().equals("timestamp"))
                    databaseHelper.updateConversation(conversation, false, conversation.getLastMessage());
            }
        });
    }

    public Observable<List<TravelRequest>> searchByLocation(String location) {
        HashMap<String, String> params = new HashMap<>();

        params.put("location", location);

        return authService.findTravels(params);
    }

    public Observable<List<TravelRequest>> getMyTravels() {
        return authService.getMyTravels();
    }

    public Observable<List<TravelRequest>> getUserTravels(int userId) {
        return authService.getUserTravels(userId);
    }

    public Observable<TravelRequest> createPost(TravelPlan2 travelPlan) {
        return authService.createTravel(travelPlan);
    }

    /**
     * Only the travel's id is sent.
     */
    public Observable<Void> deletePost(TravelRequest travel) {
        return authService.deleteTravel(travel.getId());
    }

    public Observable<Void> reportAttachment(int attachmentId) {
        return authService.reportAttachment(attachmentId);
    }

    public Observable<Void> deleteAttachment(int attachmentId) {
        return authService.deleteAttachment(attachmentId);
    }

    public Observable<Void> setProfileAttachment(int attachmentId) {
        return authService.setProfileAttachment(attachmentId);
    }

    public Observable<Void> respondGalleryRequest(int requestId, String answer) {
        return authService.respondGalleryRequest(requestId, answer);
    }

    public Observable<Void> requestPrivateGalleryAccess(int userId) {
        return authService.requestPrivateGalleryAccess(userId);
    }

    public Observable<Void> reportUser(int userId) {
        return authService.reportUser(userId);
    }

    public Observable<Void> blockUser(int userId) {
        return authService.blockUser(userId);
    }

    /**
     * Socket methods
     */

    public Observable<Message> observeMessages() {
        // Each subscription registers its own listener on the messages channel. Each event is
        // stored locally before it is emitted, so the store already holds the message when
        // subscribers react.
        return Observable.create(new Observable.OnSubscribe<Message>() {
            @Override
            public void call(final Subscriber<? super Message> subscriber) {
                SocketManager.getInstance().getMessagesChannel().onMessage(new Emitter.Listener() {
                    @Override
                    public void call(String s, Object o) {
                        Logger.d(o.toString());
                        // The payload must be a JSONObject holding a "message" object; a missing
                        // key or unparsable JSON ends the stream through onError.
                        JSONObject response = (JSONObject) o;
                        try {
                            Message message = (Message) Message.typeAdapter(DataManager.this.gson).fromJson(response.getJSONObject("message").toString());
                            DataManager.this.databaseHelper.insertMessage(message);
                            subscriber.onNext(message);
                        } catch (IOException | JSONException e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    public Observable<UserProfile> observeUser() {
        // share() lets concurrent subscribers use one listener registration. If every subscriber
        // leaves and a new one arrives, the OnSubscribe body runs again and registers another
        // listener.
        if (userObservable == null) {
            userObservable = Observable.create(new Observable.OnSubscribe<UserProfile>() {
                @Override
                public void call(final Subscriber<? super UserProfile> subscriber) {
                    SocketManager.getInstance().getUserChannel().onMessage(new Emitter.Listener() {
                        @Override
                        public void call(String s, Object o) {
                            Logger.d(o.toString());
                            JSONObject response = (JSONObject) o;
                            try {
                                UserProfile object = (UserProfile) UserProfile.typeAdapter(DataManager.this.gson).fromJson(response.getJSONObject("user").toString());
                                // Each pushed profile goes through setUser, so it is persisted,
                                // posted on the bus and sent to analytics before subscribers see
                                // it.
                                BoilerplateApplication.setUser(object);
                                subscriber.onNext(object);
                            } catch (IOException | JSONException e) {
                                subscriber.onError(e);
                            }
                        }
                    });
                }
            }).share();
        }
        return userObservable;
    }

    public Observable<Void> disconnectSocket() {
        // Nothing happens until subscription; then the socket is closed and the stream completes
        // without emitting.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SocketManager.getInstance().close();
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The local record is marked read right away, even if the returned request is never subscribed
     * or fails. The server call receives the record's getFirstCount() value.
     */
    public Observable<Void> markConversationSeen(CursorRecord conversation) {

        databaseHelper.markConversationRead(conversation);

        return authService.markConversationSeen(conversation.getFirstCount());
    }

    public void clearLocalData() {
        databaseHelper.clearAll();
    }

    /**
     * Push notifications
     */

    public Observable<IdHolder> registerDeviceToken(String token) {
        HashMap<String, String> map = new HashMap<>();

        map.put("device", "android");

        map.put("token", token);

        return authService.registerDevice(map)
                .doOnNext(new Action1<IdHolder>() {
                    @Override
                    public void call(IdHolder idHolder) {
                        // The server-assigned id is kept under a fixed preferences key so
                        // unregisterDeviceToken can send it back.
                        AppPreferences.putInt("ezyplanet.com.arrangement.data::NOTIFICATIONS_ID", idHolder.getId());
                    }
                });
    }

    public Observable<Void> unregisterDeviceToken() {
        // Sends 0 when no id was stored.
        return authService.deleteDevice(preferencesHelper.getInt("ezyplanet.com.arrangement.data::NOTIFICATIONS_ID", 0));
    }

    public Observable<List<Photo>> findAvatars(String gender) {
        HashMap<String, String> params = new HashMap<>();

        params.put("type", gender);

        return authService.findAvatars(params);
    }

    public Observable<Void> saveAvatarAsProfile(int avatarId) {
        HashMap<String, String> params = new HashMap<>();

        // The chosen avatar is saved with profile set to "true".
        params.put("profile", "true");

        return authService.saveAvatarAsAttachment(avatarId, params);
    }

    public Observable<UserProfile> updateUser(HashMap<String, String> data) {
        return authService.updateUser(data);
    }

    public Observable<FastForwardSession> toggleFastForward() {
        return authService.registerFastForward();
    }

    public Observable<List<FastForwardSession>> getFastForwardUsers(int category) {
        HashMap<String, Integer> params = new HashMap<>();

        params.put("category", category);

        return authService.getFastForwardUsers(params);
    }

    public Observable<Void> logout() {
        return authService.logout()
                .doOnNext(clearSession());
    }

    /** Deactivates the account on the server, then wipes local state as logout does. */
    public Observable<Void> deactivateAccount() {
        return authService.deactivateAccount()
                .doOnNext(clearSession());
    }

    /**
     * Runs only when the server call emits, so a failed logout or deactivation keeps all local
     * state.
     */
    private Action1<Void> clearSession() {
        return new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Preferences are cleared first. The null user and token that follow only
                        // reset the static fields, since both setters skip storage for null.
                        preferencesHelper.clear();
                        BoilerplateApplication.setUser((UserProfile) null);
                        BoilerplateApplication.setAccessToken((AuthToken) null);
                        clearLocalData();
                    }
                };
    }

    public Observable<Void> requestPasswordReset(String email) {
        HashMap<String, String> params = new HashMap<>();

        params.put("email", email);

        return authService.forgotPassword(params);
    }

    /**
     * Only the first two arguments are sent; the token the server returns is emitted without being
     * stored here.
     */
    public Observable<AuthToken> resetPassword(String token, String password, String ignored) {
        HashMap<String, String> params = new HashMap<>();

        params.put("forgot_password_token", token);

        params.put("password", password);

        return authService.changeForgotPassword(params);
    }

    /**
     * Reads latitude and longitude from the platform Location and sends them as doubles.
     */
    public Observable<Void> updateLocation(Location loc) {
        HashMap<String, Double> params = new HashMap<>();

        params.put("latitude", loc.getLatitude());

        params.put("longitude", loc.getLongitude());

        return authService.updateCurrentLocation(params);
    }
}
