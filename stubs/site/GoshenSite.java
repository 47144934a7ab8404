/*
 * Stand-in for the town's site, which cannot be had here. It serves GET /rt_businesses.php and
 * /rt_events.php from the listing files in stubs/ (businesses.xml, events.xml), in the line format
 * that GoshenApplication parses. Start it with: java stubs/site/GoshenSite.java 8765
 */
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GoshenSite {

	/** Serves the listings in the given folder on the loopback address and port, until stopped. */
	public static HttpServer start(int port, Path listings) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		serve(server, "/rt_businesses.php", listings.resolve("businesses.xml"));
		serve(server, "/rt_events.php", listings.resolve("events.xml"));
		server.start();
		return server;
	}

	private static void serve(HttpServer server, String path, Path file) {
		server.createContext(path, exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port, Paths.get("stubs"));
		System.out.println("Town site stand-in on http://localhost:" + port);
	}
}
