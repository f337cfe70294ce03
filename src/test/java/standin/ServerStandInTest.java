package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules of the server stand-in that the app's jobs rest on, through its HTTP interface. */
public class ServerStandInTest {
    private static ServerStandIn server;

    @BeforeClass
    public static void start() {
        server = ServerStandIn.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** POSTs a form (name, value, ...) to /Api/path and parses the reply. */
    private static JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/Api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void unknownTokenGets909AndAMissingParameterIsNamed() throws Exception {
        JsonObject reply = post("AppIndex/device", "token", "no-such-token");
        assertEquals("error", reply.get("flag").getAsString());
        assertEquals("909", reply.get("code").getAsString());
        reply = post("AppSelf/selfBackHelp", "token", server.accountWithPads("13600000001", 0));
        assertEquals("error", reply.get("flag").getAsString());
        assertTrue(reply.get("info").getAsString().contains("content"));
    }

    @Test
    public void signingUpNeedsTheSmsCodeSentToThatPhone() throws Exception {
        String code = post("AppSign/sendMessage", "phone", "13600000002").get("code").getAsString();
        assertEquals(code, server.lastSmsCode("13600000002"));
        String wrong = code.equals("1234") ? "4321" : "1234";
        JsonObject reply = post("AppSign/Sign", "phone", "13600000002", "authCode", wrong, "jiguangid", "");
        assertEquals("验证码错误", reply.get("info").getAsString());
        reply = post("AppSign/Sign", "phone", "13600000002", "authCode", code, "jiguangid", "");
        assertEquals("success", reply.get("flag").getAsString());
        assertEquals("13600000002", reply.get("hxName").getAsString());
        assertEquals(server.token("13600000002"), reply.get("token").getAsString());
    }

    @Test
    public void ordersComeInPagesAndThePayFilterKeepsOneKind() throws Exception {
        String token = server.token("13800000001");
        assertNotNull(token);
        assertEquals(4, orders(token, 1, null).size());
        assertEquals(1, orders(token, 3, null).size());
        assertEquals(0, orders(token, 4, null).size());
        JsonArray unpaid = orders(token, 1, "0");
        assertEquals(4, unpaid.size());
        assertEquals(1, orders(token, 2, "0").size());
        for (JsonElement row : unpaid) assertEquals("0", row.getAsJsonObject().get("userPayStatues").getAsString());
        for (JsonElement row : orders(token, 1, "1")) assertEquals("1", row.getAsJsonObject().get("userPayStatues").getAsString());
    }

    private static JsonArray orders(String token, int page, String pay) throws Exception {
        return (pay == null ? post("AppSelf/selfOrder", "token", token, "padId", "1", "num", "4", "page", "" + page)
                : post("AppSelf/selfOrder", "token", token, "padId", "1", "num", "4", "page", "" + page, "pay", pay))
                .getAsJsonArray("data");
    }

    @Test
    public void monthFormOfBacklogSelectAnswersTheDaysThatHaveToDos() throws Exception {
        String token = server.accountWithPads("13600000003", 0);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 3, 9, 30, 0);
        post("AppIndex/backlog", "token", token, "content", "吃药", "setTime", "" + day.getTimeInMillis() / 1000, "repeat", "0");
        day.set(Calendar.DAY_OF_MONTH, 17);
        post("AppIndex/backlog", "token", token, "content", "复诊", "setTime", "" + day.getTimeInMillis() / 1000, "repeat", "0");
        day.set(2026, Calendar.MARCH, 1, 0, 0, 0);
        String start = "" + day.getTimeInMillis() / 1000;
        day.add(Calendar.MONTH, 1);
        JsonArray days = post("AppIndex/backlogSelect", "token", token, "checkTimeMonthStart", start,
                "checkTimeMonthEnd", "" + day.getTimeInMillis() / 1000).getAsJsonArray("data");
        assertEquals("[3,17]", days.toString());
    }
}
