/*
 * Immutable set of three contact strings, primary, secondary and an optional tertiary, built
 * through a builder; create is a one-call shortcut over that builder.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ContactDetails {

    public abstract String getPrimary();
    public abstract String getSecondary();
    @Nullable
    public abstract String getTertiary();

    public static Builder builder() {
        return new PurchasePackageImpl.Builder();
    }

    /**
     * Sets all three values and builds at once, so create("a", "b", null) yields details with no
     * tertiary value.
     */
    public static ContactDetails create(String primary, String secondary, String tertiary) {
        return builder()
                .setPrimary(primary)
                .setSecondary(secondary)
                .setTertiary(tertiary)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPrimary(String primary);
        public abstract Builder setSecondary(String secondary);
        public abstract Builder setTertiary(String tertiary);
        public abstract ContactDetails build();

    }

}
