package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server calls of the home page and the news: banners by slot, news lists by channel and
 * type, and the news page.
 */
class HomeRoutes {
    static void register(final StubServer server) {
        // getBannerList: the banners of one slot ("0" home, "1" venues, "2" records, ...)
        server.route("/api/banners", request -> {
            return server.rows("banners", "type", request.require("type"));
        });

        // getNewsList: one page of the news of a channel and type, in store order
        server.route("/api/news", request -> {
            String channel = request.require("channelid");
            String type = request.require("type");
            JsonArray news = new JsonArray();
            for (JsonElement item : server.table("news")) {
                JsonObject row = item.getAsJsonObject();
                if (row.get("channelid").getAsString().equals(channel) && row.get("type").getAsString().equals(type)) {
                    news.add(row);
                }
            }
            return server.pageOf(news, "newslist", request.getInt("pageno", 1), request.getInt("pagesize", 20));
        });

        // the news page the app shows in a WebView and shares as a link
        server.page("/home/readNews", request -> {
            JsonObject news = server.find("news", "newsid", String.valueOf(request.get("newsid")));
            if (news == null) {
                return "<html><body><p>新闻不存在</p></body></html>";
            }
            return "<html><head><meta charset=\"utf-8\"><title>" + escape(news, "title") + "</title></head><body>"
                    + "<h2>" + escape(news, "title") + "</h2>"
                    + "<img src=\"" + server.url() + news.get("url").getAsString() + "\" width=\"100%\">"
                    + "<p>" + escape(news, "summary") + "</p></body></html>";
        });
    }

    private static String escape(JsonObject row, String field) {
        return row.get(field).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
