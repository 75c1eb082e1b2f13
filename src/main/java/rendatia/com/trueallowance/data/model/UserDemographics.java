/*
 * Converts a profile's personal traits to and from JSON for Gson: four integers (age, net worth,
 * annual income and height) and eleven nullable strings. The abstract class only forwards the
 * fifteen values to TraitsValue. The nested adapter fetches one Gson adapter per field at
 * construction and reuses them for every read and write. Writing lists each field in a fixed order
 * under snake_case keys taken from the ProfileTraits getters. Reading accepts keys in any order,
 * skips nulls and unknown keys, and builds a UserDemographicsValue from whatever it found.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class UserDemographics extends TraitsValue {

    UserDemographics(int age, int netWorth, int annualIncome, @Nullable String lifestyle, @Nullable String ethnicity, @Nullable String bodyType, int height, @Nullable String hairColour,
                     @Nullable String education, @Nullable String occupation, @Nullable String relationship, @Nullable String children, @Nullable String language,
                     @Nullable String smoking, @Nullable String drinking) {
        // Arguments reach TraitsValue in the order they arrive here; because eleven are Strings
        // and four are ints, swapping two of the same type would still compile and silently mix
        // fields.
        super(age, netWorth, annualIncome, lifestyle, ethnicity, bodyType, height, hairColour, education, occupation, relationship, children, language, smoking, drinking);
    }

    public static final class UserDemographicsTypeAdapter extends TypeAdapter<ProfileTraits> {
        /**
         * There are fifteen adapters, one per field in constructor order: Integer for the four
         * numeric traits and String for the rest.
         */
        private final TypeAdapter<Integer> ageAdapter;
        private final TypeAdapter<Integer> netWorthAdapter;
        private final TypeAdapter<Integer> annualIncomeAdapter;
        private final TypeAdapter<String> lifestyleAdapter;
        private final TypeAdapter<String> ethnicityAdapter;
        private final TypeAdapter<String> bodyTypeAdapter;
        private final TypeAdapter<Integer> heightAdapter;
        private final TypeAdapter<String> hairColourAdapter;
        private final TypeAdapter<String> educationAdapter;
        private final TypeAdapter<String> occupationAdapter;
        private final TypeAdapter<String> relationshipAdapter;
        private final TypeAdapter<String> childrenAdapter;
        private final TypeAdapter<String> languageAdapter;
        private final TypeAdapter<String> smokingAdapter;
        private final TypeAdapter<String> drinkingAdapter;

        /**
         * Only Gson's built-in Integer and String adapters are requested, and the Gson instance is
         * not kept after construction.
         */
        public UserDemographicsTypeAdapter(Gson gson) {
            this.ageAdapter = gson.getAdapter(Integer.class);
            this.netWorthAdapter = gson.getAdapter(Integer.class);
            this.annualIncomeAdapter = gson.getAdapter(Integer.class);
            this.lifestyleAdapter = gson.getAdapter(String.class);
            this.ethnicityAdapter = gson.getAdapter(String.class);
            this.bodyTypeAdapter = gson.getAdapter(String.class);
            this.heightAdapter = gson.getAdapter(Integer.class);
            this.hairColourAdapter = gson.getAdapter(String.class);
            this.educationAdapter = gson.getAdapter(String.class);
            this.occupationAdapter = gson.getAdapter(String.class);
            this.relationshipAdapter = gson.getAdapter(String.class);
            this.childrenAdapter = gson.getAdapter(String.class);
            this.languageAdapter = gson.getAdapter(String.class);
            this.smokingAdapter = gson.getAdapter(String.class);
            this.drinkingAdapter = gson.getAdapter(String.class);
        }
        public void writeUserDemographics(JsonWriter out, ProfileTraits value) throws IOException {
            // A null value is written as JSON null, which readUserDemographics reads back as null
            // instead of as an empty traits object.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("age");
            // The int getters are boxed for the Integer adapters; a stored 0 is written as 0 and
            // reads back the same way as a missing key.
            ageAdapter.write(out, value.getAge());
            out.name("net_worth");
            netWorthAdapter.write(out, value.getNetWorth());
            out.name("annual_income");
            annualIncomeAdapter.write(out, value.getAnnualIncome());
            // Nullable strings such as lifestyle still get a key; whether it is kept with a null
            // value depends on the writer's serializeNulls setting.
            out.name("lifestyle");
            lifestyleAdapter.write(out, value.getLifestyle());
            out.name("ethnicity");
            ethnicityAdapter.write(out, value.getEthnicity());
            out.name("body_type");
            bodyTypeAdapter.write(out, value.getBodyType());
            out.name("height");
            heightAdapter.write(out, value.getHeight());
            // The key is spelled "hair_colour" and must stay identical to the read case, or the
            // field is skipped as unknown on the way back.
            out.name("hair_colour");
            hairColourAdapter.write(out, value.getHairColour());
            out.name("education");
            educationAdapter.write(out, value.getEducation());
            out.name("occupation");
            occupationAdapter.write(out, value.getOccupation());
            out.name("relationship");
            relationshipAdapter.write(out, value.getRelationship());
            out.name("children");
            childrenAdapter.write(out, value.getChildren());
            out.name("language");
            languageAdapter.write(out, value.getLanguage());
            out.name("smoking");
            smokingAdapter.write(out, value.getSmoking());
            out.name("drinking");
            drinkingAdapter.write(out, value.getDrinking());
            // Closes the object after all fifteen pairs; the write order is fixed, but reading
            // does not depend on it.
            out.endObject();
        }
        public ProfileTraits readUserDemographics(JsonReader in) throws IOException {
            if ( in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // These defaults survive when a key is missing or null: for example,
            // {"age":30,"height":null,"smoking":"no"} reads as age 30, height 0, smoking "no",
            // netWorth and annualIncome 0, and the other ten strings null.
            int age = 0;
            int netWorth = 0;
            int annualIncome = 0;
            String lifestyle = null;
            String ethnicity = null;
            String bodyType = null;
            int height = 0;
            String hairColour = null;
            String education = null;
            String occupation = null;
            String relationship = null;
            String children = null;
            String language = null;
            String smoking = null;
            String drinking = null;
            while ( in.hasNext() ) {
                String _name = in.nextName();
                // A null value is consumed and skipped; this also keeps a null from being unboxed
                // into one of the four int locals.
                if ( in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "age": {
                        // A value the Integer adapter cannot read as an int, such as 30.5, makes
                        // the whole read throw rather than leaving age at 0.
                        age = ageAdapter.read(in);
                        break;
                    }
                    case "net_worth": {
                        // If a key repeats, the last occurrence overwrites earlier ones; this
                        // holds for every field.
                        netWorth = netWorthAdapter.read(in);
                        break;
                    }
                    case "annual_income": {
                        annualIncome = annualIncomeAdapter.read(in);
                        break;
                    }
                    case "lifestyle": {
                        lifestyle = lifestyleAdapter.read(in);
                        break;
                    }
                    case "ethnicity": {
                        ethnicity = ethnicityAdapter.read(in);
                        break;
                    }
                    case "body_type": {
                        bodyType = bodyTypeAdapter.read(in);
                        break;
                    }
                    case "height": {
                        // Height is read as a plain int with no unit conversion or range check
                        // here.
                        height = heightAdapter.read(in);
                        break;
                    }
                    case "hair_colour": {
                        hairColour = hairColourAdapter.read(in);
                        break;
                    }
                    case "education": {
                        education = educationAdapter.read(in);
                        break;
                    }
                    case "occupation": {
                        occupation = occupationAdapter.read(in);
                        break;
                    }
                    case "relationship": {
                        relationship = relationshipAdapter.read(in);
                        break;
                    }
                    case "children": {
                        children = childrenAdapter.read(in);
                        break;
                    }
                    case "language": {
                        language = languageAdapter.read(in);
                        break;
                    }
                    case "smoking": {
                        smoking = smokingAdapter.read(in);
                        break;
                    }
                    case "drinking": {
                        drinking = drinkingAdapter.read(in);
                        break;
                    }
                    default: {
                        // Values under keys not listed above are skipped whole, including nested
                        // objects or arrays, so the reader stays positioned at the next name.
                        in.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace so a caller reading an enclosing object continues from
            // the correct position.
            in.endObject();
            // The argument order must match UserDemographicsValue's constructor, since same-typed
            // arguments in the wrong place would compile.
            return new UserDemographicsValue(age, netWorth, annualIncome, lifestyle, ethnicity, bodyType, height, hairColour, education, occupation, relationship, children, language, smoking, drinking);
        }
        @Override
        public void write(JsonWriter out, ProfileTraits value) throws IOException {
            // write and read only delegate to the named methods, which behave the same when called
            // directly.
            writeUserDemographics(out, value);
        }
        @Override
        public ProfileTraits read(JsonReader in) throws IOException {
            return readUserDemographics(in);
        }
    }
}
