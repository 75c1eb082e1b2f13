package rendatia.com.trueallowance.data.model;

import android.app.PendingIntent;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A notification to show on the device, read by NotificationHelper: a() layout type
 * ("small_content", "big_content" or "heads_up"), b() title, c() text, d() content image URL,
 * e() channel id, f() tap intent, g() notification id, h() text colour resource (0 for the
 * default), i() avatar URL. Heads-up notifications go to the "high_priority" channel, the others
 * to "default"; every notification gets its own id.
 */
public class RemoteNotification {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String type;
    private final String title;
    private final String text;
    private final String attachmentUrl;
    private final PendingIntent intent;
    private final String avatar;
    private final int id;

    private RemoteNotification(Builder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.text = builder.text;
        this.attachmentUrl = builder.attachmentUrl;
        this.intent = builder.intent;
        this.avatar = builder.avatar;
        this.id = nextId.getAndIncrement();
    }

    public String a() {
        return type;
    }

    @Nullable
    public String b() {
        return title;
    }

    @Nullable
    public String c() {
        return text;
    }

    @Nullable
    public String d() {
        return attachmentUrl;
    }

    public String e() {
        return "heads_up".equals(type) ? "high_priority" : "default";
    }

    @Nullable
    public PendingIntent f() {
        return intent;
    }

    public int g() {
        return id;
    }

    public int h() {
        return 0;
    }

    @Nullable
    public String i() {
        return avatar;
    }

    public static class Builder {
        private String type;
        private String title;
        private String text;
        private String attachmentUrl;
        private PendingIntent intent;
        private String avatar;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder setType(String type) {
            return type(type);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder message(String message) {
            return text(message);
        }

        public Builder setMessage(String message) {
            return text(message);
        }

        public Builder attachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
            return this;
        }

        public Builder intent(PendingIntent intent) {
            this.intent = intent;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public RemoteNotification build() {
            return new RemoteNotification(this);
        }
    }
}
