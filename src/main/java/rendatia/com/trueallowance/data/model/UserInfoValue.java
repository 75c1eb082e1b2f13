/*
 * Concrete UserInfo holding a key and a nullable value, with value-based toString, equals and
 * hashCode. Instances come only from the nested Builder, whose setKey and build reject a missing
 * key.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

final class UserInfoValue extends UserInfo {

    private final String value;
    private final String key;

    /**
     * Private, so instances are made only by Builder.build().
     */
    private UserInfoValue(String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Nullable
    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UserInfo{"
                + "key=" + key
                + ", value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any UserInfo, not just this class, and compares through its getters.
        if (o instanceof UserInfo) {
            UserInfo that = (UserInfo) o;
            return (this.key.equals(that.getKey()))
                    && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the key and value hashes so that equal objects hash equally. For key "a" (hash
        // 97), h becomes 1000003, then 1000003 ^ 97 = 999970. The next multiply can overflow and
        // wrap, which is normal int arithmetic. A null value contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        return h;
    }

    static final class Builder extends UserInfo.Builder {
        private String key;
        private String value;
        Builder() {
        }

        @Override
        public UserInfo.Builder setKey(String key) {
            // Rejects null at once, so a null key fails here rather than in build().
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        public UserInfo.Builder setValue(@Nullable String value) {
            this.value = value;
            return this;
        }

        @Override
        public UserInfo build() {
            // Collects the names of unset required properties for the message; only key is
            // required, so a builder with no key throws "Missing required properties: key".
            String missing = "";
            if (this.key == null) {
                missing += " key";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new UserInfoValue(key, value);
        }
    }
}
