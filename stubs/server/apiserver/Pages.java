package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The H5 pages the app opens in its browser: articles, activity, phone change, Baichuan back page, item, coupon, invite. */
final class Pages {
    private Pages() { }

    static String page(Api api, String path, Map<String, String> p) {
        switch (path) {
            case "article2.php": {
                String aid = p.getOrDefault("aid", "");
                JsonArray a = api.d.getAsJsonObject("articles").getAsJsonArray(aid);
                return a == null ? html("文章 " + esc(aid), "<p>暂无内容</p>") : html(a.get(0).getAsString(), a.get(1).getAsString());
            }
            case "activity.php": {
                StringBuilder b = new StringBuilder();
                for (JsonElement e : api.d.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    b.append("<p><a href=\"#\" onclick='window.android.startFunction(").append(esc(Api.GSON.toJson(ev.toString()))).append(", false);return false;'>")
                            .append("<img src=\"").append(ev.get("img").getAsString()).append("\" width=\"100%\"/><br/>")
                            .append(esc(ev.get("keyword").getAsString())).append("</a> ").append(esc(ev.get("memo").getAsString())).append("</p>");
                }
                return html("热门活动", b.toString());
            }
            case "edit_tel.php":
                return html("修改手机号", "<p>更换绑定手机号请联系客服，核实身份后为你修改。</p>");
            case "tb_back.php":
                return html("返回", "<script>history.back();</script>");
            case "invite.php":
                return html("邀请你加入" + api.s("app_name"), "<p>邀请码：" + esc(p.getOrDefault("code", "")) + "</p><p>下载并登录即可领取新人红包。</p>");
            case "item.php":
            case "coupon.php": {
                Api.G g = api.gByItem.get(p.getOrDefault("id", ""));
                if (g == null) return html("商品不存在", "<p>商品不存在或已下架</p>");
                if (path.equals("coupon.php"))
                    return html("领取优惠券", "<p>" + esc(g.title) + "</p><h2>" + g.coupon + "元优惠券</h2><p>券后价 ¥" + g.price + "，有效期至 " + api.couponEnd(g) + "</p>");
                StringBuilder b = new StringBuilder("<p>" + esc(g.title) + "</p><p>¥" + g.price + " <s>¥" + g.old + "</s> 月销 " + g.sales + "</p>");
                switch (p.getOrDefault("tab", "")) {
                    case "desc":
                        for (int i = 1; i <= 3; i++) b.append("<img src=\"~/img/desc_").append(g.id).append('_').append(i).append("_750x500.png\" width=\"100%\"/>");
                        break;
                    case "pj":
                        for (java.util.List<String> c : g.pj) b.append("<p><b>").append(esc(c.get(0))).append("</b>：").append(esc(c.get(1))).append("</p>");
                        break;
                    case "wd":
                        b.append("<p>问：").append(esc(g.title)).append("质量怎么样？</p><p>答：").append(esc(g.memo)).append("</p>");
                        break;
                    default:
                        b.append("<img src=\"~/img/goods_").append(g.id).append("_750x750.png\" width=\"100%\"/><p>").append(esc(g.memo)).append("</p>");
                }
                return html(g.title, b.toString());
            }
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
