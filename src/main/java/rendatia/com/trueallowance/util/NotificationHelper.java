/*
 * Builds and posts notifications from RemoteNotification objects, first registering three channels
 * on Android O and later. show builds and then posts under the id from g(); buildNotification
 * picks the channel and content intent, then switches on a() to attach a small custom view, a big
 * custom view, or a heads-up view that is also scheduled for cancellation. The custom views share
 * bindCommonViews for title, message, timestamp and color, and images are loaded into them by
 * Glide through NotificationTarget, which re-posts a notification by id when its image arrives.
 * The NotificationManager is fetched lazily and cached.
 */
package rendatia.com.trueallowance.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.RemoteNotification;
import rendatia.com.trueallowance.injection.ApplicationContext;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Helper class to create notifications and show them
 */

@Singleton
public class NotificationHelper extends ContextWrapper {

  /**
   * Set only by getNotificationManager and read only through it, so it is never used while still
   * null.
   */
  private NotificationManager notificationManager;

  /**
   * Creates helper and notification channels
   * @param context Application context
   */
  @Inject
  public NotificationHelper(@ApplicationContext Context context) {
    super(context);

    // Notification channels exist only from API 26 on; earlier versions skip registration
    // entirely.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

      // The ids default, high_priority and system_notifications are the channel ids
      // buildNotification can select through e(); all three share the same user-visible name
      // string.
      NotificationChannel launcherNotificationChannel =
          new NotificationChannel("default",
              getString(R.string.notifications_channel_high_priority),
              NotificationManager.IMPORTANCE_DEFAULT);

      launcherNotificationChannel.setLightColor(Color.YELLOW);
      launcherNotificationChannel.setBypassDnd(false);
      launcherNotificationChannel.setShowBadge(false);
      launcherNotificationChannel.enableVibration(false);
      launcherNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

      NotificationChannel notificationChannel1 = new NotificationChannel(
          "high_priority",
          getString(R.string.notifications_channel_high_priority),
          NotificationManager.IMPORTANCE_HIGH);
      notificationChannel1.enableLights(true);
      notificationChannel1.setLightColor(Color.YELLOW);
      notificationChannel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      notificationChannel1.setShowBadge(true);
      notificationChannel1.enableVibration(true);
      // The pattern alternates off and on durations in milliseconds, starting with a 100 ms wait.
      notificationChannel1.setVibrationPattern(
          new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });

      NotificationChannel notificationChannel2 = new NotificationChannel(
          "system_notifications",
          getString(R.string.notifications_channel_high_priority),
          NotificationManager.IMPORTANCE_LOW);
      notificationChannel2.enableLights(false);
      notificationChannel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      notificationChannel2.setShowBadge(false);
      notificationChannel2.enableVibration(false);

      // Re-creating an existing channel does not reset settings the user already changed, so later
      // edits here to importance, lights or vibration may not reach devices that already have
      // these channels.
      getNotificationManager().createNotificationChannel(launcherNotificationChannel);
      getNotificationManager().createNotificationChannel(notificationChannel1);
      getNotificationManager().createNotificationChannel(notificationChannel2);
    }
  }

  /**
   * Method showing notifications
   * @param remoteNotification remote message object
   */
  public void show(RemoteNotification remoteNotification) {
    // The same g() value used as the id here is what loadAvatar's targets and
    // cancelNotificationDelayed use to address this notification later.
    postNotification(buildNotification(remoteNotification), remoteNotification.g());
  }

  private void postNotification(Notification notification, int notificationID) {
    getNotificationManager().notify(notificationID, notification);
  }

  private Notification buildNotification(RemoteNotification remoteNotification) {

    // The value of e() is passed to the builder here and set again as the channel id below.
    NotificationCompat.Builder notificationBuilder =
        createBuilder(remoteNotification.e());

    if (remoteNotification.f() != null) {
      notificationBuilder.setContentIntent(remoteNotification.f());
    }

    notificationBuilder.setChannelId(remoteNotification.e());

    // String switch: an unmatched value falls through to a plain notification with only the
    // builder defaults and content intent, and a null value throws NullPointerException.
    switch (remoteNotification.a()) {

      case "small_content":
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The Notification built here is a separate object from the one returned at the end; the
        // RemoteViews builders set its views, and the avatar targets re-post this object under the
        // same id when their images load.
        notificationBuilder.setCustomContentView(
            buildSmallRemoteViews(getApplicationContext(), notificationBuilder.build(),
                remoteNotification));
        break;
      case "big_content":
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setCustomBigContentView(
            buildBigRemoteViews(getApplicationContext(), notificationBuilder.build(),
                remoteNotification));
        break;
      case "heads_up":
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setCustomContentView(buildHeadsUpContentView(remoteNotification));
        // The 6 second countdown starts here, while building, not when the notification is posted.
        cancelNotificationDelayed(remoteNotification.g());
        break;
    }

    return notificationBuilder.build();
  }

  /**
   * Cancel notification delayed basing on given ID
   * @param notificationID ID of notification
   */
  public void cancelNotificationDelayed(final int notificationID) {
    // The Handler uses the main Looper, so this may be called from any thread. 6 s is 6000 ms.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override public void run() {
        // Cancels by id only, so whatever notification holds that id after 6 seconds is removed.
        NotificationManagerCompat.from(getApplicationContext()).cancel(notificationID);
      }
    }, TimeUnit.SECONDS.toMillis(6));
  }

  private NotificationManager getNotificationManager() {
    if (notificationManager == null) {
      notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
    return notificationManager;
  }

  /**
   * Builds the expanded layout with both images, then also builds a fresh small layout, so in the
   * big_content path the collapsed view comes from here rather than from buildNotification.
   */
  private RemoteViews buildBigRemoteViews(Context context, Notification notification,
      final RemoteNotification remoteNotification) {
    final RemoteViews remoteViews;
    remoteViews =
        new RemoteViews(context.getPackageName(), R.layout.notification_custom_big_remote_view);

    bindCommonViews(context, remoteNotification, remoteViews);

    // With the avatar load inside buildSmallRemoteViews, three Glide loads re-post this
    // notification under the same id as their images arrive.
    loadAvatar(notification, remoteNotification.g(), R.id.iv_avatar,
        remoteNotification.i(), remoteViews);

    loadAvatar(notification, remoteNotification.g(), R.id.iv_content,
        remoteNotification.d(), remoteViews);

    // Views are set directly on the Notification because NotificationTarget re-posts this object,
    // not the builder.
    notification.contentView =
        buildSmallRemoteViews(context, notification, remoteNotification);
    notification.bigContentView = remoteViews;

    return remoteViews;
  }

  private RemoteViews buildSmallRemoteViews(Context context, Notification notification,
      RemoteNotification remoteNotification) {

    final RemoteViews remoteViews;
    remoteViews =
        new RemoteViews(context.getPackageName(), R.layout.notification_custom_small_remote_view);

    bindCommonViews(context, remoteNotification, remoteViews);
    notification.contentView = remoteViews;

    loadAvatar(notification, remoteNotification.g(), R.id.iv_avatar,
        remoteNotification.i(), remoteViews);
    return remoteViews;
  }

  private void bindCommonViews(Context context, RemoteNotification remoteNotification,
      RemoteViews remoteViews) {
    remoteViews.setTextViewText(R.id.tv_title, remoteNotification.b());
    remoteViews.setTextViewText(R.id.tv_message, remoteNotification.c());
    // The timestamp is the build time, shown as a short locale date without time of day.
    remoteViews.setTextViewText(R.id.tv_timestamp,
        formatDate(System.currentTimeMillis()));

    // A zero from h() keeps the layout's message color; any other value is resolved as a color
    // resource.
    if (remoteNotification.h() != 0) {
      remoteViews.setTextColor(R.id.tv_message,
          ContextCompat.getColor(context, remoteNotification.h()));
    }

    // An empty or null title hides the title view, whereas the heads-up view falls back to the
    // heads_up string.
    if (TextUtils.isEmpty(remoteNotification.b())) {
      remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
    }
  }

  private RemoteViews buildHeadsUpContentView(RemoteNotification remoteNotification) {
    final RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
        R.layout.notification_custom_content);
    remoteViews.setTextViewText(R.id.text_title,
        TextUtils.isEmpty(remoteNotification.b())
            ? getApplicationContext().getString(R.string.heads_up)
            : remoteNotification.b());
    remoteViews.setTextViewText(R.id.text_message, remoteNotification.c());

    if (remoteNotification.h() != 0) {
      remoteViews.setTextColor(R.id.text_message,
          ContextCompat.getColor(getApplicationContext(), remoteNotification.h()));
    }
    return remoteViews;
  }

  /**
   * Glide requires into() on the main thread, so the load is posted to the main Looper and may run
   * after this method returns.
   */
  private void loadAvatar(Notification notification, int notificationID, @IdRes int resource,
      String avatar, RemoteViews remoteViews) {

    NotificationTarget notificationTarget = new NotificationTarget(getApplicationContext(),
        resource, remoteViews, notification, notificationID);

    final NotificationTarget target = notificationTarget;

    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        Glide.with(getApplicationContext().getApplicationContext())
            .asBitmap()
            .load(avatar == null ? (Object) Integer.valueOf(R.mipmap.ic_launcher) : (Object) avatar)
            .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher))
            .into(target);
      }
    });
  }

  private NotificationCompat.Builder createBuilder(String notificationCHannelID) {
    // The empty vibration pattern, onlyAlertOnce and lights affect devices before O, where
    // channels do not apply; setLights takes an ARGB color, then on and off times of 2000 ms and
    // 5000 ms.
    return new NotificationCompat.Builder(getApplicationContext(), notificationCHannelID).setSmallIcon(
        R.drawable.ic_logo_notification)
        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_dark))
        .setVibrate(new long[0])
        .setOnlyAlertOnce(true)
        .setLights(-256, 2000, 5000)
        .setAutoCancel(true);
  }

  private String formatDate(long dateMillis) {
    // Any formatting exception is logged at debug level, and the literal xx is returned instead of
    // a date.
    try {
      Date d = new Date(dateMillis);

      return DateFormat.getDateInstance(DateFormat.SHORT).format(d);
    } catch (Exception e) {
      Timber.d(e.getMessage());
    }
    return "xx";
  }
}
