/*
 * Declares the backend's REST endpoints as a Retrofit interface whose methods each return an
 * RxJava 1 Observable, and supplies ServiceFactory to build the implementation. ServiceFactory
 * creates one OkHttp client in which AuthInterceptor adds the Accept and bearer headers and
 * TokenAuthenticator answers 401 responses by refreshing the stored token. It then hands that same
 * client to UploadService, so file uploads share the same auth handling. Request bodies given as
 * HashMap or model objects, and all parsed responses, go through the Gson instance passed to
 * create. Endpoints declared as Observable<Void> leave the response body unparsed, so subscribers
 * learn only success or error.
 */
package rendatia.com.trueallowance.data.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.data.model.IdHolder;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Retrofit resolves a path starting with a slash from the host root and one without from the
     * base URL's path; the two forms, as on the next endpoint, reach the same place only while the
     * base URL has no path of its own.
     */
    @POST("/api/fast_forward/register/")
    Observable<FastForwardSession> registerFastForward();

    @POST("api/fast_forward/get_user_list/")
    Observable<List<FastForwardSession>> getFastForwardUsers(@Body HashMap<String, Integer> body);

    @POST("/api/locations/update_current_location")
    Observable<Void> updateCurrentLocation(@Body HashMap<String, Double> body);

    /**
     * FormUrlEncoded sends the Field values as an application/x-www-form-urlencoded body instead
     * of JSON; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("/api/users")
    Observable<UserProfile> registerUser(@Field("email") String username, @Field("password") String password, @Field("registration_from") String registration_from);

    /**
     * The URL contains api/users/token, so AuthInterceptor sends it without an Authorization
     * header and TokenAuthenticator does not retry its 401, letting rejected credentials surface
     * as an error on this Observable.
     */
    @FormUrlEncoded
    @POST("/api/users/token")
    Observable<AuthToken> requestToken(@Field("email") String username,
                                @Field("password") String password, @Field("grant_type") String grant_type);

    @POST("/api/users/logout")
    Observable<Void> logout();

    /**
     * Gson serializes the map as a JSON object; Object values let callers mix value types in one
     * request body.
     */
    @POST("/api/users/find")
    Observable<List<UserProfile>> findUsers(@Body @NonNull HashMap<String, Object> body);

    @POST("/api/users/update")
    Observable<UserProfile> updateUser(@Body HashMap<String, String> body);

    @POST("/api/users/step_traits")
    Observable<UserProfile> updateTraits(@Body HashMap<String, String> body);

    @POST("/api/users/step_add_content")
    Observable<UserProfile> updateAddContent(@Body HashMap<String, String> body);

    @POST("/api/users/step_searching_for")
    Observable<UserProfile> updateSearchingFor(@Body HashMap<String, String> body);

    @POST("/api/users/deactivate")
    Observable<Void> deactivateAccount();

    @POST("/api/users/forgot_password")
    Observable<Void> forgotPassword(@Body HashMap<String, String> body);

    @POST("/api/users/change_forgot_password")
    Observable<AuthToken> changeForgotPassword(@Body HashMap<String, String> body);

    @POST("/api/attachments/{attachment_id}/report/")
    Observable<Void> reportAttachment(@Path("attachment_id") int attachmentId);

    @POST("/api/attachments/{attachment_id}/set_as_profile")
    Observable<Void> setProfileAttachment(@Path("attachment_id") int attachmentId);

    /**
     * Retrofit URL-encodes both values and places them in the path, so yesOrNo chooses the final
     * path segment rather than a body field.
     */
    @POST("/api/gallery_requests/{request_id}/{access_type}/")
    Observable<Void> respondGalleryRequest(@Path("request_id") int requestId, @Path("access_type") String yesOrNo);

    @POST("/api/users/{user_id}/request_private_gallery_access/")
    Observable<Void> requestPrivateGalleryAccess(@Path("user_id") int userId);

    /**
     * The search term goes in the query string, not the body, even though the method is POST.
     */
    @POST("/api/locations/search_global")
    Observable<List<Location2>> searchLocations(@Query("search_term") String search_term);

    @POST("/api/locations/search_geo_location")
    Observable<Location2> searchLocationsByGeo(@Body HashMap<String, Double> body);

    @POST("/api/avatars/find")
    Observable<List<Photo>> findAvatars(@Body HashMap<String, String> body);

    @GET("/api/users/me")
    Observable<UserProfile> getCurrentUser();

    @GET("/api/users/{user_id}/gallery")
    Observable<List<ProfileAttachment>> getUserGallery(@Path("user_id") int userId);

    /**
     * Retrofit writes the boolean into the query string as translate=true or translate=false.
     */
    @GET("/api/users/{user_id}")
    Observable<UserProfile> getUser(@Path("user_id") int userId, @Query("translate") boolean translate);

    @POST("/api/users/me/my_favorites")
    Observable<List<UserProfile>> getMyFavorites(@Body HashMap<String, Integer> body);

    @POST("/api/users/me/i_am_favorite_to")
    Observable<List<UserProfile>> getUsersFavoritingMe(@Body HashMap<String, Integer> body);

    @POST("/api/users/{user_id}/favorite")
    Observable<UserProfile> favoriteUser(@Path("user_id") int userId);

    @POST("/api/users/{user_id}/block/")
    Observable<Void> blockUser(@Path("user_id") int userId);

    @POST("/api/users/{user_id}/report/")
    Observable<Void> reportUser(@Path("user_id") int userId);

    @POST("/api/users/me/notifications")
    Observable<List<Notification>> getNotifications(@Body HashMap<String, Integer> body);

    @GET("/api/users/me/gallery")
    Observable<List<ProfileAttachment>> getMyGallery();

    @POST("/api/avatars/{avatar_id}/save_as_attachment")
    Observable<Void> saveAvatarAsAttachment(@Path("avatar_id") int avatarId, @Body HashMap<String, String> body);

    @DELETE("/api/attachments/{attachment_id}")
    Observable<Void> deleteAttachment(@Path("attachment_id") int attachment_id);

    @POST("/api/conversations/find")
    Observable<List<Conversation>> findConversations(@Body HashMap<String, Integer> params);

    @POST("/api/conversations/get_conversation")
    Observable<Conversation> getConversation(@Body HashMap<String, String> body);

    @POST("/api/conversations/{conversation_id}/messages")
    Observable<List<Message>> getMessages(@Path("conversation_id") int conversationId, @Body HashMap<String, Object> body);

    @POST("/api/conversations/{conversation_id}/new_message")
    Observable<Void> sendNewMessage(@Path("conversation_id") int conversationId, @Body HashMap<String, String> body);

    @POST("/api/conversations/{conversation_id}/mark_as_seen")
    Observable<Void> markConversationSeen(@Path("conversation_id") int conversationId);

    @DELETE("/api/conversations/{conversation_id}")
    Observable<Void> deleteConversation(@Path("conversation_id") int conversationId);

    @POST("/api/travels/find")
    Observable<List<TravelRequest>> findTravels(@Body HashMap<String, String> params);

    @POST("/api/crak_venue")
    Observable<Void> submitVenue(@Body HashMap<String, String> options);

    @GET("/api/users/{user_id}/travels")
    Observable<List<TravelRequest>> getUserTravels(@Path("user_id") int userId);

    @GET("/api/users/me/travels")
    Observable<List<TravelRequest>> getMyTravels();

    /**
     * Unlike most endpoints, the body is a model object, so the JSON field names come from how the
     * given Gson serializes TravelPlan2.
     */
    @POST("/api/travels")
    Observable<TravelRequest> createTravel(@Body TravelPlan2 body);

    @DELETE("/api/travels/{travel_id}")
    Observable<Void> deleteTravel(@Path("travel_id") int travelId);

    @POST("/api/devices/insert")
    Observable<IdHolder> registerDevice(@Body HashMap<String, String> params);

    @DELETE("/api/devices/{device_id}")
    Observable<Void> deleteDevice(@Path("device_id") int device_id);

    /**
     * Holds the single factory method; because it is nested in the interface, callers reach it as
     * ApiService.ServiceFactory.
     */
    class ServiceFactory {
        /**
         * Every call builds a new OkHttp client and rewrites UploadService's static fields, so
         * uploads use the client from the most recent call.
         */
        public static ApiService create(Gson gson) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order they are added, so AuthInterceptor's
            // headers are already on the request when the logging interceptor sees it; with
            // Level.NONE that interceptor logs nothing. The four-minute read, write and connect
            // timeouts apply to every call, uploads included.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .authenticator(new TokenAuthenticator())
                    .readTimeout(4L, TimeUnit.MINUTES)
                    .writeTimeout(4L, TimeUnit.MINUTES)
                    .connectTimeout(4L, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor)
                    .build();
            // UploadService is configured through static fields, so these assignments affect every
            // upload in the process; wrapping okHttpClient means uploads also pass through
            // AuthInterceptor and TokenAuthenticator.
            UploadService.NAMESPACE = "rendatia.com.trueallowance";
            UploadService.HTTP_STACK = new OkHttpStack(okHttpClient);
            // Buffer size, in bytes, that UploadService uses when transferring data.
            UploadService.BUFFER_SIZE = 1024;

            // RxJavaCallAdapterFactory.create() yields Observables that run the HTTP call
            // synchronously on whichever thread subscribes, so callers must pick the thread with
            // subscribeOn; the base URL is first passed through AppConstants.url.
            return new Retrofit.Builder()
                    .baseUrl(AppConstants.url("https://api.backend.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ApiService.class);
        }
    }
}
