// Stand-in for the account and pay server the VIP code talks to (not available here): a small
// HTTP server on the loopback address. The app sends its params as headers; every JSON answer
// carries status_code (200 on success). It serves the pay config (pay_config.json beside this
// file, read from the project dir), image captchas, SMS codes (printed to the console, as no SMS
// can be sent), password reset (which makes the account if new), login, user info, recharge
// orders, payment results and question error reports (kept for reports()). A payment stays
// unpaid unless a test calls markPaid.
package com.quamera.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String PAY_CONFIG = "stubs/com/quamera/stub/server/pay_config.json";
    // Segments a-g of the digits 0-9, drawn as bars: the captcha needs no fonts.
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] BARS = {{0, 0, 14, 3}, {11, 0, 3, 14}, {11, 14, 3, 14},
            {0, 25, 14, 3}, {0, 14, 3, 14}, {0, 0, 3, 14}, {0, 13, 14, 3}};

    private static class Session {
        String captcha;
        String phone;
    }

    private static class Account {
        long userId;
        String password;
        long createTs = now();
        List<Map<String, Object>> history = new ArrayList<>();
    }

    private static class Order {
        Account account;
        String type;
        boolean paid;
        boolean added;
    }

    private final HttpServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Random random = new Random();
    private String lastCaptcha;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stand-in account and pay server at " + server.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort();
    }

    /** For tests: the code of the last image captcha served. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** For tests: the SMS code last sent to a phone (also printed to the console). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** For tests only: marks the latest recharge order paid; its next verification adds it. */
    public synchronized void markPaid() {
        orders.get(orders.size() - 1).paid = true;
    }

    /** For tests: the question reports received, each with qid, subject, type and content. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    // Header values arrive as raw bytes read one char each; the app sends UTF-8.
    private static String utf8(String header) {
        return header == null ? null : new String(header.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private String code(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        com.sun.net.httpserver.Headers in = exchange.getRequestHeaders();
        String cookie = in.getFirst("Cookie");
        String sid = cookie == null ? null : cookie.replaceAll(".*sid=([^;]*).*", "$1");
        Session session = sid == null ? null : sessions.get(sid);
        if (session == null) {
            sid = UUID.randomUUID().toString();
            session = new Session();
            sessions.put(sid, session);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
        Account account = session.phone == null ? null : accounts.get(session.phone);
        String phone = in.getFirst("phone_num");
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        switch (exchange.getRequestURI().getPath()) {
            case "/pay_config": {
                String json = new String(Files.readAllBytes(Paths.get(PAY_CONFIG)), StandardCharsets.UTF_8);
                JsonObject config = JsonParser.parseString(json).getAsJsonObject();
                config.addProperty("status_code", 200);
                send(exchange, 200, "application/json; charset=utf-8", config.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "/image_captcha": {
                session.captcha = lastCaptcha = code(4);
                BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 100, 40);
                g.setColor(Color.DARK_GRAY);
                for (int i = 0; i < 4; i++) {
                    int digit = DIGITS[session.captcha.charAt(i) - '0'];
                    for (int s = 0; s < 7; s++) {
                        if ((digit & (1 << s)) != 0) {
                            g.fillRect(10 + i * 22 + BARS[s][0], 6 + BARS[s][1], BARS[s][2], BARS[s][3]);
                        }
                    }
                }
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
            case "/sms_code":
                if (phone == null || phone.isEmpty()) {
                    status = 400;
                    break;
                }
                smsCodes.put(phone, code(6));
                System.out.println("SMS code for " + phone + ": " + smsCodes.get(phone));
                break;
            case "/reset_pwd":
                String sms = smsCodes.get(phone);
                if (sms == null || !sms.equals(in.getFirst("verify_code"))) {
                    status = 403;
                    break;
                }
                smsCodes.remove(phone);
                Account reset = accounts.get(phone);
                if (reset == null) {
                    reset = new Account();
                    reset.userId = accounts.size() + 1;
                    accounts.put(phone, reset);
                }
                reset.password = in.getFirst("password");
                break;
            case "/login":
                Account user = accounts.get(phone);
                if (session.captcha == null || !session.captcha.equals(in.getFirst("verify_code"))) {
                    // A wrong answer uses the captcha up: the app loads a new one.
                    session.captcha = null;
                    status = 422;
                } else if (user == null || !user.password.equals(in.getFirst("password"))) {
                    status = 401;
                } else {
                    session.captcha = null;
                    session.phone = phone;
                    String uuid = in.getFirst("device_uuid");
                    out.put("device_uuid", uuid == null || uuid.isEmpty() ? UUID.randomUUID().toString() : uuid);
                    out.put("user_id", user.userId);
                    out.put("phone_num", phone);
                    out.put("create_ts", user.createTs);
                    out.put("pay_history", user.history);
                }
                break;
            case "/user_info":
                out.put("now_ts", now());
                if (account == null) {
                    status = 410;
                    break;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("user_id", account.userId);
                info.put("phone_num", session.phone);
                info.put("create_ts", account.createTs);
                out.put("user_info", info);
                out.put("pay_history", account.history);
                break;
            case "/recharge":
                if (account == null) {
                    status = 410;
                    break;
                }
                Order order = new Order();
                order.account = account;
                order.type = in.getFirst("recharge_type");
                orders.add(order);
                out.put("pay_url", "out_trade_no=" + orders.size() + "&recharge_type=" + order.type);
                break;
            case "/alipay_result": {
                Order latest = null;
                for (Order o : orders) {
                    if (o.account == account) {
                        latest = o;
                    }
                }
                if (account == null) {
                    status = 410;
                } else if (latest == null || !latest.paid) {
                    status = 402;
                } else if (!latest.added) {
                    latest.added = true;
                    Map<String, Object> paid = new LinkedHashMap<>();
                    paid.put("buy_ts", now());
                    paid.put("recharge_type", latest.type);
                    account.history.add(paid);
                }
                break;
            }
            case "/question_report": {
                String content = utf8(in.getFirst("content"));
                if (in.getFirst("qid") == null || content == null || content.trim().isEmpty()) {
                    status = 400;
                    break;
                }
                Map<String, String> report = new LinkedHashMap<>();
                for (String key : new String[]{"qid", "subject", "type"}) {
                    report.put(key, in.getFirst(key));
                }
                report.put("content", content);
                reports.add(report);
                System.out.println("Question report: " + report);
                break;
            }
            default:
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        out.put("status_code", status);
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
