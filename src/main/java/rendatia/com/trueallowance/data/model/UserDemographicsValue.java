/*
 * Concrete demographics value that can be written to and rebuilt from an Android Parcel. The
 * constructor forwards fifteen fields to UserDemographics. writeToParcel writes them in
 * declaration order, and CREATOR reads them back in the same order. Four fields are ints: age, net
 * worth, annual income and height. The other eleven are nullable strings.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link UserDemographics}.
 */
final class UserDemographicsValue extends UserDemographics {

    UserDemographicsValue(int age, int netWorth, int annualIncome, @Nullable String lifestyle, @Nullable String ethnicity, @Nullable String bodyType, int height, @Nullable String hairColour,
                          @Nullable String education, @Nullable String occupation, @Nullable String relationship, @Nullable String children, @Nullable String language,
                          @Nullable String smoking, @Nullable String drinking) {
        super(age, netWorth, annualIncome, lifestyle, ethnicity, bodyType, height, hairColour, education, occupation, relationship, children, language, smoking, drinking);
    }

    /**
     * This order is the parcel format. height sits between bodyType and hairColour, so
     * createFromParcel must read an int at exactly that position, or ints and strings would be
     * read from the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getAge());
        parcel.writeInt(getNetWorth());
        parcel.writeInt(getAnnualIncome());
        parcel.writeString(getLifestyle());
        parcel.writeString(getEthnicity());
        parcel.writeString(getBodyType());
        parcel.writeInt(getHeight());
        parcel.writeString(getHairColour());
        parcel.writeString(getEducation());
        parcel.writeString(getOccupation());
        parcel.writeString(getRelationship());
        parcel.writeString(getChildren());
        parcel.writeString(getLanguage());
        parcel.writeString(getSmoking());
        parcel.writeString(getDrinking());
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserDemographicsValue> CREATOR = new Parcelable.Creator<UserDemographicsValue>() {
        public UserDemographicsValue createFromParcel(Parcel parcel) {
            // Reads by position; Java evaluates the arguments left to right, so each read takes
            // the next value that writeToParcel wrote. writeString and readString carry a null
            // string through as null.
            return new UserDemographicsValue(
                parcel.readInt(),  // age
                parcel.readInt(),  // netWorth
                parcel.readInt(),  // annualIncome
                parcel.readString(),  // lifestyle
                parcel.readString(),  // ethnicity
                parcel.readString(),  // bodyType
                parcel.readInt(),  // height
                parcel.readString(),  // hairColour
                parcel.readString(),  // education
                parcel.readString(),  // occupation
                parcel.readString(),  // relationship
                parcel.readString(),  // children
                parcel.readString(),  // language
                parcel.readString(),  // smoking
                parcel.readString()  // drinking
            );
        }

        // Required by Parcelable.Creator; returns an array whose slots are all null.
        public UserDemographicsValue[] newArray(int size) {
            return new UserDemographicsValue[size];
        }
    };
}
