/*
 * Stand-in for an LMS's AICC HACP endpoint: it listens on 127.0.0.1 at the port given on its
 * command line and takes the form-encoded POSTs of an AU on any path. PutParam keeps the AICC_Data
 * of its Session_ID, GetParam answers with what that session holds, ExitAU ends the session.
 *
 *   Lms <port>
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class Lms implements HttpHandler {
    private static final String OK = "error=0\r\nerror_text=Successful\r\n";
    private final Map<String, String> sessions = new HashMap<String, String>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new Lms());
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);

        // HACP's names are case-insensitive
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int pos = pair.indexOf('=');
            if (pos > 0) {
                form.put(pair.substring(0, pos).toLowerCase(), URLDecoder.decode(pair.substring(pos + 1), "UTF-8"));
            }
        }
        String command = form.get("command");
        String session = form.get("session_id");
        String answer = OK;
        if ("GetParam".equalsIgnoreCase(command)) {
            String data = sessions.get(session);
            answer = OK + "aicc_data=" + (data == null ? "" : data) + "\r\n";
        } else if ("PutParam".equalsIgnoreCase(command)) {
            sessions.put(session, form.get("aicc_data"));
        } else if ("ExitAU".equalsIgnoreCase(command)) {
            sessions.remove(session);
        } else {
            answer = "error=1\r\nerror_text=Invalid Command\r\n";
        }

        byte[] bytes = answer.getBytes("ISO-8859-1");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
