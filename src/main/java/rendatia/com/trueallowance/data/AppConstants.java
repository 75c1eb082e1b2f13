/*
 * Holds app-wide settings as static fields of nested holder classes: a preference key, paging
 * numbers, donation links, page links and profile option tables. url() swaps the scheme and host
 * of a URL for the host in the backend.host system property, and SocketManager passes its socket
 * address through it. Each option table maps a lowercase key to a label in insertion order, and
 * getAllOptions() merges all the tables into one map. The PaypalButtons links read the current
 * user when that nested class is first initialized, so a current user must exist by then.
 */
package rendatia.com.trueallowance.data;

import rendatia.com.trueallowance.BoilerplateApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppConstants {

    public static class PreferenceKeys {
        public static String userPrefsKey = "ezyplanet.com.arrangement.data::USER";
    }

    /**
     * The setting backend.host (a system property, host:port) points the app's URLs at another host,
     * such as the backend stand-in on this machine; a URL that names its own port keeps it.
     */
    public static String url(String url) {
        // An unset or empty property means no rewrite; the value is read as host:port, such as
        // localhost:9000.
        String host = System.getProperty("backend.host", "");
        // The pattern matches the scheme and host of an absolute http or https URL, with group 1
        // holding an explicit port such as ":8080", or null when there is none; everything after
        // the match (path, query) is kept through substring(m.end()).
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^https?://[^/:]+(:\\d+)?").matcher(url);
        // A relative or non-http URL does not match and comes back unchanged, as does every URL
        // while no host is set.
        if (host.isEmpty() || !m.find()) return url;
        return "http://" + (m.group(1) == null ? host : host.replaceFirst(":\\d+$", "") + m.group(1)) + url.substring(m.end());
    }

    public static class PagingDefaults {
        public static int initialPage = 1;
        public static int pageLimit = 20;
        public static int batchSize = 5;
    }

    /**
     * Each link appends the current user's id as the custom parameter. These static initializers
     * run once, when this nested class is first used, so the id stays fixed for the life of the
     * process, and getCurrentUser() must return a user at that moment or class initialization
     * throws.
     */
    public static class PaypalButtons {
        public static String donateUrl1 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_1&custom=" + BoilerplateApplication.getCurrentUser().getId();
        public static String donateUrl2 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_2&custom=" + BoilerplateApplication.getCurrentUser().getId();
        public static String donateUrl3 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_3&custom=" + BoilerplateApplication.getCurrentUser().getId();
        public static String donateUrl4 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_4&custom=" + BoilerplateApplication.getCurrentUser().getId();
        public static String donateUrl5 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_5&custom=" + BoilerplateApplication.getCurrentUser().getId();
        public static String donateUrl6 = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick" +
                "&hosted_button_id=BUTTON_ID_6&custom=" + BoilerplateApplication.getCurrentUser().getId();
    }

    /**
     * Fixed absolute addresses; they are not passed through url() in this class.
     */
    public static class PageUrls {
        public static String faqUrl = "https://api.sample-app.example/page/en/android/faq";
        public static String termsUrl = "https://api.sample-app.example/page/en/android/terms_and_conditions";
        public static String privacyUrl = "https://api.sample-app.example/page/en/android/privacy_policy";
        public static String conductUrl = "https://api.sample-app.example/page/en/android/code_of_conduct";
        public static String legalUrl = "https://api.sample-app.example/page/en/android/legal";
    }

    /**
     * Each table maps a lowercase key to a readable label; LinkedHashMap iterates in the put order
     * below.
     */
    public static class ProfileOptions {
        /**
         * Created at its declaration, which runs before the static block because it comes first in
         * the class body; the other tables are created inside the block.
         */
        public static LinkedHashMap<String, String> spendingOptions = new LinkedHashMap<>();
        public static LinkedHashMap<String, String> ethnicityOptions;
        public static LinkedHashMap<String, String> bodyTypeOptions;
        public static LinkedHashMap<String, String>  hairColorOptions;
        public static LinkedHashMap<String, String>  educationOptions;
        public static LinkedHashMap<String, String>  relationshipOptions;
        public static LinkedHashMap<String, String>  drinkingOptions;
        public static LinkedHashMap<String, String>  languageOptions;
        public static LinkedHashMap<String, String>  genderOptions;
        public static LinkedHashMap<String, String>  childrenOptions;

        static {

            spendingOptions.put("no_prefernce", "No Preference");
            spendingOptions.put("minimal", "Minimal");
            spendingOptions.put("average", "Average");
            spendingOptions.put("excessive", "Excessive");
            spendingOptions.put("opulant", "Opulent");

            ethnicityOptions = new LinkedHashMap<>();
            ethnicityOptions.put("asian", "Asian");
            ethnicityOptions.put("black_african_descent", "Black / African Descent");
            ethnicityOptions.put("latin_hispanic", "Latin / Hispanic");
            ethnicityOptions.put("east_indian", "East Indian");
            ethnicityOptions.put("middle_eastern", "Middle Eastern");
            ethnicityOptions.put("mixed", "Mixed");
            ethnicityOptions.put("native_american", "Native American");
            ethnicityOptions.put("pacific_islander", "Pacific Islander");
            ethnicityOptions.put("white_caucasian", "White / Caucasian");
            ethnicityOptions.put("other", "Other");

            bodyTypeOptions = new LinkedHashMap<>();
            bodyTypeOptions.put("slim", "Slim");
            bodyTypeOptions.put("athletic", "Athletic");
            bodyTypeOptions.put("average", "Average");
            bodyTypeOptions.put("curvy", "Curvy");
            bodyTypeOptions.put("overweight", "Full / Overweight");
            bodyTypeOptions.put("other", "Other");

            hairColorOptions = new LinkedHashMap<>();
            hairColorOptions.put("black", "Black");
            hairColorOptions.put("blonde", "Blonde");
            hairColorOptions.put("light_brown", "Light Brown");
            hairColorOptions.put("dark_brown", "Dark Brown");
            hairColorOptions.put("grey", "Grey");
            hairColorOptions.put("red", "Red");
            hairColorOptions.put("white", "White");
            hairColorOptions.put("other", "Other");

            educationOptions = new LinkedHashMap<>();
            educationOptions.put("high_school", "High school");
            educationOptions.put("certificate", "Certificate");
            educationOptions.put("college", "College");
            educationOptions.put("associates_degree", "Associates Degree");
            educationOptions.put("bachelors_degree", "Bachelors Degree");
            educationOptions.put("graduate_degree", "Graduate Degree");
            educationOptions.put("phd_post_doctoral", "PhD / Post Doctoral");

            relationshipOptions = new LinkedHashMap<>();
            relationshipOptions.put("single", "Single");
            relationshipOptions.put("divorced", "Divorced");
            relationshipOptions.put("separated", "Separated");
            // The key "married" has a longer label than its name, so display text should come from
            // the map value and not from the key.
            relationshipOptions.put("married", "Married But Looking");
            relationshipOptions.put("open_relationship", "Open Relationship");
            relationshipOptions.put("widowed", "Widowed");
            relationshipOptions.put("other", "Other");

            drinkingOptions = new LinkedHashMap<>();
            drinkingOptions.put("no", "No");
            drinkingOptions.put("social", "Social");
            drinkingOptions.put("regular", "Regular");
            drinkingOptions.put("heavy", "Heavy");

            languageOptions = new LinkedHashMap<>();
            languageOptions.put("english", "English");
            languageOptions.put("arabic", "Arabic");
            languageOptions.put("bengali", "Bengali");
            languageOptions.put("chinese", "Chinese");
            languageOptions.put("dutch", "Dutch");
            languageOptions.put("french", "French");
            languageOptions.put("german", "German");
            languageOptions.put("hindi", "Hindi");
            languageOptions.put("japanese", "Japanese");
            languageOptions.put("mandarin", "Mandarin");
            languageOptions.put("korean", "Korean");
            languageOptions.put("norwegian", "Norwegian");
            languageOptions.put("portuguese", "Portuguese");
            languageOptions.put("russian", "Russian");
            languageOptions.put("spanish", "Spanish");
            languageOptions.put("swedish", "Swedish");
            languageOptions.put("other", "Other");

            genderOptions = new LinkedHashMap<>();
            genderOptions.put("male", "Male");
            genderOptions.put("female", "Female");
            genderOptions.put("both", "Both");

            childrenOptions = new LinkedHashMap<>();
            // Counts use numeric strings as keys; key "7" has the label "7+", so it stands for
            // seven or more.
            childrenOptions.put("0", "No children");
            childrenOptions.put("1", "1");
            childrenOptions.put("2", "2");
            childrenOptions.put("3", "3");
            childrenOptions.put("4", "4");
            childrenOptions.put("5", "5");
            childrenOptions.put("6", "6");
            childrenOptions.put("7", "7+");
        }

        /**
         * Builds a new LinkedHashMap on each call and returns it under the HashMap type, so
         * callers can change it without touching the tables. Some tables share keys, such as
         * "average" (spending, body type) and "other" (several tables). A later putAll overwrites
         * the value but keeps the key's first position, and because those labels match ("Average",
         * "Other"), the merged label stays the same. Entries run from spending to children, and
         * the map has fewer entries than the tables combined.
         */
        public static HashMap<String, String> getAllOptions() {
            LinkedHashMap<String, String> allOptions = new LinkedHashMap<>();

            allOptions.putAll(spendingOptions);
            allOptions.putAll(ethnicityOptions);
            allOptions.putAll(bodyTypeOptions);
            allOptions.putAll(hairColorOptions);
            allOptions.putAll(educationOptions);
            allOptions.putAll(relationshipOptions);
            allOptions.putAll(drinkingOptions);
            allOptions.putAll(languageOptions);
            allOptions.putAll(genderOptions);
            allOptions.putAll(childrenOptions);

            return allOptions;
        }
    }
}
