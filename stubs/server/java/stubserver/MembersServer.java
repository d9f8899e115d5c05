/*
 * Replacement for the app's REST server, which cannot be had here: the JDK's HTTP server on a
 * loopback port, keeping members, messages, visits, bans, interests and reports in memory (from seed.json beside this file,
 * or from a test) and computing every answer from them. Calls are form posts; answers are JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MembersServer {
    public static final String AUTH = "Basic " + Base64.getEncoder()
            .encodeToString("USERNAME:PASSWORD".getBytes(StandardCharsets.UTF_8));
    public static final int MALE = 1, FEMALE = 2;
    public static final String NOT_SIGNED_IN = "Please sign in again";
    public static final String NOT_YOURS = "This message is not yours";

    public static class Member {
        public int id, gender, age, msgAllowance = 10;
        public String name, fullName, email, password, apiKey, country, about = "", photo = "",
                regDate, lastLogin, internationalId;
        public boolean silver, acceptMulti, divorced, handicapped;
    }

    public static class Message {
        public int id, sender, receiver, status;
        public String content, date;
    }

    public static class Visit {
        public int owner, visitor;
        public String date;
    }

    /** A member's act on another member: a ban, an interest or a report. */
    public static class Pair {
        public int from, to;
    }

    public static class Data {
        public List<Member> members = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Visit> visits = new ArrayList<>();
        public List<Pair> bans = new ArrayList<>();
        public List<Pair> interests = new ArrayList<>();
        public List<Pair> reports = new ArrayList<>();
    }

    public final Data data;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public MembersServer(Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The members, messages and visits of seed.json. */
    public static Data seed() {
        return new Gson().fromJson(new InputStreamReader(
                MembersServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), Data.class);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        Map<String, Object> reply;
        if (!AUTH.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            reply = error("Not authorized");
        } else {
            synchronized (data) {
                reply = answer(exchange.getRequestURI().getPath().replaceAll(".*/", ""), params);
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(String call, Map<String, String> p) {
        boolean ar = "ar".equals(p.get("lang"));
        switch (call) {
            case "users":
                return ok("users", category(number(p, "list_type")), ar);
            case "quicksearch": {
                int gender = number(p, "gender"), from = number(p, "age_from"), to = number(p, "age_to");
                return ok("users", filter(m -> m.gender == gender && m.age >= from && m.age <= to, null), ar);
            }
            case "searchbyid": {
                List<Member> found = filter(m -> p.get("international_id").equalsIgnoreCase(m.internationalId), null);
                return found.isEmpty() ? error("No member has this international ID") : ok("users", found, ar);
            }
            case "login": {
                Member member = data.members.stream().filter(m -> m.email.equalsIgnoreCase(p.get("email"))
                        && m.password.equals(p.get("password"))).findFirst().orElse(null);
                if (member == null) {
                    return error("Wrong email or password");
                }
                member.lastLogin = now();
                Map<String, Object> reply = ok("user", member, ar);
                ((Map<String, Object>) reply.get("user")).put("apiKey", member.apiKey);
                return reply;
            }
            case "profile": {
                Member member = find(number(p, "id"));
                int visitor = number(p, "user_id");
                if (member == null) {
                    return error("No member has this id");
                }
                if (visitor != 0 && signedIn(p) == null) {
                    return error(NOT_SIGNED_IN);
                }
                if (visitor != member.id) {
                    Visit visit = new Visit();
                    visit.owner = member.id;
                    visit.visitor = visitor;
                    visit.date = now();
                    data.visits.add(visit);
                }
                return ok("user", member, ar);
            }
        }
        Member me = signedIn(p);
        if (me == null) {
            return error(NOT_SIGNED_IN);
        }
        switch (call) {
            case "msgsbalance": {
                Map<String, Object> balance = new LinkedHashMap<>();
                balance.put("used_email_msgs", data.messages.stream().filter(m -> m.sender == me.id).count());
                balance.put("original_msg_balance", me.msgAllowance);
                return ok("msgsBalance", balance, ar);
            }
            case "msgs": {
                boolean in = "in".equals(p.get("box"));
                return ok("internalMessages", newestFirst(data.messages.stream()
                        .filter(m -> (in ? m.receiver : m.sender) == me.id), m -> m.date, m -> m.id), ar);
            }
            case "readmsg": {
                Message message = message(number(p, "msg_id"), m -> m.receiver == me.id);
                if (message == null) {
                    return error(NOT_YOURS);
                }
                message.status = 1;
                return ok("internalMessage", message, ar);
            }
            case "sentmsgdetails": {
                Message message = message(number(p, "msg_id"), m -> m.sender == me.id);
                return message == null ? error(NOT_YOURS) : ok("internalMessage", message, ar);
            }
            case "sendmsg": {
                Member receiver = find(number(p, "receiver_id"));
                if (receiver == null) {
                    return error("No member has this id");
                }
                if (data.messages.stream().filter(m -> m.sender == me.id).count() >= me.msgAllowance) {
                    return error("Your messages balance is used up");
                }
                if (data.bans.stream().anyMatch(b -> b.from == receiver.id && b.to == me.id)) {
                    return error("This member has banned you");
                }
                Message message = new Message();
                message.id = data.messages.stream().mapToInt(m -> m.id).max().orElse(0) + 1;
                message.sender = me.id;
                message.receiver = receiver.id;
                message.content = p.get("msg");
                message.date = now();
                data.messages.add(message);
                return done("Your message was sent");
            }
            case "interest":
            case "ban":
            case "report": {
                List<Pair> pairs = call.equals("ban") ? data.bans : call.equals("interest") ? data.interests : data.reports;
                Pair pair = new Pair();
                pair.from = me.id;
                pair.to = number(p, "member_id");
                if (find(pair.to) == null) {
                    return error("No member has this id");
                }
                if (pairs.stream().anyMatch(x -> x.from == pair.from && x.to == pair.to)) {
                    return error("You did this before");
                }
                pairs.add(pair);
                return done("Done");
            }
            case "whovisitme":
                return ok("visits", newestFirst(data.visits.stream().filter(v -> v.owner == me.id),
                        v -> v.date, v -> 0), ar);
            default:
                return error("Unknown call " + call);
        }
    }

    private static int number(Map<String, String> p, String key) {
        return Integer.parseInt(p.getOrDefault(key, "0"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private Message message(int id, Predicate<Message> mine) {
        return data.messages.stream().filter(m -> m.id == id && mine.test(m)).findFirst().orElse(null);
    }

    /** Newest first: by date, then by id. */
    private static <T> List<T> newestFirst(Stream<T> items, Function<T, String> date, ToIntFunction<T> id) {
        return items.sorted(Comparator.comparing(date).thenComparingInt(id).reversed()).collect(Collectors.toList());
    }

    private Member find(int id) {
        return data.members.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    /** The member whose id and api key the call carries, or null. */
    private Member signedIn(Map<String, String> p) {
        Member member = find(number(p, "user_id"));
        return member != null && member.apiKey.equals(p.get("api_key")) ? member : null;
    }

    /** The members of a visitor list, in that list's order. */
    private List<Member> category(int listType) {
        Comparator<Member> newest = Comparator.comparing((Member m) -> m.regDate).reversed();
        Comparator<Member> active = Comparator.comparing((Member m) -> m.lastLogin).reversed();
        switch (listType) {
            case 1: return filter(m -> m.silver, null);
            case 2: return filter(m -> m.gender == MALE, newest);
            case 3: return filter(m -> m.gender == FEMALE, newest);
            case 4: return filter(m -> m.gender == MALE, active);
            case 5: return filter(m -> m.gender == FEMALE, active);
            case 6: return filter(m -> m.gender == FEMALE && m.acceptMulti, null);
            case 7: return filter(m -> m.gender == FEMALE && m.divorced, null);
            case 8: return filter(m -> m.gender == FEMALE && m.handicapped, null);
            case 9: return filter(m -> m.gender == MALE && m.handicapped, null);
            default: return new ArrayList<>();
        }
    }

    private List<Member> filter(Predicate<Member> rule, Comparator<Member> order) {
        List<Member> list = data.members.stream().filter(rule).collect(Collectors.toList());
        if (order != null) {
            list.sort(order);
        }
        return list;
    }

    private Map<String, Object> ok(String key, Object value, boolean ar) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", false);
        reply.put(key, json(value, ar));
        return reply;
    }

    private static Map<String, Object> done(String message) {
        Map<String, Object> reply = error(message);
        reply.put("error", false);
        return reply;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", true);
        reply.put("message", message);
        return reply;
    }

    private Object json(Object value, boolean ar) {
        if (value instanceof List) {
            return ((List<?>) value).stream().map(v -> json(v, ar)).collect(Collectors.toList());
        }
        if (value instanceof Member) {
            Member m = (Member) value;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", m.id);
            user.put("name", m.name);
            user.put("fullName", m.fullName);
            user.put("gender", m.gender);
            user.put("genderValue", genderWord(m.gender, ar));
            user.put("country", m.country);
            user.put("age", m.age);
            user.put("anotherDta", m.about);
            user.put("photoFullLink", m.photo);
            return user;
        }
        if (value instanceof Message) {
            Message m = (Message) value;
            Member sender = find(m.sender), receiver = find(m.receiver);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", m.id);
            message.put("sender", m.sender);
            message.put("senderName", sender.name);
            message.put("senderGender", sender.gender);
            message.put("senderPhoto", sender.photo);
            message.put("receiver", m.receiver);
            message.put("receiverName", receiver.name);
            message.put("receiverGender", receiver.gender);
            message.put("receiverPhoto", receiver.photo);
            message.put("msgContent", m.content);
            message.put("msgDate", m.date);
            message.put("msgStatus", m.status);
            message.put("msgStatusValue", m.status == 1 ? (ar ? "مقروءة" : "Read") : (ar ? "غير مقروءة" : "Unread"));
            return message;
        }
        if (value instanceof Visit) {
            Visit v = (Visit) value;
            Map<String, Object> visit = new LinkedHashMap<>();
            visit.put("visitorId", v.visitor);
            visit.put("visitorName", v.visitor == 0 ? (ar ? "زائر" : "Guest") : find(v.visitor).name);
            visit.put("addingDate", v.date);
            return visit;
        }
        return value;
    }

    private static String genderWord(int gender, boolean ar) {
        if (gender == FEMALE) {
            return ar ? "أنثى" : "Female";
        }
        return ar ? "ذكر" : "Male";
    }
}
