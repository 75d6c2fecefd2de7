/*
 * Stand-in of the Twitter API, since its server can't be had here: a small HTTP server on
 * 127.0.0.1 that serves what the app asks of it from the data file tweets.json (read anew on
 * each request) and the placeholder images beside this file. It knows three paths:
 * oauth2/token issues a bearer token to the credentials in the data file; 1.1/search/tweets.json
 * finds the tweets whose text holds every word of the query (since_id, max_id and count
 * honoured, newest first) and refuses a search without the token it issued; NAME.png sends
 * that image. "{base}" in the data file becomes the server's URL.
 * Run: java -cp target/classes:<twitter4j-core jar> twitterstandin.TwitterStandIn [port [data file]]
 */
package twitterstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import twitter4j.JSONArray;
import twitter4j.JSONObject;

public final class TwitterStandIn
{
	/** the folder of the data file and the images, from the project's root */
	public static final String DIR = "stubs/twitterstandin/";

	private final HttpServer server;
	private final File data;
	private final String token = UUID.randomUUID().toString();
	/** http://127.0.0.1:PORT/ */
	public final String url;

	public TwitterStandIn(final int port, final File data) throws IOException
	{
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(final String[] args) throws IOException
	{
		final TwitterStandIn standIn = new TwitterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0,
				new File(args.length > 1 ? args[1] : DIR + "tweets.json"));
		System.out.println(standIn.url);
	}

	private void handle(final HttpExchange exchange) throws IOException
	{
		final String path = exchange.getRequestURI().getPath();
		final String auth = exchange.getRequestHeaders().getFirst("Authorization");
		final JSONObject all = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)
				.replace("{base}", url));
		int code = 200;
		String type = "application/json";
		byte[] body;
		if (path.equals("/oauth2/token"))
		{
			// The token is issued on the Basic header alone, since neither the request method nor
			// its body is read, whereas Twitter's token endpoint needs a POST with
			// grant_type=client_credentials.
			final String credentials = URLEncoder.encode(all.getString("consumer_key"), "UTF-8") + ":"
					+ URLEncoder.encode(all.getString("consumer_secret"), "UTF-8");
			if (("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))).equals(auth))
			{
				body = json("{\"token_type\":\"bearer\",\"access_token\":\"" + token + "\"}");
			}
			else
			{
				code = 403;
				body = json("{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}");
			}
		}
		else if (path.equals("/1.1/search/tweets.json"))
		{
			if (("Bearer " + token).equals(auth))
			{
				body = json(search(params(exchange.getRequestURI().getRawQuery()), all.getJSONArray("statuses")).toString());
			}
			else
			{
				code = 401;
				body = json("{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			}
		}
		else if (path.endsWith(".png") && new File(DIR + path.substring(1)).isFile())
		{
			type = "image/png";
			body = Files.readAllBytes(new File(DIR + path.substring(1)).toPath());
		}
		else
		{
			code = 404;
			body = json("{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static JSONObject search(final Map<String, String> params, final JSONArray statuses)
	{
		final String query = params.getOrDefault("q", "");
		final long sinceId = Long.parseLong(params.getOrDefault("since_id", "0"));
		final long maxId = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
		// The count is used as given, with none of the upper limit of 100 that Twitter applies.
		final int count = Integer.parseInt(params.getOrDefault("count", "15"));
		final List<JSONObject> found = new ArrayList<>();
		for (int i = 0; i < statuses.length(); i++)
		{
			final JSONObject status = statuses.getJSONObject(i);
			final long id = status.getLong("id");
			boolean matches = id > sinceId && id <= maxId;
			// Each word is matched as a lowercase substring, so "cat" matches "category" and OR or
			// quotes mean nothing special, unlike Twitter's search, and a missing or empty q
			// matches every tweet.
			for (final String word : query.toLowerCase(Locale.ROOT).split("\\s+"))
			{
				matches &= status.getString("text").toLowerCase(Locale.ROOT).contains(word);
			}
			if (matches) found.add(status);
		}
		found.sort(Comparator.comparingLong((JSONObject status) -> status.getLong("id")).reversed());
		final List<JSONObject> page = found.subList(0, Math.min(count, found.size()));
		final Map<String, Object> metadata = new HashMap<>();
		// A fixed time, where Twitter reports the real one, and no next_results entry is given.
		metadata.put("completed_in", 0.001);
		metadata.put("count", count);
		metadata.put("max_id", page.isEmpty() ? maxId : page.get(0).getLong("id"));
		metadata.put("since_id", sinceId);
		metadata.put("query", URLEncoder.encode(query, StandardCharsets.UTF_8));
		metadata.put("refresh_url", "?since_id=" + (page.isEmpty() ? sinceId : page.get(0).getLong("id")) + "&q="
				+ URLEncoder.encode(query, StandardCharsets.UTF_8));
		return new JSONObject().put("statuses", new JSONArray(page)).put("search_metadata", new JSONObject(metadata));
	}

	private static Map<String, String> params(final String rawQuery)
	{
		final Map<String, String> params = new HashMap<>();
		if (rawQuery != null)
		{
			for (final String pair : rawQuery.split("&"))
			{
				final int eq = pair.indexOf('=');
				if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static byte[] json(final String text)
	{
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
