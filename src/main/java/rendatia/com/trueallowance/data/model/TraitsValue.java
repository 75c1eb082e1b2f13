/*
 * Stores profile traits as an immutable value: four ints (age, net worth, annual income, height)
 * and eleven descriptive strings. None of the fields is checked, so every string may be null and
 * every number accepts any int. equals, hashCode and toString each walk the fields in the same
 * declared order. Two nulls count as equal, and a null hashes as 0.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class TraitsValue extends ProfileTraits {
    private final int age;
    private final int netWorth;
    private final int annualIncome;
    private final String lifestyle;
    private final String ethnicity;
    private final String bodyType;
    private final int height;
    private final String hairColour;
    private final String education;
    private final String occupation;
    private final String relationship;
    private final String children;
    private final String language;
    private final String smoking;
    private final String drinking;

    /**
     * Stores all fifteen arguments as given, and a null string stays null for its getter to
     * return. Arguments are positional and four share the int type, so swapping age, netWorth,
     * annualIncome or height still compiles. height is the seventh argument, after bodyType.
     */
    TraitsValue(int age, int netWorth, int annualIncome, @Nullable String lifestyle,
                @Nullable String ethnicity, @Nullable String bodyType, int height,
                @Nullable String hairColour, @Nullable String education,
                @Nullable String occupation, @Nullable String relationship,
                @Nullable String children, @Nullable String language,
                @Nullable String smoking, @Nullable String drinking) {
        this.age = age;
        this.netWorth = netWorth;
        this.annualIncome = annualIncome;
        this.lifestyle = lifestyle;
        this.ethnicity = ethnicity;
        this.bodyType = bodyType;
        this.height = height;
        this.hairColour = hairColour;
        this.education = education;
        this.occupation = occupation;
        this.relationship = relationship;
        this.children = children;
        this.language = language;
        this.smoking = smoking;
        this.drinking = drinking;
    }

    @Override
    @SerializedName(value = "age")
    public int getAge() {
        return age;
    }

    @Override
    @SerializedName(value = "net_worth")
    public int getNetWorth() {
        return netWorth;
    }

    @Override
    @SerializedName(value = "annual_income")
    public int getAnnualIncome() {
        return annualIncome;
    }

    @Nullable
    @Override
    @SerializedName(value = "lifestyle")
    public String getLifestyle() {
        return lifestyle;
    }

    @Nullable
    @Override
    @SerializedName(value = "ethnicity")
    public String getEthnicity() {
        return ethnicity;
    }

    @Nullable
    @Override
    @SerializedName(value = "body_type")
    public String getBodyType() {
        return bodyType;
    }

    @Override
    @SerializedName(value = "height")
    public int getHeight() {
        return height;
    }

    @Nullable
    @Override
    @SerializedName(value = "hair_colour")
    public String getHairColour() {
        return hairColour;
    }

    @Nullable
    @Override
    @SerializedName(value = "education")
    public String getEducation() {
        return education;
    }

    @Nullable
    @Override
    @SerializedName(value = "occupation")
    public String getOccupation() {
        return occupation;
    }

    @Nullable
    @Override
    @SerializedName(value = "relationship")
    public String getRelationship() {
        return relationship;
    }

    @Nullable
    @Override
    @SerializedName(value = "children")
    public String getChildren() {
        return children;
    }

    @Nullable
    @Override
    @SerializedName(value = "language")
    public String getLanguage() {
        return language;
    }

    @Nullable
    @Override
    @SerializedName(value = "smoking")
    public String getSmoking() {
        return smoking;
    }

    @Nullable
    @Override
    @SerializedName(value = "drinking")
    public String getDrinking() {
        return drinking;
    }

    @Override
    public String toString() {
        // Prints lifestyle under the label lifeStyle; the other labels follow the field names.
        return "Traits{" +
                "age=" + age +
                ", netWorth=" + netWorth +
                ", annualIncome=" + annualIncome +
                ", lifeStyle=" + lifestyle +
                ", ethnicity=" + ethnicity +
                ", bodyType=" + bodyType +
                ", height=" + height +
                ", hairColour=" + hairColour +
                ", education=" + education +
                ", occupation=" + occupation +
                ", relationship=" + relationship +
                ", children=" + children +
                ", language=" + language +
                ", smoking=" + smoking +
                ", drinking=" + drinking +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ProfileTraits with the same fifteen values is equal, since the other side is read
        // through its getters.
        if (o instanceof ProfileTraits) {
            ProfileTraits that = (ProfileTraits) o;
            // Strings are compared with equals, so any difference in case or spacing makes two
            // trait sets unequal; a null on one side equals only a null on the other.
            return ((this.age == that.getAge()))
                    && ((this.netWorth == that.getNetWorth()))
                    && ((this.annualIncome == that.getAnnualIncome()))
                    && ((this.lifestyle == null) ? (that.getLifestyle() == null) : this.lifestyle.equals(that.getLifestyle()))
                    && ((this.ethnicity == null) ? (that.getEthnicity() == null) : this.ethnicity.equals(that.getEthnicity()))
                    && ((this.bodyType == null) ? (that.getBodyType() == null) : this.bodyType.equals(that.getBodyType()))
                    && ((this.height == that.getHeight()))
                    && ((this.hairColour == null) ? (that.getHairColour() == null) : this.hairColour.equals(that.getHairColour()))
                    && ((this.education == null) ? (that.getEducation() == null) : this.education.equals(that.getEducation()))
                    && ((this.occupation == null) ? (that.getOccupation() == null) : this.occupation.equals(that.getOccupation()))
                    && ((this.relationship == null) ? (that.getRelationship() == null) : this.relationship.equals(that.getRelationship()))
                    && ((this.children == null) ? (that.getChildren() == null) : this.children.equals(that.getChildren()))
                    && ((this.language == null) ? (that.getLanguage() == null) : this.language.equals(that.getLanguage()))
                    && ((this.smoking == null) ? (that.getSmoking() == null) : this.smoking.equals(that.getSmoking()))
                    && ((this.drinking == null) ? (that.getDrinking() == null) : this.drinking.equals(that.getDrinking()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes in declaration order, multiplying by 1000003 before XOR-ing in each field. Equal
        // objects always get equal hashes because each step feeds in exactly what equals compares;
        // distinct objects can still collide.
        int h = 1;
        h *= 1000003;
        h ^= age;
        h *= 1000003;
        h ^= netWorth;
        h *= 1000003;
        h ^= annualIncome;
        h *= 1000003;
        h ^= (lifestyle == null) ? 0 : lifestyle.hashCode();
        h *= 1000003;
        h ^= (ethnicity == null) ? 0 : ethnicity.hashCode();
        h *= 1000003;
        h ^= (bodyType == null) ? 0 : bodyType.hashCode();
        h *= 1000003;
        // height is seventh in the chain, so moving this step changes the hash of every instance.
        h ^= height;
        h *= 1000003;
        h ^= (hairColour == null) ? 0 : hairColour.hashCode();
        h *= 1000003;
        h ^= (education == null) ? 0 : education.hashCode();
        h *= 1000003;
        h ^= (occupation == null) ? 0 : occupation.hashCode();
        h *= 1000003;
        h ^= (relationship == null) ? 0 : relationship.hashCode();
        h *= 1000003;
        h ^= (children == null) ? 0 : children.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : language.hashCode();
        h *= 1000003;
        h ^= (smoking == null) ? 0 : smoking.hashCode();
        h *= 1000003;
        h ^= (drinking == null) ? 0 : drinking.hashCode();
        return h;
    }
}
