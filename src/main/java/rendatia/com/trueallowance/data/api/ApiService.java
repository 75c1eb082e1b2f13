package rendatia.com.trueallowance.data.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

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

import rx.c_2;

/**
 * Paths with a leading slash resolve from the host root and replace any path in the base URL.
 * Paths without one resolve against the base URL. The base URL here has no path, so both kinds
 * reach the same place. Trailing slashes are sent exactly as written.
 */
public interface ApiService {

    @POST("/api/fast_forward/register/")
    c_2<FastForwardSession> registerFastForward();

    @POST("api/fast_forward/get_user_list/")
    c_2<List<FastForwardSession>> getFastForwardUsers(@Body HashMap<String, Integer> body);

    @POST("/api/locations/update_current_location")
    c_2<Void> updateCurrentLocation(@Body HashMap<String, Double> body);

    @FormUrlEncoded
    @POST("/api/users")
    c_2<UserProfile> registerUser(@Field("email") String username, @Field("password") String password, @Field("registration_from") String registration_from);

    @FormUrlEncoded
    @POST("/api/users/token")
    c_2<AuthToken> requestToken(@Field("email") String username,
                                @Field("password") String password, @Field("grant_type") String grant_type);

    @POST("/api/users/logout")
    c_2<Void> logout();

    @POST("/api/users/find")
    c_2<List<UserProfile>> findUsers(@Body @NonNull HashMap<String, Object> body);

    @POST("/api/users/update")
    c_2<UserProfile> updateUser(@Body HashMap<String, String> body);

    @POST("/api/users/step_traits")
    c_2<UserProfile> updateTraits(@Body HashMap<String, String> body);

    @POST("/api/users/step_add_content")
    c_2<UserProfile> updateAddContent(@Body HashMap<String, String> body);

    @POST("/api/users/step_searching_for")
    c_2<UserProfile> updateSearchingFor(@Body HashMap<String, String> body);

    @POST("/api/users/deactivate")
    c_2<Void> deactivateAccount();

    @POST("/api/users/forgot_password")
    c_2<Void> forgotPassword(@Body HashMap<String, String> body);

    @POST("/api/users/change_forgot_password")
    c_2<AuthToken> changeForgotPassword(@Body HashMap<String, String> body);

    @POST("/api/attachments/{attachment_id}/report/")
    c_2<Void> reportAttachment(@Path("attachment_id") int attachmentId);

    @POST("/api/attachments/{attachment_id}/set_as_profile")
    c_2<Void> setProfileAttachment(@Path("attachment_id") int attachmentId);

    /**
     * The string goes into the path as given, URL-encoded as a path segment.
     */
    @POST("/api/gallery_requests/{request_id}/{access_type}/")
    c_2<Void> respondGalleryRequest(@Path("request_id") int requestId, @Path("access_type") String yesOrNo);

    @POST("/api/users/{user_id}/request_private_gallery_access/")
    c_2<Void> requestPrivateGalleryAccess(@Path("user_id") int userId);

    /**
     * The search term travels in the query string even though this is a POST with no body.
     */
    @POST("/api/locations/search_global")
    c_2<List<Location2>> searchLocations(@Query("search_term") String search_term);

    @POST("/api/locations/search_geo_location")
    c_2<Location2> searchLocationsByGeo(@Body HashMap<String, Double> body);

    @POST("/api/avatars/find")
    c_2<List<Photo>> findAvatars(@Body HashMap<String, String> body);

    @GET("/api/users/me")
    c_2<UserProfile> getCurrentUser();

    @GET("/api/users/{user_id}/gallery")
    c_2<List<ProfileAttachment>> getUserGallery(@Path("user_id") int userId);

    /**
     * The flag is sent as the text true or false.
     */
    @GET("/api/users/{user_id}")
    c_2<UserProfile> getUser(@Path("user_id") int userId, @Query("translate") boolean translate);

    @POST("/api/users/me/my_favorites")
    c_2<List<UserProfile>> getMyFavorites(@Body HashMap<String, Integer> body);

    @POST("/api/users/me/i_am_favorite_to")
    c_2<List<UserProfile>> getUsersFavoritingMe(@Body HashMap<String, Integer> body);

    @POST("/api/users/{user_id}/favorite")
    c_2<UserProfile> favoriteUser(@Path("user_id") int userId);

    @POST("/api/users/{user_id}/block/")
    c_2<Void> blockUser(@Path("user_id") int userId);

    @POST("/api/users/{user_id}/report/")
    c_2<Void> reportUser(@Path("user_id") int userId);

    @POST("/api/users/me/notifications")
    c_2<List<Notification>> getNotifications(@Body HashMap<String, Integer> body);

    @GET("/api/users/me/gallery")
    c_2<List<ProfileAttachment>> getMyGallery();

    @POST("/api/avatars/{avatar_id}/save_as_attachment")
    c_2<Void> saveAvatarAsAttachment(@Path("avatar_id") int avatarId, @Body HashMap<String, String> body);

    @DELETE("/api/attachments/{attachment_id}")
    c_2<Void> deleteAttachment(@Path("attachment_id") int attachment_id);

    @POST("/api/conversations/find")
    c_2<List<Conversation>> findConversations(@Body HashMap<String, Integer> params);

    @POST("/api/conversations/get_conversation")
    c_2<Conversation> getConversation(@Body HashMap<String, String> body);

    @POST("/api/conversations/{conversation_id}/messages")
    c_2<List<Message>> sendMessage(@Path("conversation_id") int conversationId, @Body HashMap<String, Object> body);

    @POST("/api/conversations/{conversation_id}/new_message")
    c_2<Void> sendNewMessage(@Path("conversation_id") int conversationId, @Body HashMap<String, String> body);

    @POST("/api/conversations/{conversation_id}/mark_as_seen")
    c_2<Void> markConversationSeen(@Path("conversation_id") int conversationId);

    @DELETE("/api/conversations/{conversation_id}")
    c_2<Void> deleteConversation(@Path("conversation_id") int conversationId);

    @POST("/api/travels/find")
    c_2<List<TravelRequest>> findTravels(@Body HashMap<String, String> params);

    @POST("/api/crak_venue")
    c_2<Void> submitVenue(@Body HashMap<String, String> options);

    @GET("/api/users/{user_id}/travels")
    c_2<List<TravelRequest>> getUserTravels(@Path("user_id") int userId);

    @GET("/api/users/me/travels")
    c_2<List<TravelRequest>> getMyTravels();

    @POST("/api/travels")
    c_2<TravelRequest> createTravel(@Body TravelPlan2 body);

    @DELETE("/api/travels/{travel_id}")
    c_2<Void> deleteTravel(@Path("travel_id") int travelId);

    @POST("/api/devices/insert")
    c_2<IdHolder> registerDevice(@Body HashMap<String, String> params);

    @DELETE("/api/devices/{device_id}")
    c_2<Void> deleteDevice(@Path("device_id") int device_id);

    /**
     * Each call builds a new client and overwrites the UploadService globals, so the last call
     * wins for uploads across the whole process.
     */
    class ServiceFactory {
        public static ApiService create(Gson gson) {
            // Level NONE keeps this interceptor in the chain but logs nothing.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
            // Interceptors run in the order they are added. AuthInterceptor therefore sets headers
            // before the logging interceptor sees the request.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .a(new AuthInterceptor())
                    .a(new TokenAuthenticator())
                    .b(4L, TimeUnit.MINUTES)
                    .c(4L, TimeUnit.MINUTES)
                    .a(4L, TimeUnit.MINUTES)
                    .a(loggingInterceptor)
                    .a();
            UploadService.NAMESPACE = "rendatia.com.trueallowance";
            // Uploads share this client, so they get the same headers and token refresh as
            // Retrofit calls.
            UploadService.HTTP_STACK = new OkHttpStack(okHttpClient);
            // Value in bytes.
            UploadService.BUFFER_SIZE = 1024;

            // Retrofit throws if the base URL does not end in a slash.
            return new Retrofit.Builder()
                    .baseUrl("https://api.backend.example/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.a())
                    .client(okHttpClient)
                    .a()
                    .create(ApiService.class);
        }
    }
}
