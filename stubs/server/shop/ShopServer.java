/*
 * Stand-in for the shop's server (shop.example), run by itself and not part of the app. The app
 * reaches it through the JVM's http.proxyHost/http.proxyPort, so requests arrive in proxy form
 * with the original host names. It answers the SOAP calls of /webservices/AjaxService.asmx:
 * UserLogin checks the name and the MD5 of the password against the accounts it is given, and
 * GetAppSetting returns the version, download link and file name of its settings. It serves that
 * download, and answers any other GET with an empty page carrying its Date header.
 *
 * Run: java stubs/server/shop/ShopServer.java PORT SETTINGS.properties
 * (keys: account.NAME=PASSWORD, version, download.url, download.name, download.file)
 */
package shop;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each accepted connection is served on its own thread and gets exactly one reply before the
 * socket is closed. The fields are set once in the constructor and only read afterwards, so the
 * serving threads change no shared state.
 */
public class ShopServer implements Runnable {
    private final ServerSocket socket;
    private final Map<String, String> accounts;
    private final int version;
    private final String downloadUrl;
    private final String downloadName;
    private final byte[] download;

    public ShopServer(int port, Map<String, String> accounts, int version, String downloadUrl,
            String downloadName, byte[] download) throws IOException {
        // Binds to the loopback address only, with a backlog of 50, so only clients on this
        // machine can connect. Port 0 makes the system choose a free port, which getPort then
        // reports.
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.accounts = accounts;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.downloadName = downloadName;
        this.download = download;
        // The accept loop starts inside the constructor, so the server is already serving when the
        // constructor returns. As a daemon thread it does not keep the JVM alive, which is why
        // main blocks on join.
        Thread thread = new Thread(this, "shop-server");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * args[0] is the port and args[1] the settings file. The constructor arguments are evaluated
     * before any socket is opened, so a missing version key (parseInt of null) or a missing
     * download.file (Paths.get of null) fails at startup.
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args[1])) {
            settings.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<String, String> accounts = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("account.")) {
                // Strips the prefix, so a line account.demo=pw1 lets user demo log in with
                // password pw1.
                accounts.put(key.substring("account.".length()), settings.getProperty(key));
            }
        }
        ShopServer server = new ShopServer(Integer.parseInt(args[0]), accounts,
                Integer.parseInt(settings.getProperty("version")), settings.getProperty("download.url"),
                settings.getProperty("download.name"),
                Files.readAllBytes(Paths.get(settings.getProperty("download.file"))));
        System.out.println("shop stand-in on 127.0.0.1:" + server.getPort());
        // A thread joining itself never returns. This keeps the process up, since the accept
        // thread alone would not.
        Thread.currentThread().join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        // close() makes accept throw, and the catch ends the loop and the thread by returning.
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            // Headers end at the first empty line, or at end of stream, where readLine gives "".
            // Names are lowercased so the content-length lookup matches any spelling. A line
            // without a colon makes substring throw, and the catch below prints the error.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            // Reads exactly Content-Length bytes. A request without that header is read as having
            // an empty body.
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String path = URI.create(requestLine[1]).getPath();
            OutputStream out = c.getOutputStream();
            // The SOAP path is compared ignoring case, while the download path below must match
            // exactly.
            if ("POST".equals(requestLine[0]) && path.equalsIgnoreCase("/webservices/AjaxService.asmx")) {
                soap(new String(body, StandardCharsets.UTF_8), out);
            } else if ("GET".equals(requestLine[0]) && downloadUrl != null
                    && path.equals(URI.create(downloadUrl).getPath())) {
                respond(out, 200, "application/vnd.android.package-archive", download, null);
            } else if ("GET".equals(requestLine[0])) {
                respond(out, 200, "text/html; charset=utf-8", new byte[0], null);
            } else {
                respond(out, 405, "text/plain", new byte[0], null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void soap(String request, OutputStream out) throws Exception {
        // Takes the first element after the Body start tag, with or without a namespace prefix.
        // For <soap:Body><UserLogin xmlns="..."> group 2 is UserLogin. No match leaves the name
        // empty, which falls through to the fault reply.
        Matcher method = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:(\\w+):)?(\\w+)").matcher(request);
        String name = method.find() ? method.group(2) : "";
        String result;
        String cookie = null;
        if (name.equals("UserLogin")) {
            String user = element(request, "username");
            String hash = element(request, "password");
            String password = accounts.get(user);
            // The client sends the hex MD5 of the password, not the password. Upper-case hex also
            // matches because case is ignored. An unknown user gives a null password and fails.
            boolean ok = password != null && md5(password).equalsIgnoreCase(hash);
            if (ok) {
                cookie = "ShopSession=" + UUID.randomUUID() + "; path=/";
            }
            result = "{'user':{'status':" + (ok ? 1 : 0) + "}}";
        } else if (name.equals("GetAppSetting")) {
            result = "{\"AndroidVersion\":" + version + ",\"AndroidDownloadURI\":\"" + downloadUrl
                    + "\",\"AndroidLocalName\":\"" + downloadName + "\"}";
        } else {
            respond(out, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode></soap:Fault>"), null);
            return;
        }
        // The result text is escaped and wrapped as <NameResult> inside <NameResponse>; for
        // GetAppSetting this gives GetAppSettingResponse/GetAppSettingResult. A cookie is set only
        // after a successful UserLogin.
        String xml = "<" + name + "Response xmlns=\"http://shop.example/webservices/\"><" + name + "Result>"
                + escape(result) + "</" + name + "Result></" + name + "Response>";
        respond(out, 200, "text/xml; charset=utf-8", envelope(xml), cookie);
    }

    /** Text of the first body element with this local name, after the SOAP header. */
    private static String element(String request, String localName) {
        // Searching from the first "Body" skips header elements with the same name. A request
        // without "Body" gives indexOf -1, and substring then throws.
        String body = request.substring(request.indexOf("Body"));
        // The element name matches in any case, with or without attributes. Its content must
        // contain no '<', so an element with children does not match, and the method returns null.
        Matcher m = Pattern.compile("<(?:\\w+:)?" + localName + "(?:\\s[^>]*)?>([^<]*)</", Pattern.CASE_INSENSITIVE).matcher(body);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        // The & is replaced first, so the ampersands of the entities added after it are not
        // escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff maps negative bytes to 0..255, so -1 prints as ff. The result is
            // always 32 lower-case hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void respond(OutputStream out, int status, String type, byte[] body, String cookie) throws IOException {
        // SimpleDateFormat is not thread-safe. Making a new one per reply keeps the serving
        // threads from sharing one.
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Any status other than 200 gets the reason phrase Error, for example "HTTP/1.1 405
        // Error".
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n")
                .append("Date: ").append(http.format(new Date())).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Content-Length: ").append(body.length).append("\r\n")
                .append("Connection: close\r\n");
        if (cookie != null) {
            head.append("Set-Cookie: ").append(cookie).append("\r\n");
        }
        // The header text is sent as ISO-8859-1, and the body bytes are written unchanged. The
        // Connection: close header matches serve closing the socket after this one reply.
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads one byte at a time up to LF and drops every CR. At end of stream it returns what
        // it has read, "" if nothing, so callers never see null.
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
