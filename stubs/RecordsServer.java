/*
 * Stand-in for the game's online records server, which can't be had here. A small HTTP server
 * for this machine: the game reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so it sees the game's full URL. It answers the records request
 * (a=pg) with the text of FILE framed by '*', and anything else with 404.
 *
 *   java stubs/RecordsServer.java PORT FILE
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RecordsServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String file = args[1];
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("records stand-in on port " + server.getLocalPort());
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket, file);
                } catch (Exception e) {
                    System.out.println("request failed: " + e);
                }
            }
        }
    }

    static void answer(Socket socket, String file) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // the headers are not needed
        }
        System.out.println(requestLine);
        String status = "404 Not Found";
        byte[] body = new byte[0];
        if (requestLine != null && requestLine.startsWith("GET ") && requestLine.contains("a=pg")) {
            status = "200 OK";
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
            body = ("*" + text + "*").getBytes(StandardCharsets.UTF_8);
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
