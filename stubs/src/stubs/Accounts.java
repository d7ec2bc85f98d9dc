// Stand-in for the shop's server: a small in-memory replacement of the backend behind
// app/network/ApiService.kt, for tests and local runs. This file holds the accounts: users,
// SMS codes (printed to System.out, which stands in for the phone), tokens, invites, feedback.
package stubs;

import static stubs.ShopServer.bad;
import static stubs.ShopServer.now;
import static stubs.ShopServer.obj;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import stubs.ShopServer.Req;

final class Accounts {
    static final class User {
        int id, inviteUid;
        String phone, password = "";
        long createTime, inviteTime, updateTime;
    }

    /** sendRegisterSms type -> purpose (RegisterClickListener: 1 register, 3 forgot; login sends 2). */
    private static final String[] REGISTER_SMS = {null, "register", "login", "forgotPassword"};
    /** sendThisSms type -> purpose (ChangePhone step 1 sends 1, ChangePwdClickListener sends 2). */
    private static final String[] THIS_SMS = {null, "changePhone", "changePassword"};

    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone + "/" + purpose -> code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    User byAuthorization(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        return tokens.get(header.substring(7).trim());
    }

    String lastSmsCode(String phone) { return lastCodes.get(phone); }

    // ---------- SMS codes ----------

    Object sendRegisterSms(Req r) {
        String phone = phone(r.p("phone"));
        int type = r.i("type", 0);
        if (type < 1 || type >= REGISTER_SMS.length) throw bad("unknown sms type " + type);
        if (type == 1 && byPhone.containsKey(phone)) throw bad("this phone number is already registered");
        if (type == 3 && !byPhone.containsKey(phone)) throw bad("no account with this phone number");
        sendCode(phone, REGISTER_SMS[type]);
        return null;
    }

    Object sendThisSms(Req r) {
        User u = r.user();
        int type = r.i("type", 0);
        if (type < 1 || type >= THIS_SMS.length) throw bad("unknown sms type " + type);
        sendCode(u.phone, THIS_SMS[type]);
        return null;
    }

    Object sendUpdatePhoneSms(Req r) {
        r.user();
        String phone = phone(r.p("phone"));
        if (byPhone.containsKey(phone)) throw bad("this phone number is already bound to an account");
        sendCode(phone, "newPhone");
        return null;
    }

    /** Checks a code sent by sendThisSms to the user's own phone, without using it up. */
    Object checkThisSms(Req r) {
        User u = r.user();
        if (!sent(u.phone, "changePhone", r.p("code")) && !sent(u.phone, "changePassword", r.p("code"))) {
            throw bad("wrong verification code");
        }
        return null;
    }

    private void sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "/" + purpose, code);
        lastCodes.put(phone, code);
        System.out.println("[sms] to " + phone + " (" + purpose + "): your verification code is " + code);
    }

    private boolean sent(String phone, String purpose, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone + "/" + purpose));
    }

    private void verify(String phone, String purpose, String code) {
        if (!sent(phone, purpose, code)) throw bad("wrong verification code");
    }

    /** Verifies the code and uses it up. */
    private void useCode(String phone, String purpose, String code) {
        verify(phone, purpose, code);
        codes.remove(phone + "/" + purpose);
    }

    // ---------- login, register, passwords ----------

    Object phoneLogin(Req r) {
        String phone = phone(r.p("username"));
        String invitePhone = r.p("invitePhone");
        User inviter = byPhone.get(invitePhone);
        if (!invitePhone.isEmpty() && inviter == null) throw bad("no user with the inviter's phone number");
        useCode(phone, "login", r.p("smsCode"));
        User u = byPhone.get(phone);
        if (u == null) {
            u = create(phone, "");
            if (inviter != null) bind(u, inviter);
        }
        return login(u);
    }

    Object passwordLogin(Req r) {
        User u = byPhone.get(r.p("username"));
        if (u == null || u.password.isEmpty() || !u.password.equals(r.p("password"))) {
            throw bad("wrong phone number or password");
        }
        return login(u);
    }

    Object phoneRegister(Req r) {
        String phone = phone(r.p("username"));
        if (byPhone.containsKey(phone)) throw bad("this phone number is already registered");
        String password = password(r.p("password"));
        useCode(phone, "register", r.p("smsCode"));
        return login(create(phone, password));
    }

    Object forgotPassword(Req r) {
        User u = byPhone.get(phone(r.p("username")));
        if (u == null) throw bad("no account with this phone number");
        String password = password(r.p("password"));
        useCode(u.phone, "forgotPassword", r.p("smsCode"));
        u.password = password;
        u.updateTime = now();
        return login(u);
    }

    Object updatePassword(Req r) {
        User u = r.user();
        String password = password(r.p("password"));
        useCode(u.phone, "changePassword", r.p("code"));
        u.password = password;
        u.updateTime = now();
        return null;
    }

    /** phone = the new number, oldCode = code sent to the current phone, code = code sent to the new one. */
    Object updatePhone(Req r) {
        User u = r.user();
        String phone = phone(r.p("phone"));
        if (byPhone.containsKey(phone)) throw bad("this phone number is already bound to an account");
        verify(u.phone, "changePhone", r.p("oldCode"));
        useCode(phone, "newPhone", r.p("code"));
        codes.remove(u.phone + "/changePhone");
        byPhone.remove(u.phone);
        u.phone = phone;
        u.updateTime = now();
        byPhone.put(phone, u);
        return null;
    }

    private User create(String phone, String password) {
        User u = new User();
        u.id = byId.size() + 1;
        u.phone = phone;
        u.password = password;
        u.createTime = u.updateTime = now();
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    private Object login(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, u);
        return obj("token", token);
    }

    private static String phone(String phone) {
        if (phone.matches("1\\d{10}")) return phone;
        throw bad("invalid phone number");
    }

    private static String password(String password) {
        if (password.length() >= 6) return password;
        throw bad("the password needs at least 6 characters");
    }

    // ---------- user info, invites, feedback ----------

    Object userInfo(Req r) {
        User u = r.user();
        String masked = u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        return obj("avatar", "", "buyBackRate", "0.00", "createTime", (int) u.createTime, "id", u.id,
                "inviteCode", 100000 + u.id, "invitePath", invitePath(u), "inviteTime", (int) u.inviteTime,
                "inviteUid", u.inviteUid, "nickname", masked, "presetsLevel", 0, "selfPerformance", "0.00",
                "smallPerformance", "0.00", "teamLevel", 0, "teamPerformance", "0.00",
                "updateTime", (int) u.updateTime, "username", u.phone,
                "wallet", obj("balance", "0.00", "points", "0.00", "pointsAddQuota", "0.00",
                        "pointsStaticQuota", "0.00", "updateTime", (int) u.updateTime),
                "teamLevelName", "");
    }

    /** The inviter chain's ids, top first, e.g. "3,7" when 7 invited this user and 3 invited 7. */
    private String invitePath(User u) {
        StringBuilder path = new StringBuilder();
        for (User up = byId.get(u.inviteUid); up != null; up = byId.get(up.inviteUid)) {
            path.insert(0, path.length() == 0 ? String.valueOf(up.id) : up.id + ",");
        }
        return path.toString();
    }

    Object pointsCenter(Req r) {
        r.user();
        // No sign-in endpoint exists in ApiService, so nobody has signed in today.
        return obj("isPointsCenter", true, "isSign", false);
    }

    Object bindInvite(Req r) {
        User u = r.user();
        if (u.inviteUid != 0) throw bad("an inviter is already bound");
        User inviter = byPhone.get(r.p("phone"));
        if (inviter == null) throw bad("no user with this phone number");
        for (User up = inviter; up != null; up = byId.get(up.inviteUid)) {
            if (up == u) throw bad("cannot bind yourself or someone you invited");
        }
        bind(u, inviter);
        return null;
    }

    private void bind(User u, User inviter) {
        u.inviteUid = inviter.id;
        u.inviteTime = u.updateTime = now();
    }

    /** image = comma-joined object URLs from getUploadUrl (may be empty), content = the text. */
    Object feedback(Req r) {
        User u = r.user();
        String content = r.p("content");
        if (content.isEmpty()) throw bad("please describe the problem");
        List<String> images = r.p("image").isEmpty() ? List.of() : List.of(r.p("image").split(","));
        feedback.add(obj("userId", u.id, "content", content, "images", images, "createTime", now()));
        return obj("id", feedback.size());
    }
}
