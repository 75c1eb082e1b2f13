/*
 * Stores a purchase package's period, price and optional discount and exposes them as the primary,
 * secondary and tertiary values of ContactDetails. Instances come only from the nested Builder,
 * since the constructor is private. The setters reject null for period and price at once, and
 * build rejects a required value that was never set. equals and hashCode use the three values, and
 * equals accepts any ContactDetails with matching getters.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

/**
 * Immutable value implementation of {@link ContactDetails} describing a purchase package.
 */
final class PurchasePackageImpl extends ContactDetails {

    /**
     * Period and price are never null in a built instance; the discount may be.
     */
    private final String subscriptionPeriod;
    private final String subscriptionPrice;
    private final String subscriptionDiscount;

    private PurchasePackageImpl(
            String subscriptionPeriod,
            String subscriptionPrice,
            @Nullable String subscriptionDiscount) {
        this.subscriptionPeriod = subscriptionPeriod;
        this.subscriptionPrice = subscriptionPrice;
        this.subscriptionDiscount = subscriptionDiscount;
    }

    @Override
    public String getPrimary() {
        return subscriptionPeriod;
    }

    @Override
    public String getSecondary() {
        return subscriptionPrice;
    }

    @Override
    @Nullable
    public String getTertiary() {
        return subscriptionDiscount;
    }

    @Override
    public String toString() {
        return "PurchasePackage{"
                + "subscriptionPeriod=" + subscriptionPeriod + ", "
                + "subscriptionPrice=" + subscriptionPrice + ", "
                + "subscriptionDiscount=" + subscriptionDiscount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Period and price are compared directly because build guarantees they are non-null; only
        // the discount needs a null-aware comparison.
        if (o instanceof ContactDetails) {
            ContactDetails that = (ContactDetails) o;
            return (this.subscriptionPeriod.equals(that.getPrimary()))
                    && (this.subscriptionPrice.equals(that.getSecondary()))
                    && ((this.subscriptionDiscount == null) ? (that.getTertiary() == null) : this.subscriptionDiscount.equals(that.getTertiary()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals: start at 1, multiply by 1000003, then XOR in a field
        // hash, using 0 for a null discount.
        int h = 1;
        h *= 1000003;
        h ^= this.subscriptionPeriod.hashCode();
        h *= 1000003;
        h ^= this.subscriptionPrice.hashCode();
        h *= 1000003;
        h ^= (subscriptionDiscount == null) ? 0 : this.subscriptionDiscount.hashCode();
        return h;
    }

    static final class Builder extends ContactDetails.Builder {
        private String subscriptionPeriod;
        private String subscriptionPrice;
        private String subscriptionDiscount;
        Builder() {
        }
        @Override
        public ContactDetails.Builder setPrimary(String subscriptionPeriod) {
            // Fails at the call rather than at build, with the message "Null subscriptionPeriod".
            if (subscriptionPeriod == null) {
                throw new NullPointerException("Null subscriptionPeriod");
            }
            this.subscriptionPeriod = subscriptionPeriod;
            return this;
        }
        @Override
        public ContactDetails.Builder setSecondary(String subscriptionPrice) {
            if (subscriptionPrice == null) {
                throw new NullPointerException("Null subscriptionPrice");
            }
            this.subscriptionPrice = subscriptionPrice;
            return this;
        }
        @Override
        public ContactDetails.Builder setTertiary(@Nullable String subscriptionDiscount) {
            this.subscriptionDiscount = subscriptionDiscount;
            return this;
        }
        @Override
        public ContactDetails build() {
            // Collects the name of each unset required property so that one exception reports all
            // of them. With neither set, the message is "Missing required properties:
            // subscriptionPeriod subscriptionPrice".
            String missing = "";
            if (this.subscriptionPeriod == null) {
                missing += " subscriptionPeriod";
            }
            if (this.subscriptionPrice == null) {
                missing += " subscriptionPrice";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new PurchasePackageImpl(
                    this.subscriptionPeriod,
                    this.subscriptionPrice,
                    this.subscriptionDiscount);
        }
    }

}
