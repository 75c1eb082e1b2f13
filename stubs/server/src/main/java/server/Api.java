// Stand-in for the app's REST backend: every path of the app's ApiService, kept in memory, answering
// in the JSON shapes of the app's models. Nobody becomes premium here; only setPremium (tests) does.
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Api {
    static final List<String> NUMS = List.of("age", "net_worth", "annual_income", "height");
    static final List<String> TRAITS = List.of("lifestyle", "ethnicity", "language", "body_type", "hair_colour", "education",
            "relationship", "children", "drinking", "smoking", "occupation");
    static final List<Map<String, Object>> CATS = List.of(m("id", 1, "name", "Chat", "tag", "chat"),
            m("id", 2, "name", "Dinner", "tag", "dinner"), m("id", 3, "name", "Meet", "tag", "meet"));
    static final String[] PRESETS = {"", "female", "female", "female", "male", "male", "male"};

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static class Part {
        final String name, type; final byte[] data;
        Part(String name, String type, byte[] data) { this.name = name; this.type = type; this.data = data; }
    }

    /** One request: method, path, Authorization header and the query, form, multipart or JSON fields. */
    static class R {
        String method, path, auth;
        final Map<String, Object> body = new HashMap<>();

        String s(String k) {
            Object o = body.get(k);
            return o == null || o instanceof Part ? null : o instanceof Double && (Double) o == Math.rint((Double) o)
                    ? String.valueOf(((Double) o).longValue()) : o.toString().trim();
        }

        Double n(String k) {
            String v = s(k);
            try { return v == null || v.isEmpty() ? null : Double.valueOf(v); } catch (NumberFormatException e) { throw new Fail(422, k + " must be a number."); }
        }

        boolean b(String k) { return "true".equalsIgnoreCase(s(k)); }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(422, "The field " + k + " is required.");
            return v;
        }

        List<String> list(String k) {
            Object o = body.get(k);
            List<String> l = new ArrayList<>();
            if (o instanceof List) for (Object x : (List<?>) o) l.add(String.valueOf(x));
            else if (o instanceof String) for (String x : ((String) o).split(",")) if (!x.isBlank()) l.add(x.trim());
            return l;
        }
    }

    static class User {
        int id, progress = 40; String email, pw, salt, gender, fin, searchFor, username, city, country, continent, header, about, perfect;
        boolean premium, display = true, deactivated; long created, seen; Double lat, lon; Integer photo;
        final Map<String, Object> traits = new LinkedHashMap<>();
        final Set<Integer> favs = new LinkedHashSet<>(), blocks = new HashSet<>(), reports = new HashSet<>(), viewed = new HashSet<>();
    }
    static class Att { int id, owner; String type, privacy, url; final Set<Integer> reportedBy = new HashSet<>(); }
    static class Access { int id, from, to; String status = "in_review"; }
    static class Conv { int id, a, b; long updated; final Set<Integer> hidden = new HashSet<>(); }
    static class Msg { int id, conv, user, to; String type, content, key, attType, url; long at; boolean seen; }
    static class Note { int id, to, from; Integer conv; String type, text; long at; boolean seen; }
    static class Travel { int id, user; String type, from, to, dateFrom, dateTo; long at; }
    static class Ff { int id, user; long start, end; boolean open; }
    static class Dev { int user; String token; }
    static class Tok { int user; long exp; String refresh; Tok(int u, long e, String r) { user = u; exp = e; refresh = r; } }

    final String base; final Path uploads; final long ttl; final Sc sc; final List<Map<String, Object>> cities;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Att> atts = new LinkedHashMap<>();
    final Map<Integer, Access> accesses = new LinkedHashMap<>();
    final Map<Integer, Conv> convs = new LinkedHashMap<>();
    final Map<Integer, Travel> travels = new LinkedHashMap<>();
    final Map<Integer, Ff> ffs = new HashMap<>();
    final Map<Integer, Dev> devices = new HashMap<>();
    final Map<String, Tok> access = new HashMap<>(), resets = new HashMap<>();
    final Map<String, Integer> refresh = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<String> venues = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    int seq;

    Api(String base, Path uploads, long ttl, Sc sc, List<Map<String, Object>> cities) {
        this.base = base; this.uploads = uploads; this.ttl = ttl; this.sc = sc; this.cities = cities;
    }

    /** For test code only: sets a member's paid state. No endpoint reaches it. */
    public synchronized void setPremium(int userId, boolean paid) { users.get(userId).premium = paid; pushUser(users.get(userId)); }

    /** For test code only: ends an access token's lifetime now, as time would. */
    public synchronized void expire(String accessToken) { access.get(accessToken).exp = 0; }

    Object route(R r) throws IOException {
        String p = r.path.replaceAll("/+$", ""), k = r.method + " " + p.replaceAll("/\\d+(?=/|$)", "/#");
        int id = 0;
        for (String seg : p.split("/")) if (id == 0 && seg.matches("\\d{1,9}")) id = Integer.parseInt(seg);
        switch (k) {
            case "POST /api/users": return register(r);
            case "POST /api/users/token": return token(r);
            case "POST /api/users/forgot_password": return forgot(r);
            case "POST /api/users/change_forgot_password": return changeForgot(r);
        }
        User me = auth(r);
        switch (k) {
            case "GET /api/users/me": return user(me, me);
            case "POST /api/users/update": check(me, r); apply(me, r); return user(me, me);
            case "POST /api/users/step_searching_for": return step(me, r, 40, 60, "gender", "financials_search", "search_for");
            case "POST /api/users/step_traits": return step(me, r, 60, 80, "username", "age", "city", "country");
            case "POST /api/users/step_add_content": return step(me, r, 80, 100, "header_text");
            case "POST /api/users/logout": logout(r, me); return Map.of();
            case "POST /api/users/deactivate": me.deactivated = true; revoke(me); ffs.remove(me.id); return Map.of();
            case "POST /api/users/find": return find(r, me);
            case "GET /api/users/#": return view(me, member(id, me));
            case "POST /api/users/#/favorite": return favorite(me, member(id, me));
            case "POST /api/users/#/block": toggle(me.blocks, member(id, null).id); return Map.of();
            case "POST /api/users/#/report": me.reports.add(member(id, null).id); return Map.of();
            case "POST /api/users/me/my_favorites": return users(page(filter(u -> me.favs.contains(u.id), me, true), r), me);
            case "POST /api/users/me/i_am_favorite_to": return users(page(filter(u -> u.favs.contains(me.id), me, false), r), me);
            case "POST /api/users/me/notifications": return notifications(r, me);
            case "GET /api/users/me/gallery": return gallery(me, me);
            case "GET /api/users/#/gallery": return gallery(member(id, me), me);
            case "POST /api/users/insert_attachment": return upload(r, me);
            case "POST /api/attachments/#/report": return reportAtt(att(id, null), me);
            case "POST /api/attachments/#/set_as_profile": setProfile(me, att(id, me)); return Map.of();
            case "DELETE /api/attachments/#": deleteAtt(att(id, me), me); return Map.of();
            case "POST /api/users/#/request_private_gallery_access": requestAccess(me, member(id, me)); return Map.of();
            case "POST /api/avatars/find": return avatars(r.s("type"));
            case "POST /api/avatars/#/save_as_attachment": return saveAvatar(r, me, id);
            case "POST /api/conversations/find": return conversations(r, me);
            case "POST /api/conversations/get_conversation": return conv(openConv(me, member((int) (double) need(r.n("other_user_id"), "other_user_id"), me)), me);
            case "POST /api/conversations/#/messages": return messages(r, myConv(id, me), me);
            case "POST /api/conversations/#/new_message": newMessage(r, myConv(id, me), me); return Map.of();
            case "POST /api/conversations/#/mark_as_seen": markSeen(myConv(id, me), me); return Map.of();
            case "DELETE /api/conversations/#": myConv(id, me).hidden.add(me.id); return Map.of();
            case "POST /api/locations/search_global": return searchPlaces(r.s("search_term"));
            case "POST /api/locations/search_geo_location": return place(nearest(need(r.n("latitude"), "latitude"), need(r.n("longitude"), "longitude")));
            case "POST /api/locations/update_current_location": updateLocation(r, me); return Map.of();
            case "POST /api/travels/find": return findTravels(r.s("location"), me);
            case "GET /api/users/me/travels": return travelsOf(me, me);
            case "GET /api/users/#/travels": return travelsOf(member(id, me), me);
            case "POST /api/travels": return createTravel(r, me);
            case "DELETE /api/travels/#": deleteTravel(id, me); return Map.of();
            case "POST /api/fast_forward/register": return fastForward(me);
            case "POST /api/fast_forward/get_user_list": return fastForwardUsers(r, me);
            case "POST /api/devices/insert": return m("id", device(r, me));
            case "DELETE /api/devices/#": deleteDevice(id, me); return Map.of();
            case "POST /api/crak_venue": return venue(r, me);
        }
        if (k.startsWith("POST /api/gallery_requests/#/")) { answerAccess(id, p.substring(p.lastIndexOf('/') + 1), me); return Map.of(); }
        throw new Fail(404, "Not found");
    }

    // ---- accounts and tokens
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    Object register(R r) {
        String e = r.s("email"), p = r.s("password");
        if (e == null || !e.matches(EMAIL)) throw new Fail(422, "Please enter a valid email address.");
        if (byEmail(e) != null) throw new Fail(422, "This email address is already registered.");
        User u = new User();
        u.id = ++seq; u.email = e.toLowerCase(); u.created = now();
        password(u, p);
        users.put(u.id, u);
        return user(u, u);
    }

    Object token(R r) {
        String g = String.valueOf(r.s("grant_type"));
        User u;
        if (g.equals("password")) {
            u = byEmail(String.valueOf(r.s("email")));
            if (u == null || !hash(String.valueOf(r.s("password")), u.salt).equals(u.pw)) throw new Fail(400, "Wrong email or password.");
            if (u.deactivated) throw new Fail(400, "This account has been deactivated.");
        } else if (g.equals("refresh_token")) {
            Integer id = refresh.remove(String.valueOf(r.s("refresh_token")));
            if (id == null || users.get(id).deactivated) throw new Fail(400, "The session has ended, please sign in again.");
            u = users.get(id);
            access.values().removeIf(t -> r.s("refresh_token").equals(t.refresh));
        } else throw new Fail(400, "Unsupported grant_type.");
        return issue(u);
    }

    Map<String, Object> issue(User u) {
        String a = random(), f = random();
        access.put(a, new Tok(u.id, now() + ttl, f));
        refresh.put(f, u.id);
        return m("access_token", a, "refresh_token", f, "token_type", "Bearer", "expires_in", ttl);
    }

    User auth(R r) {
        Tok t = r.auth == null || !r.auth.startsWith("Bearer ") ? null : access.get(r.auth.substring(7).trim());
        if (t == null || t.exp < now() || users.get(t.user).deactivated) throw new Fail(401, "Please sign in again.");
        User u = users.get(t.user);
        boolean was = online(u);
        u.seen = System.currentTimeMillis();
        if (!was) pub("online/" + u.id, m("user_id", u.id, "online", true));
        return u;
    }

    void logout(R r, User me) {
        Tok t = access.remove(r.auth.substring(7).trim());
        refresh.remove(t.refresh);
        me.seen = 0;
        pub("online/" + me.id, m("user_id", me.id, "online", false));
    }

    void revoke(User u) {
        access.values().removeIf(t -> t.user == u.id);
        refresh.values().removeIf(i -> i == u.id);
    }

    Object forgot(R r) {
        User u = byEmail(r.need("email"));
        if (u == null) throw new Fail(404, "No account uses this email address.");
        String t = random();
        resets.put(t, new Tok(u.id, now() + 3600, null));
        System.out.println("MAIL to " + u.email + ": Reset your password within an hour: " + base + "/reset_password/" + t);
        return Map.of();
    }

    Object changeForgot(R r) {
        Tok t = resets.remove(r.need("forgot_password_token"));
        if (t == null || t.exp < now()) throw new Fail(422, "This reset link is not valid any more.");
        User u = users.get(t.user);
        password(u, r.s("password"));
        revoke(u);
        return issue(u);
    }

    void password(User u, String p) {
        if (p == null || p.length() < 6) throw new Fail(422, "The password needs at least 6 characters.");
        u.salt = random();
        u.pw = hash(p, u.salt);
    }

    static String hash(String p, String salt) {
        try {
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(p.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return HexFormat.of().formatHex(h);
        } catch (java.security.NoSuchAlgorithmException | InvalidKeySpecException e) { throw new IllegalStateException(e); }
    }

    String random() { byte[] b = new byte[24]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }

    User byEmail(String e) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(e.trim())) return u;
        return null;
    }

    // ---- profile
    void check(User me, R r) {
        String e = r.s("email"), n = r.s("username");
        if (e != null && (!e.matches(EMAIL) || byEmail(e) != null && byEmail(e) != me)) throw new Fail(422, "This email address can't be used.");
        if (n != null && !n.matches("[A-Za-z0-9]{1,14}")) throw new Fail(422, "The username has 1 to 14 letters or digits.");
        for (User u : users.values()) if (n != null && u != me && n.equalsIgnoreCase(u.username)) throw new Fail(422, "This username is taken.");
        for (String k : NUMS) r.n(k);
        if (r.n("age") != null && r.n("age") < 18) throw new Fail(422, "Members must be 18 or older.");
        if (r.body.containsKey("password")) password(new User(), r.s("password"));
    }

    void apply(User u, R r) {
        for (String k : r.body.keySet()) {
            String v = r.s(k);
            switch (k) {
                case "email": if (v != null) u.email = v.toLowerCase(); break;
                case "password": password(u, v); break;
                case "gender": u.gender = v; break;
                case "financials_search": u.fin = v; break;
                case "search_for": u.searchFor = v; break;
                case "username": u.username = v; break;
                case "city": u.city = v; break;
                case "country": u.country = v; break;
                case "continent": u.continent = v; break;
                case "header_text": u.header = v; break;
                case "about_me": u.about = v; break;
                case "perfect_relationship": u.perfect = v; break;
                case "display_profile": u.display = !"false".equalsIgnoreCase(v); break;
                default:
                    if (NUMS.contains(k) && r.n(k) != null) u.traits.put(k, r.n(k).intValue());
                    else if (TRAITS.contains(k) && v != null) u.traits.put(k, v);
                    else if (NUMS.contains(k) || TRAITS.contains(k)) u.traits.remove(k);
            }
        }
    }

    Object step(User me, R r, int from, int to, String... required) {
        if (me.progress < from) throw new Fail(422, "Please finish the previous step first.");
        for (String k : required) r.need(k);
        check(me, r);
        apply(me, r);
        me.progress = Math.max(me.progress, to);
        return user(me, me);
    }

    User member(int id, User me) {
        User u = users.get(id);
        if (u == null || u.deactivated || me != null && u.blocks.contains(me.id)) throw new Fail(404, "This member was not found.");
        return u;
    }

    Object view(User me, User u) {
        if (u != me && me.viewed.add(u.id)) note(u, me, "viewed_profile", null);
        return user(u, me);
    }

    Object favorite(User me, User u) {
        if (u == me) throw new Fail(422, "You can't add yourself to favourites.");
        if (toggle(me.favs, u.id)) note(u, me, "favorite", null);
        else pushUser(u);
        return user(u, me);
    }

    static boolean toggle(Set<Integer> s, int id) { if (s.remove(id)) return false; s.add(id); return true; }

    // ---- member search
    boolean listed(User u, User me) {
        return u != me && !u.deactivated && !u.blocks.contains(me.id) && !me.blocks.contains(u.id);
    }

    List<User> filter(Predicate<User> p, User me, boolean newestFirst) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (listed(u, me) && p.test(u)) l.add(u);
        if (newestFirst) { List<Integer> order = new ArrayList<>(me.favs); l.sort(Comparator.comparingInt(u -> -order.indexOf(u.id))); }
        return l;
    }

    Object find(R r, User me) {
        List<User> l = filter(u -> u.display && u.progress >= 100 && matches(u, me, r), me, false);
        String sort = r.s("sort");
        Comparator<User> c = Comparator.comparingLong((User u) -> -u.created).thenComparingInt(u -> -u.id);
        if ("hotest".equals(sort)) c = Comparator.comparingLong((User u) -> -3 * count(x -> x.favs.contains(u.id)) - count(x -> x.viewed.contains(u.id))).thenComparing(c);
        else if ("nearest".equals(sort)) { double[] p = where(me); c = Comparator.comparingDouble((User u) -> km(p, where(u))).thenComparing(c); }
        else if (sort != null && !sort.equals("newest")) throw new Fail(422, "Unknown sort " + sort + ".");
        l.sort(c);
        return users(page(l, r), me);
    }

    boolean matches(User u, User me, R r) {
        String g = r.s("gender"), name = r.s("username");
        // gender is the searcher's own (the feeds and the filter preset it so): members seeking it match.
        if (g != null && !g.equals("both") && !g.equals(u.searchFor) && !"both".equals(u.searchFor)) return false;
        for (String k : NUMS) {
            Double lo = r.n(k + "_from"), hi = r.n(k + "_to");
            if (k.equals("height") && lo != null && lo < 120) lo += 137;
            if (k.equals("height") && hi != null && hi < 120) hi += 137;
            Object v = u.traits.get(k);
            if ((lo != null || hi != null) && !(v instanceof Integer && (lo == null || (Integer) v >= lo) && (hi == null || (Integer) v <= hi))) return false;
        }
        for (String k : TRAITS) if (!r.list(k).isEmpty() && !r.list(k).contains(u.traits.get(k))) return false;
        return same(r.s("location_city"), u.city) && same(r.s("location_country"), u.country) && same(r.s("location_continent"), u.continent)
                && (name == null || u.username != null && u.username.toLowerCase().contains(name.toLowerCase()))
                && (!r.b("premium") || u.premium) && (!r.b("photos") || u.photo != null) && (!r.b("online") || online(u))
                && (!r.b("unseen") || !me.viewed.contains(u.id)) && (!r.b("favorited") || me.favs.contains(u.id))
                && (!r.b("favorited_me") || u.favs.contains(me.id)) && (!r.b("viewed") || me.viewed.contains(u.id))
                && (!r.b("viewed_me") || u.viewed.contains(me.id));
    }

    static boolean same(String want, String have) { return want == null || want.isEmpty() || want.equalsIgnoreCase(have); }

    long count(Predicate<User> p) { return users.values().stream().filter(p).count(); }

    double[] where(User u) {
        if (u.lat != null) return new double[]{u.lat, u.lon};
        for (Map<String, Object> c : cities) if (String.valueOf(c.get("city")).equalsIgnoreCase(u.city)) return new double[]{(Double) c.get("lat"), (Double) c.get("lon")};
        return null;
    }

    static double km(double[] p, double[] q) {
        if (p == null || q == null) return Double.MAX_VALUE;
        double a = Math.pow(Math.sin(Math.toRadians(q[0] - p[0]) / 2), 2)
                + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(Math.toRadians(q[1] - p[1]) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static <T> List<T> page(List<T> l, R r) {
        int per = r.n("items_per_page") == null ? 20 : Math.max(1, Math.min(2000, r.n("items_per_page").intValue()));
        int from = (Math.max(1, r.n("page") == null ? 1 : r.n("page").intValue()) - 1) * per;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + per));
    }

    List<Object> users(List<User> l, User me) { List<Object> o = new ArrayList<>(); for (User u : l) o.add(user(u, me)); return o; }

    // ---- galleries
    Att att(int id, User owner) {
        Att a = atts.get(id);
        if (a == null || owner != null && a.owner != owner.id) throw new Fail(404, "This item was not found.");
        return a;
    }

    Object gallery(User u, User me) {
        List<Att> l = new ArrayList<>();
        for (Att a : atts.values()) if (a.owner == u.id) l.add(a);
        List<Object> o = new ArrayList<>();
        for (Att a : l) o.add(att(a, me));
        return o;
    }

    Object upload(R r, User me) throws IOException {
        if (!(r.body.get("attachment") instanceof Part)) throw new Fail(422, "The attachment file is missing.");
        Att a = addAtt(me, store((Part) r.body.get("attachment")), r.b("profile") ? "profile" : r.b("private") ? "private" : "public",
                ((Part) r.body.get("attachment")).type.startsWith("video") ? "video" : "image");
        return att(a, me);
    }

    String store(Part p) throws IOException {
        String ext = p.name.matches(".*\\.\\w{1,5}") ? p.name.substring(p.name.lastIndexOf('.')).toLowerCase() : "";
        String name = random() + ext;
        Files.write(uploads.resolve(name), p.data);
        return base + "/uploads/" + name;
    }

    Att addAtt(User me, String url, String privacy, String type) {
        Att a = new Att();
        a.id = ++seq; a.owner = me.id; a.url = url; a.type = type; a.privacy = privacy.equals("profile") ? "public" : privacy;
        atts.put(a.id, a);
        if (privacy.equals("profile")) setProfile(me, a);
        return a;
    }

    void setProfile(User me, Att a) {
        if (me.photo != null && atts.containsKey(me.photo)) atts.get(me.photo).privacy = "public";
        a.privacy = "profile";
        me.photo = a.id;
    }

    void deleteAtt(Att a, User me) {
        atts.remove(a.id);
        if (Objects.equals(me.photo, a.id)) me.photo = null;
    }

    Object reportAtt(Att a, User me) {
        if (!a.reportedBy.add(me.id)) throw new Fail(304, "Already reported.");
        return Map.of();
    }

    Access accessOf(int from, int to) {
        Access last = null;
        for (Access a : accesses.values()) if (a.from == from && a.to == to) last = a;
        return last;
    }

    void requestAccess(User me, User u) {
        if (u == me) throw new Fail(422, "This is your own gallery.");
        Access a = accessOf(me.id, u.id);
        if (a != null && !a.status.equals("denied")) return;
        a = new Access();
        a.id = ++seq; a.from = me.id; a.to = u.id;
        accesses.put(a.id, a);
        note(u, me, "requested_access", null);
    }

    void answerAccess(int id, String answer, User me) {
        Access a = accesses.get(id);
        if (a == null || a.to != me.id) throw new Fail(404, "This request was not found.");
        if (List.of("yes", "approve", "approved", "accept").contains(answer)) a.status = "approved";
        else if (List.of("no", "deny", "denied", "decline").contains(answer)) a.status = "denied";
        else throw new Fail(422, "Answer yes or no.");
        if (a.status.equals("approved")) note(users.get(a.from), me, "approved_request", null);
        else pushUser(users.get(a.from));
    }

    Object avatars(String type) {
        List<Object> l = new ArrayList<>();
        boolean any = type == null || type.isEmpty() || !List.of(PRESETS).contains(type);
        for (int i = 1; i < PRESETS.length; i++) if (any || PRESETS[i].equals(type)) l.add(m("id", i, "url", base + "/avatars/" + i + ".png"));
        return l;
    }

    Object saveAvatar(R r, User me, int id) {
        if (id < 1 || id >= PRESETS.length) throw new Fail(404, "This avatar was not found.");
        addAtt(me, base + "/avatars/" + id + ".png", r.b("profile") ? "profile" : "public", "image");
        return Map.of();
    }

    // ---- chat
    Conv myConv(int id, User me) {
        Conv c = convs.get(id);
        if (c == null || c.a != me.id && c.b != me.id) throw new Fail(404, "This conversation was not found.");
        return c;
    }

    Conv openConv(User me, User u) {
        if (u == me) throw new Fail(422, "You can't message yourself.");
        if (me.username == null || u.username == null) throw new Fail(422, "Members choose a username before they chat.");
        for (Conv c : convs.values()) if (c.a == me.id && c.b == u.id || c.a == u.id && c.b == me.id) { c.hidden.remove(me.id); return c; }
        Conv c = new Conv();
        c.id = ++seq; c.a = me.id; c.b = u.id; c.updated = now();
        convs.put(c.id, c);
        return c;
    }

    Object conversations(R r, User me) {
        List<Conv> l = new ArrayList<>();
        for (Conv c : convs.values()) if ((c.a == me.id || c.b == me.id) && !c.hidden.contains(me.id) && msgs.stream().anyMatch(x -> x.conv == c.id)) l.add(c);
        l.sort(Comparator.comparingLong((Conv c) -> -c.updated).thenComparingInt(c -> -c.id));
        List<Object> o = new ArrayList<>();
        for (Conv c : page(l, r)) o.add(conv(c, me));
        return o;
    }

    Object messages(R r, Conv c, User me) {
        long from = r.n("timestamp_from") == null ? 0 : r.n("timestamp_from").longValue(), to = r.n("timestamp_to") == null ? Long.MAX_VALUE : r.n("timestamp_to").longValue();
        List<Object> o = new ArrayList<>();
        int per = r.n("items_per_page") == null ? 2000 : r.n("items_per_page").intValue();
        for (int i = msgs.size() - 1; i >= 0 && o.size() < per; i--) {
            Msg x = msgs.get(i);
            if (x.conv == c.id && x.at >= from && x.at <= to) o.add(msg(x, me, false));
        }
        return o;
    }

    void newMessage(R r, Conv c, User me) throws IOException {
        User other = users.get(c.a == me.id ? c.b : c.a);
        if (other.deactivated || other.blocks.contains(me.id) || me.blocks.contains(other.id)) throw new Fail(403, "You can't message this member.");
        Msg x = new Msg();
        Object file = r.body.get("attachment");
        if (file instanceof Part) {
            x.type = "media"; x.url = x.content = store((Part) file); x.attType = ((Part) file).type.startsWith("video") ? "video" : "image";
        } else {
            x.type = "content"; x.content = r.need("content");
        }
        x.id = ++seq; x.conv = c.id; x.user = me.id; x.to = other.id; x.key = r.s("internal_key"); x.at = now();
        msgs.add(x);
        c.updated = x.at;
        c.hidden.clear();
        for (User u : List.of(other, me)) pub("messages/" + u.id, m("message", msg(x, u, true)));
        note(other, me, "new_message", c.id);
    }

    void markSeen(Conv c, User me) {
        for (Msg x : msgs) if (x.conv == c.id && x.to == me.id) x.seen = true;
        pushUser(me);
    }

    // ---- notifications
    void note(User to, User from, String type, Integer conv) {
        String who = from.username != null ? from.username : "A member";
        Note n = new Note();
        n.id = ++seq; n.to = to.id; n.from = from.id; n.type = type; n.conv = conv; n.at = now();
        n.text = who + Map.of("favorite", " added you to favourites", "viewed_profile", " viewed your profile",
                "requested_access", " asked to see your private gallery", "approved_request", " let you see the private gallery",
                "new_message", " sent you a message").get(type);
        notes.add(n);
        long d = devices.values().stream().filter(v -> v.user == to.id).count();
        if (d > 0) System.out.println("push to member " + to.id + " on " + d + " device(s): " + type + ": " + n.text);
        pushUser(to);
    }

    Object notifications(R r, User me) {
        List<Note> l = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) if (notes.get(i).to == me.id) l.add(notes.get(i));
        List<Object> o = new ArrayList<>();
        boolean changed = false;
        for (Note n : page(l, r)) {
            o.add(m("id", n.id, "seen", n.seen, "type", n.type, "text", n.text, "created_at", n.at, "updated_at", n.at,
                    "user_data", user(users.get(n.from), me), "conversation_data", n.conv == null ? null : conv(convs.get(n.conv), me)));
            changed |= !n.seen;
            n.seen = true;
        }
        if (changed) pushUser(me);
        return o;
    }

    // ---- places
    Object searchPlaces(String term) {
        List<Object> l = new ArrayList<>();
        if (term == null || term.isBlank()) return l;
        for (Map<String, Object> c : cities)
            if ((c.get("city") + " " + c.get("country") + " " + c.get("continent")).toLowerCase().contains(term.trim().toLowerCase())) l.add(place(c));
        return l;
    }

    static Map<String, Object> place(Map<String, Object> c) { return m("continent", c.get("continent"), "country", c.get("country"), "city", c.get("city")); }

    Map<String, Object> nearest(double lat, double lon) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : cities)
            if (best == null || km(new double[]{lat, lon}, new double[]{(Double) c.get("lat"), (Double) c.get("lon")})
                    < km(new double[]{lat, lon}, new double[]{(Double) best.get("lat"), (Double) best.get("lon")})) best = c;
        return best;
    }

    static double need(Double d, String k) { if (d == null) throw new Fail(422, "The field " + k + " is required."); return d; }

    void updateLocation(R r, User me) {
        me.lat = need(r.n("latitude"), "latitude");
        me.lon = need(r.n("longitude"), "longitude");
        if (me.city == null) {
            Map<String, Object> c = nearest(me.lat, me.lon);
            me.city = (String) c.get("city"); me.country = (String) c.get("country"); me.continent = (String) c.get("continent");
        }
    }

    // ---- travels
    Object createTravel(R r, User me) {
        String type = r.need("travel_type");
        LocalDate from = date(r.need("date_from")), to = date(r.need("date_to"));
        if (to.isBefore(from)) throw new Fail(422, "The trip ends before it starts.");
        Object locs = r.body.get("locations");
        if (!(locs instanceof List) || ((List<?>) locs).isEmpty()) throw new Fail(422, "Add at least one destination.");
        Travel first = null;
        for (Object o : (List<?>) locs) {
            Map<?, ?> p = o instanceof Map ? (Map<?, ?>) o : Map.of();
            if (p.get("location_from") == null || p.get("location_to") == null) throw new Fail(422, "Each destination needs a start and an end.");
            Travel t = new Travel();
            t.id = ++seq; t.user = me.id; t.type = type; t.from = p.get("location_from").toString(); t.to = p.get("location_to").toString();
            t.dateFrom = r.s("date_from"); t.dateTo = r.s("date_to"); t.at = now();
            travels.put(t.id, t);
            if (first == null) first = t;
        }
        return travel(first, me);
    }

    static LocalDate date(String s) {
        try { return LocalDate.parse(s, DateTimeFormatter.ofPattern("y-M-d")); } catch (RuntimeException e) { throw new Fail(422, "Dates are written year-month-day."); }
    }

    Object findTravels(String loc, User me) {
        List<Object> l = new ArrayList<>();
        List<Travel> t = new ArrayList<>(travels.values());
        Collections.reverse(t);
        for (Travel x : t) {
            User u = users.get(x.user);
            if (listed(u, me) && u.progress >= 100 && !date(x.dateTo).isBefore(LocalDate.now())
                    && (loc == null || loc.isBlank() || (x.from + " " + x.to).toLowerCase().contains(loc.trim().toLowerCase()))) l.add(travel(x, me));
        }
        return l;
    }

    Object travelsOf(User u, User me) {
        List<Object> l = new ArrayList<>();
        for (Travel x : travels.values()) if (x.user == u.id) l.add(travel(x, me));
        return l;
    }

    void deleteTravel(int id, User me) {
        Travel t = travels.get(id);
        if (t == null || t.user != me.id) throw new Fail(404, "This trip was not found.");
        travels.remove(id);
    }

    // ---- fast forward, devices
    Object fastForward(User me) {
        Ff f = ffs.get(me.id);
        if (open(f)) f.open = false;
        else {
            f = new Ff();
            f.id = ++seq; f.user = me.id; f.start = now(); f.end = f.start + 3600; f.open = true;
            ffs.put(me.id, f);
        }
        return ff(f, me);
    }

    Object fastForwardUsers(R r, User me) {
        int cat = r.n("category") == null ? 0 : r.n("category").intValue();
        if (cat < 0 || cat > CATS.size()) throw new Fail(422, "Unknown category.");
        List<Object> l = new ArrayList<>();
        for (Ff f : ffs.values()) if (open(f) && listed(users.get(f.user), me)) l.add(ff(f, me));
        return l;
    }

    int device(R r, User me) {
        String token = r.need("token");
        for (Map.Entry<Integer, Dev> e : devices.entrySet()) if (e.getValue().token.equals(token)) { e.getValue().user = me.id; return e.getKey(); }
        Dev d = new Dev();
        d.user = me.id; d.token = token;
        devices.put(++seq, d);
        return seq;
    }

    void deleteDevice(int id, User me) {
        Dev d = devices.get(id);
        if (d == null || d.user != me.id) throw new Fail(404, "This device was not found.");
        devices.remove(id);
    }

    Object venue(R r, User me) {
        venues.add("member " + me.id + " transaction " + r.need("transaction_id") + " affiliate " + r.need("affiliate_id"));
        System.out.println("venue: " + venues.get(venues.size() - 1));
        return Map.of();
    }

    // ---- JSON shapes of the app's models
    boolean online(User u) { return System.currentTimeMillis() - u.seen < 600_000; }

    boolean open(Ff f) { return f != null && f.open && f.end > now(); }

    /** UserProfile of u as the member v sees it. */
    Map<String, Object> user(User u, User v) {
        boolean self = u == v, done = u.progress >= 100;
        Att pic = u.photo == null ? null : atts.get(u.photo);
        String none = base + "/avatars/0.png";
        return m("id", u.id,
                "basic", m("email", self ? u.email : null, "completed_profile", done, "profile_percentage", u.progress, "username", u.username,
                        "gender", u.gender, "financials_search", u.fin, "search_for", u.searchFor,
                        "profile_attachment", pic != null ? att(pic, v) : m("id", 0, "attachment_type", "image", "attachment_thumb", none,
                                "attachment_gif", none, "privacy", "profile", "attachment_original", none, "reported", false, "review_status", "approved"),
                        "is_premium", u.premium, "is_online", online(u), "display_profile", u.display, "display_hidden_package", false,
                        "is_approved", done, "is_verified", done),
                "stats", m("total_views", count(x -> x.viewed.contains(u.id)), "total_favorites", count(x -> x.favs.contains(u.id)),
                        "total_unseen_notifications", self ? notes.stream().filter(n -> n.to == u.id && !n.seen).count() : 0,
                        "total_unseen_messages", self ? msgs.stream().filter(x -> x.to == u.id && !x.seen).count() : 0),
                "logged_user", m("have_i_seen_profile", !self && v.viewed.contains(u.id), "has_my_profile_been_seen", !self && u.viewed.contains(v.id),
                        "have_i_favorited_profile", !self && v.favs.contains(u.id), "has_my_profile_been_favorited", !self && u.favs.contains(v.id),
                        "request_access_sent_to_user", self ? null : access(accessOf(v.id, u.id)),
                        "has_my_profile_reported_this_profile", !self && v.reports.contains(u.id),
                        "has_my_profile_blocked_this_profile", !self && v.blocks.contains(u.id),
                        "request_access_received_from_user", self ? null : access(accessOf(u.id, v.id))),
                "location", m("continent", u.continent, "country", u.country, "city", u.city),
                "traits", new LinkedHashMap<>(u.traits),
                "aditional", m("header_text", u.header, "perfect_relationship", u.perfect, "about_me", u.about, "used_trial", false),
                "fast_forward_session", open(ffs.get(u.id)) ? ff(ffs.get(u.id), null) : null,
                "membership", m("type", u.premium ? "premium" : "free", "package", u.premium ? "premium" : "free", "expires", 0));
    }

    static Map<String, Object> access(Access a) {
        return a == null ? null : m("id", a.id, "status", a.status,
                "text", Map.of("in_review", "Access requested", "approved", "Access granted", "denied", "Access denied").get(a.status));
    }

    Map<String, Object> att(Att a, User v) {
        // Private items come whole too: the app blurs them on the device until access is approved.
        return m("id", a.id, "attachment_type", a.type, "attachment_thumb", a.url, "attachment_gif", a.url, "privacy", a.privacy,
                "attachment_original", a.url, "reported", a.reportedBy.contains(v.id), "review_status", "approved");
    }

    Map<String, Object> ff(Ff f, User v) {
        return m("id", f.id, "user", v == null ? null : user(users.get(f.user), v), "register_time", f.start, "time_end", f.end,
                "categories", CATS, "status", open(f) ? "open" : "closed");
    }

    Map<String, Object> conv(Conv c, User v) {
        Msg last = null;
        int unseen = 0;
        for (Msg x : msgs) if (x.conv == c.id) { last = x; if (x.to == v.id && !x.seen) unseen++; }
        return m("id", c.id, "last_message", last == null ? null : msg(last, v, false), "updated_at", c.updated, "total_unseen_messages", unseen,
                "oposite_user_data", user(users.get(c.a == v.id ? c.b : c.a), v), "chat_with_agent", false);
    }

    Map<String, Object> msg(Msg x, User v, boolean withConv) {
        return m("id", x.id, "conversation", x.conv, "internal_key", x.key, "content", x.content, "type", x.type, "user", x.user,
                "created_at", x.at, "content_en", x.content, "conversation_data", withConv ? conv(convs.get(x.conv), v) : null,
                "attachment_type", x.attType, "attachment_thumb", x.url, "attachment_gif", x.url, "attachment_original", x.url);
    }

    Map<String, Object> travel(Travel t, User v) {
        return m("id", t.id, "travel_type", t.type, "location_from", t.from, "location_to", t.to, "date_from", t.dateFrom,
                "date_to", t.dateTo, "user_from", user(users.get(t.user), v), "created_at", t.at);
    }

    void pushUser(User u) { pub("user/" + u.id, m("user", user(u, u))); }

    void pub(String channel, Object data) { if (sc != null) sc.publish(channel, Main.GSON.toJsonTree(data)); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
