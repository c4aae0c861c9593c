package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in server calls of the videos (精彩记录) and of the news items built from parts.
 */
class VideoRoutes {
    static void register(final StubServer server) {
        // getVideoList: one page of the videos, in the store's order
        server.route("/api/videos", request -> server.pageOf(server.table("videos"), "videolist",
                request.getInt("pageno", 1), request.getInt("pagesize", 20)));

        // getNewsDetails: the parts of one news item, as the store holds them (the app sorts them)
        server.route("/api/newsDetails", request -> {
            JsonArray parts = server.rows("newsparts", "newsid", request.require("newsid"));
            if (parts.size() == 0) {
                throw new StubServer.ApiError("E_NEWS", "该新闻不存在");
            }
            JsonObject result = new JsonObject();
            result.add("newsdetails", parts);
            return result;
        });
    }
}
