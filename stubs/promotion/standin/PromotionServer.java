/*
 * Stand-in for the house-promotion server (an ad service, not rebuilt here). It answers the
 * five paths that the promotion views post to, over http on port 80 and https on port 443 of
 * 127.0.0.1; the code's own host names reach it through the hosts file beside this one
 * (-Djdk.net.hosts.file) and its certificate through trust.p12 (-Djavax.net.ssl.trustStore).
 * Each answer is the catalogue entry after the posted "id"; icon_intertials2.php answers the
 * whole catalogue, and /placeholder.png is the image that every entry points at.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PromotionServer implements HttpHandler {

	/** Index, package name, timer in seconds, name. */
	static final String[][] CATALOGUE = {
			{ "1", "com.example.promo.camera", "30", "Promo Camera" },
			{ "2", "com.example.promo.collage", "30", "Promo Collage" },
			{ "3", "com.example.promo.stickers", "30", "Promo Stickers" } };
	static final String IMAGE_URL = "http://www.promo-host.example/placeholder.png";

	private static boolean started;
	/** While set, every path answers 503 with no body, as a server that is down. */
	public static volatile boolean down;
	private final byte[] placeholder;

	private PromotionServer() throws IOException {
		BufferedImage image = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0, 150, 136));
		g.fillRect(0, 0, 160, 80);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		placeholder = png.toByteArray();
	}

	/** Starts both servers once; the key store lies in the folder given. */
	public static synchronized void start(String folder) throws Exception {
		if (started) {
			return;
		}
		PromotionServer handler = new PromotionServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", handler);
		http.start();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(folder + "/server.p12");
		keys.load(in, "standin".toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.start();
		started = true;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] answer;
		String type = "application/json";
		if (down) {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
			return;
		} else if (path.equals("/placeholder.png")) {
			answer = placeholder;
			type = "image/png";
		} else if (path.endsWith("/icon_intertials2.php")) {
			StringBuilder all = new StringBuilder("[");
			for (int i = 0; i < CATALOGUE.length; i++) {
				all.append(i == 0 ? "" : ",").append(entry(CATALOGUE[i], path));
			}
			answer = all.append("]").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith(".php")) {
			answer = entry(CATALOGUE[postedId(body) % CATALOGUE.length], path)
					.getBytes(StandardCharsets.UTF_8);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	/** The interstitial names its fields packageName and thumbnail; the others pkgName and url. */
	private static String entry(String[] app, String path) {
		if (path.endsWith("/instan_index.php")) {
			return "{\"index\":\"" + app[0] + "\",\"packageName\":\"" + app[1]
					+ "\",\"thumbnail\":\"" + IMAGE_URL + "\"}";
		}
		return "{\"index\":\"" + app[0] + "\",\"pkgName\":\"" + app[1] + "\",\"timer\":\"" + app[2]
				+ "\",\"url\":\"" + IMAGE_URL + "\",\"name\":\"" + app[3] + "\"}";
	}

	private static int postedId(String body) throws IOException {
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && kv[0].equals("id")) {
				try {
					return Integer.parseInt(URLDecoder.decode(kv[1], "UTF-8"));
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}
}
