/*
 * Serves commodities.json entries under "data" for show requests (an unknown id gives null) and
 * files from stubs/pictures by path, else 404.
 */
package shop;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Stand-in for the shop's server and picture host: HTTPS on 127.0.0.1:443, data from stubs/. */
public class ShopServer {
    private static final String SHOW = "/wh/api/commodity/show?commodityid=";

    public static MockWebServer start() throws Exception {
        JsonObject commodities = JsonParser.parseString(Files.readString(Path.of("stubs/commodities.json"))).getAsJsonObject();
        Map<String, byte[]> pictures = new HashMap<>();
        for (File picture : new File("stubs/pictures").listFiles())
            pictures.put("/" + picture.getName(), Files.readAllBytes(picture.toPath()));

        MockWebServer server = new MockWebServer();
        server.useHttps(SSLContext.getDefault().getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith(SHOW))
                    return new MockResponse().setBody("{\"data\":" + commodities.get(path.substring(SHOW.length())) + "}");
                byte[] picture = pictures.get(path);
                return picture == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(picture));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        return server;
    }
}
