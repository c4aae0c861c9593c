/*
 * Registers seven routes on the StubServer that read request parameters and change only its users
 * and smscodes tables and the session bound by request.login. Codes come first: sendCode drops any
 * earlier code for the same number and type and stores a random six-digit one. register (type 0)
 * and resetPassword (type 1) must then match that code and remove it, and register removes it only
 * after its name check passes. Both login routes answer the same six profile fields, and
 * changePassword and myScore find the user by the uid that requireLogin gives. Refusals leave as
 * StubServer.ApiError with a code and a message.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

/**
 * Stand-in server calls of the account: login (by password or a third-party account), SMS codes,
 * register, reset and change the password, my score. Users and issued codes are tables of the store.
 */
class AccountRoutes {
    private static final int[] LEVEL_SCORES = {2000, 500, 100, 0};
    private static final String[] LEVELS = {"钻石会员", "金牌会员", "银牌会员", "铜牌会员"};
    private static final Random random = new Random();

    static void register(final StubServer server) {
        // login: account is the user name or the mobile number
        server.route("/api/login", request -> {
            JsonObject user = findAccount(server, request.require("account"));
            if (user == null || !user.get("pwd").getAsString().equals(request.require("password"))) {
                throw new StubServer.ApiError("E_LOGIN", "用户名或密码错误");
            }
            return login(request, user);
        });
        // loginOauth: finds the user of the platform account, or creates one
        server.route("/api/loginOauth", request -> {
            String platform = request.require("platform");
            JsonObject auth = JsonParser.parseString(request.require("authinfo")).getAsJsonObject();
            JsonObject info = JsonParser.parseString(request.require("userinfo")).getAsJsonObject();
            String oauth = platform + ":" + auth.get("uid").getAsString();
            JsonObject user = server.find("users", "oauth", oauth);
            if (user == null) {
                user = newUser(server, info.has("screen_name") ? info.get("screen_name").getAsString() : oauth, "", "");
                user.addProperty("oauth", oauth);
            }
            return login(request, user);
        });
        // sendCode: type 0 registers (mobile is the new number), type 1 resets (mobile is an account)
        server.route("/api/sendCode", request -> {
            String mobile = request.require("mobile");
            String type = request.require("type");
            if (type.equals("1") && findAccount(server, mobile) == null) {
                throw new StubServer.ApiError("E_ACCOUNT", "账号不存在");
            }
            takeCode(server, mobile, type);
            JsonObject code = new JsonObject();
            code.addProperty("mobile", mobile);
            code.addProperty("type", type);
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            server.table("smscodes").add(code);
            System.out.println("SMS code " + code.get("code").getAsString() + " to " + mobile + " (type " + type + ")");
            return 1;
        });
        server.route("/api/register", request -> {
            String mobile = request.require("mobile");
            String name = request.require("username");
            String password = request.require("password");
            checkCode(server, mobile, "0", request.require("code"));
            if (server.find("users", "name", name) != null) {
                throw new StubServer.ApiError("E_NAME", "用户名已被使用");
            }
            takeCode(server, mobile, "0");
            newUser(server, name, mobile, password);
            return 1;
        });
        server.route("/api/resetPassword", request -> {
            String account = request.require("account");
            String password = request.require("password");
            checkCode(server, account, "1", request.require("code"));
            takeCode(server, account, "1");
            findAccount(server, account).addProperty("pwd", password);
            return 1;
        });
        server.route("/api/changePassword", request -> {
            JsonObject user = server.find("users", "uid", request.requireLogin());
            String newPassword = request.require("newpassword");
            if (!user.get("pwd").getAsString().equals(request.require("oldpassword"))) {
                throw new StubServer.ApiError("E_PWD", "旧密码错误");
            }
            user.addProperty("pwd", newPassword);
            return 1;
        });
        server.route("/api/myScore", request -> {
            JsonObject user = server.find("users", "uid", request.requireLogin());
            int score = user.get("score").getAsInt();
            int level = 0;
            while (score < LEVEL_SCORES[level]) {
                level++;
            }
            JsonObject myScore = new JsonObject();
            myScore.addProperty("username", user.get("name").getAsString());
            myScore.addProperty("score", score);
            myScore.addProperty("level", LEVELS[level]);
            return myScore;
        });
    }

    /** The user whose name or mobile number is the account, or null. */
    private static JsonObject findAccount(StubServer server, String account) {
        JsonObject user = server.find("users", "name", account);
        return user != null ? user : server.find("users", "mobile", account);
    }

    /** Binds the session to the user and answers the user as the app's bean User reads it. */
    private static JsonObject login(StubServer.Request request, JsonObject user) {
        request.login(user.get("uid").getAsString());
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"uid", "name", "realname", "mobile", "venueid", "permit"}) {
            profile.add(field, user.get(field));
        }
        return profile;
    }

    private static JsonObject newUser(StubServer server, String name, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", server.nextId("users", "uid"));
        user.addProperty("name", name);
        user.addProperty("pwd", password);
        user.addProperty("realname", "");
        user.addProperty("mobile", mobile);
        user.addProperty("venueid", "");
        user.addProperty("permit", "");
        user.addProperty("score", 0);
        server.table("users").add(user);
        return user;
    }

    private static void checkCode(StubServer server, String mobile, String type, String code) throws StubServer.ApiError {
        for (JsonElement row : server.table("smscodes")) {
            JsonObject issued = row.getAsJsonObject();
            if (issued.get("mobile").getAsString().equals(mobile) && issued.get("type").getAsString().equals(type)
                    && issued.get("code").getAsString().equals(code)) {
                return;
            }
        }
        throw new StubServer.ApiError("E_CODE", "验证码错误");
    }

    /** Drops the code issued to the number for the type, if any: one code per number and type. */
    private static void takeCode(StubServer server, String mobile, String type) {
        for (int i = server.table("smscodes").size() - 1; i >= 0; i--) {
            JsonObject issued = server.table("smscodes").get(i).getAsJsonObject();
            if (issued.get("mobile").getAsString().equals(mobile) && issued.get("type").getAsString().equals(type)) {
                server.table("smscodes").remove(i);
            }
        }
    }
}
