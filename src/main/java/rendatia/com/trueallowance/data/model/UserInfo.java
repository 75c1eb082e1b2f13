/*
 * Immutable key and value pair in which the key is required and the value may be null. create and
 * builder both go through UserInfoValue.Builder.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UserInfo {
    public abstract String getKey();

    @Nullable
    public abstract String getValue();

    /**
     * create("k", null) succeeds; a null key makes the builder throw NullPointerException.
     */
    public static UserInfo create(String key, String value) {
        return builder()
                .setKey(key)
                .setValue(value)
                .build();
    }

    public static Builder builder() {
        return new UserInfoValue.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setKey(String key);

        public abstract Builder setValue(String value);

        public abstract UserInfo build();

    }


}
