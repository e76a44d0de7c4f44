/*
 * Stand-in for the city portal's server, which can't be had here. It answers the app's requests
 * (under app_host, and the CMS paths under /cms/ntapi/ that reach it as an HTTP proxy) from the
 * content in stubs/portal-data.xml and the images in stubs/images/, in the XML that the app's
 * parsers read. Accounts live in memory. Run alone: mvn -q test-compile exec:java
 */
package com.lanvebex.portalstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortalServer {
    static final int PAGE_SIZE = 3;

    private final Element data;
    private final File images;
    private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    PortalServer(File dir) throws Exception {
        this.data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(dir, "portal-data.xml")).getDocumentElement();
        this.images = new File(dir, "images");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stand-in portal server on http://127.0.0.1:" + port + "/portal/");
    }

    public static HttpServer start(int port) throws Exception {
        final PortalServer portal = new PortalServer(new File("stubs"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> portal.handle(exchange));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "portal-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    /** Starts the stand-in unless one already serves the port (started by an earlier test). */
    public static void startOnce(int port) throws Exception {
        try {
            start(port);
        } catch (BindException alreadyRunning) {
            // the port is served
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + host + path.substring(0, path.lastIndexOf('/') + 1);
            if (path.contains("/images/")) {
                File file = new File(images, path.substring(path.lastIndexOf('/') + 1));
                if (!file.isFile()) {
                    reply(exchange, 404, "image/png", new byte[0]);
                } else {
                    reply(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, String> params = params(exchange);
            String xml = answer(path.substring(path.lastIndexOf('/') + 1), params, base);
            if (xml == null) {
                reply(exchange, 404, "text/plain", new byte[0]);
            } else {
                reply(exchange, 200, "text/xml; charset=UTF-8",
                        ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", new byte[0]);
        }
    }

    String answer(String script, Map<String, String> p, String base) {
        String imageBase = base + "images/";
        switch (script) {
            case "CityGETIndex.jsp":
                return index(imageBase, base);
            case "CityGETCategorys.jsp":
                return "company".equals(p.get("type"))
                        ? categories("companycategory", base + "CityGETCompanys.jsp?categoryid=%s&page=1")
                        : categories("newscategory", base + "CityGETNews.jsp?categoryid=%s&page=1");
            case "CityGETNews.jsp":
                return newsList(children(find("newscategory", p.get("categoryid")), "news"), page(p, "page"),
                        base + "CityGETNews.jsp?categoryid=" + p.get("categoryid") + "&page=", imageBase);
            case "nt-getChannelList.jsp":
                return categories("channel", "");
            case "nt-getNews.jsp":
                return newsList(children(find("channel", p.get("channelid")), "news"), page(p, "pages"),
                        base + "nt-getNews.jsp?channelid=" + p.get("channelid") + "&categoryType=life&pages=", imageBase);
            case "CityGETSearch.jsp":
                return newsList(search(p.get("Keyword")), page(p, "pages"),
                        base + "CityGETSearch.jsp?Keyword=" + encode(p.get("Keyword")) + "&pages=", imageBase);
            case "GetNewsInfo.jsp":
            case "nt-getprogramInfo.jsp":
                return detail(find(null, p.get("programId")), imageBase);
            case "CityGETTuiJianInfo.jsp":
                return detail(find("recommend", p.get("programId")), imageBase);
            case "CityGETTuiGouDetail.jsp":
                return detail(find("tuangou", p.get("programId")), imageBase);
            case "nt-getPic.jsp":
                return pictures(page(p, "page"), base + "nt-getPic.jsp?k=1&page=", imageBase);
            case "CityGETTuiJian.jsp":
                return offers("recommend", page(p, "page"), base + "CityGETTuiJian.jsp?appUserName=" + p.get("appUserName") + "&page=", imageBase);
            case "CityGETTuanGou.jsp":
                return offers("tuangou", page(p, "page"), base + "CityGETTuanGou.jsp?appUserName=" + p.get("appUserName") + "&page=", imageBase);
            case "CityPostTuanGou.jsp":
                return book(p);
            case "CityGETCompanys.jsp":
                return companies(p.get("categoryid"), page(p, "page"), base + "CityGETCompanys.jsp?categoryid=" + p.get("categoryid") + "&page=");
            case "CityGETYellowDetail.jsp":
                return company(find("company", p.get("companyid")), imageBase);
            case "CityGETOpportunity.jsp":
                return opportunities(p.get("query"), page(p, "page"),
                        base + "CityGETOpportunity.jsp?appUserName=" + p.get("appUserName") + "&query=" + p.get("query") + "&page=");
            case "CityGETOpportunityInfo.jsp":
                return opportunity(find("opportunity", p.get("programId")));
            case "CityRegisterUser.jsp":
                return account(p);
            default:
                return null;
        }
    }

    // ---- content -------------------------------------------------------------------------

    private String index(String imageBase, String base) {
        StringBuilder xml = new StringBuilder("<index>");
        for (Element banner : children(data, "banner")) {
            xml.append("<recommend id=\"").append(attr(banner, "id")).append("\" title=\"").append(attr(banner, "title"))
                    .append("\" imgurl=\"").append(attr(imageBase + banner.getAttribute("image")))
                    .append("\" action=\"web\" link=\"").append(attr(base + banner.getAttribute("link")))
                    .append("\" param1=\"\" param2=\"\"/>");
        }
        for (Element category : children(data, "newscategory")) {
            Element news = children(category, "news").get(0);
            xml.append("<item id=\"").append(attr(news, "id")).append("\" title=\"").append(attr(news, "title"))
                    .append("\" publishtime=\"").append(attr(news, "publishtime")).append("\" source=\"")
                    .append(attr(news, "source")).append("\"/>");
        }
        return xml.append("</index>").toString();
    }

    private String categories(String tag, String nextPage) {
        StringBuilder xml = new StringBuilder("<categories>");
        for (Element category : children(data, tag)) {
            String id = category.getAttribute("id");
            xml.append("<category id=\"").append(attr(id)).append("\" title=\"").append(attr(category, "title"))
                    .append("\" nextpage=\"").append(attr(String.format(nextPage, id))).append("\"></category>");
        }
        return xml.append("</categories>").toString();
    }

    private String newsList(List<Element> all, int page, String pageUrl, String imageBase) {
        StringBuilder xml = open(all, page, pageUrl);
        for (Element news : page(all, page)) {
            xml.append("<news>").append(el("id", news.getAttribute("id"))).append(el("title", news.getAttribute("title")))
                    .append(el("publishtime", news.getAttribute("publishtime"))).append(el("source", news.getAttribute("source")))
                    .append(el("thumburl", images(imageBase, news.getAttribute("thumb")))).append(el("type", news.getAttribute("type")))
                    .append("</news>");
        }
        return close(xml);
    }

    private List<Element> search(String keyword) {
        List<Element> found = new ArrayList<Element>();
        for (Element news : elements("news")) {
            if (keyword != null && !keyword.isEmpty() && news.getAttribute("title").contains(keyword)) {
                found.add(news);
            }
        }
        return found;
    }

    private String detail(Element item, String imageBase) {
        if (item == null) {
            return null;
        }
        String pictures = item.hasAttribute("pictures") ? item.getAttribute("pictures") : item.getAttribute("image");
        return "<detail>" + el("title", item.getAttribute("title")) + el("content", item.getTextContent().trim())
                + el("pictures", images(imageBase, pictures)) + "</detail>";
    }

    private String pictures(int page, String pageUrl, String imageBase) {
        List<Element> all = elements("picset");
        StringBuilder xml = open(all, page, pageUrl);
        for (Element set : page(all, page)) {
            String pictures = set.getAttribute("pictures");
            xml.append("<item>").append(el("id", set.getAttribute("id"))).append(el("title", set.getAttribute("title")))
                    .append(el("previewimages", images(imageBase, pictures)))
                    .append(el("picnum", String.valueOf(pictures.split(",").length))).append("</item>");
        }
        return close(xml);
    }

    private String offers(String tag, int page, String pageUrl, String imageBase) {
        List<Element> all = elements(tag);
        StringBuilder xml = open(all, page, pageUrl);
        for (Element offer : page(all, page)) {
            xml.append("<company>").append(el("id", offer.getAttribute("id"))).append(el("title", offer.getAttribute("title")))
                    .append(el("imgurl", images(imageBase, offer.getAttribute("image"))))
                    .append(el("youhuidesc", offer.getAttribute("offer"))).append(el("timeLimit", offer.getAttribute("timelimit")))
                    .append(el("content", offer.getTextContent().trim())).append("</company>");
        }
        return close(xml);
    }

    private String companies(String categoryId, int page, String pageUrl) {
        List<Element> all = children(find("companycategory", categoryId), "company");
        StringBuilder xml = open(all, page, pageUrl);
        for (Element company : page(all, page)) {
            xml.append("<company>").append(el("id", company.getAttribute("id"))).append(el("name", company.getAttribute("name")))
                    .append(el("content", company.getAttribute("summary"))).append(el("vip", company.getAttribute("vip")))
                    .append("</company>");
        }
        return close(xml);
    }

    private String company(Element company, String imageBase) {
        if (company == null) {
            return null;
        }
        return "<company>" + el("name", company.getAttribute("name"))
                + el("netaddress", company.getAttribute("netaddress")) + el("tel", company.getAttribute("tel"))
                + el("address", company.getAttribute("address")) + el("imgurl", images(imageBase, company.getAttribute("image")))
                + el("intro", company.getTextContent().trim()) + "</company>";
    }

    private String opportunities(String query, int page, String pageUrl) {
        List<Element> all = new ArrayList<Element>();
        for (Element item : elements("opportunity")) {
            if ("all".equals(query) || item.getAttribute("type").equals(query)) {
                all.add(item);
            }
        }
        StringBuilder xml = open(all, page, pageUrl);
        for (Element item : page(all, page)) {
            xml.append("<company>").append(el("id", item.getAttribute("id"))).append(el("belong_id", item.getAttribute("type")))
                    .append(el("content_title", item.getAttribute("title"))).append(el("title", item.getAttribute("title")))
                    .append(el("content", item.getTextContent().trim())).append(el("pub_date", item.getAttribute("date")))
                    .append("</company>");
        }
        return close(xml);
    }

    private String opportunity(Element item) {
        if (item == null) {
            return null;
        }
        return "<opportunity>" + el("content_title", item.getAttribute("title")) + el("title", item.getAttribute("sender"))
                + el("content", item.getTextContent().trim()) + el("pub_date", item.getAttribute("date")) + "</opportunity>";
    }

    // ---- orders and accounts -------------------------------------------------------------

    private String book(Map<String, String> p) {
        String count = p.getOrDefault("book_count", "");
        if (!count.matches("[1-9][0-9]{0,3}")) {
            return result(1, "预定数量无效");
        }
        if (p.getOrDefault("book_remark", "").trim().isEmpty()) {
            return result(1, "请填写备注");
        }
        if (!p.getOrDefault("book_mobile", "").matches("1[0-9]{10}")) {
            return result(1, "手机号码无效");
        }
        Element offer = find("tuangou", p.get("programId"));
        if (offer == null) {
            return result(1, "团购不存在");
        }
        return result(0, "已预定" + offer.getAttribute("title") + " " + count + "份");
    }

    private String account(Map<String, String> p) {
        String username = p.getOrDefault("username", "");
        String cmd = p.getOrDefault("cmd", "");
        if ("register".equals(cmd)) {
            if (username.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                return result(1, "用户名和密码不能为空");
            }
            if (accounts.putIfAbsent(username, p.get("password")) != null) {
                return result(1, "用户名已被注册");
            }
            return result(0, "注册成功");
        }
        String known = accounts.get(username);
        if ("login".equals(cmd)) {
            return known != null && known.equals(p.get("password")) ? result(0, "登录成功") : result(1, "用户名或密码错误");
        }
        if ("change".equals(cmd)) {
            if (known == null || !known.equals(p.get("oldpwd"))) {
                return result(1, "原密码错误");
            }
            if (p.getOrDefault("newpwd", "").isEmpty()) {
                return result(1, "新密码不能为空");
            }
            accounts.put(username, p.get("newpwd"));
            return result(0, "密码已修改");
        }
        return result(1, "未知命令");
    }

    private static String result(int code, String message) {
        return "<result>" + el("code", String.valueOf(code)) + el("message", message) + "</result>";
    }

    // ---- helpers -------------------------------------------------------------------------

    private static int page(Map<String, String> p, String name) {
        try {
            return Math.max(1, Integer.parseInt(p.get(name)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Opens a list page; nextpage names the following page while more items remain. */
    private static StringBuilder open(List<Element> all, int page, String pageUrl) {
        String next = page * PAGE_SIZE < all.size() ? pageUrl + (page + 1) : "";
        return new StringBuilder("<list><category nextpage=\"").append(attr(next)).append("\">");
    }

    private static String close(StringBuilder xml) {
        return xml.append("</category></list>").toString();
    }

    private List<Element> elements(String tag) {
        return children(data, tag);
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> found = new ArrayList<Element>();
        if (parent != null) {
            NodeList nodes = parent.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                found.add((Element) nodes.item(i));
            }
        }
        return found;
    }

    /** The element with the id, of the tag or, with tag null, any news or picture set. */
    private Element find(String tag, String id) {
        for (String name : tag == null ? new String[]{"news", "picset"} : new String[]{tag}) {
            for (Element element : elements(name)) {
                if (element.getAttribute("id").equals(id)) {
                    return element;
                }
            }
        }
        return null;
    }

    private static String images(String imageBase, String names) {
        StringBuilder urls = new StringBuilder();
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                urls.append(urls.length() > 0 ? "," : "").append(imageBase).append(name);
            }
        }
        return urls.toString();
    }

    private static String el(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String attr(Element element, String name) {
        return attr(element.getAttribute(name));
    }

    private static String attr(String text) {
        return escape(text).replace("\"", "&quot;");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
    }

    /** The query's and, for a POST, the form body's fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        addFields(params, exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        addFields(params, body.toString(StandardCharsets.UTF_8));
        return params;
    }

    private static void addFields(Map<String, String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String field : encoded.split("&")) {
            int eq = field.indexOf('=');
            String name = eq < 0 ? field : field.substring(0, eq);
            String value = eq < 0 ? "" : field.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
