/*
 * Tests two helpers that take an int mode: RequestHeaderSetter, where mode 0 replaces a request
 * header and mode 1 adds a value to it, and RequestTaskErrorMessage, where the mode picks the form
 * of the log text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void requestHeaderSetterSetsOrAdds() throws Exception {
        // openConnection makes no connection yet, so headers can be set without a server on port
        // 8089.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/").openConnection();
        new RequestHeaderSetter(0, connection).invoke("Accept", "text/plain");
        new RequestHeaderSetter(0, connection).invoke("Accept", "application/json");
        new RequestHeaderSetter(1, connection).invoke("Accept", "image/png");
        // The second mode-0 call replaced text/plain, and the test expects the added image/png to
        // come before application/json.
        assertEquals(Arrays.asList("image/png", "application/json"), connection.getRequestProperties().get("Accept"));
    }

    @Test
    public void requestTaskErrorMessages() throws Exception {
        IOException error = new IOException("refused");
        assertEquals("[RequestTask] execution error\n\r\tjava.io.IOException: refused", new RequestTaskErrorMessage(0, error).invoke());
        assertEquals("[RequestTask] execution error\n\r\tjava.io.IOException: refused", new RequestTaskErrorMessage(2, error).invoke());
        assertEquals("[RequestTask] on failure (interrupted=java.io.IOException: refused)", new RequestTaskErrorMessage(1, error).invoke());
        FuelError interrupted = FuelError.Companion.wrap(new InterruptedIOException(), Response.Companion.error(new URL("http://127.0.0.1:8089/")));
        // Mode 1 shows a plain IOException itself after interrupted=, but shows true for a
        // FuelError that wraps an InterruptedIOException.
        assertEquals("[RequestTask] on failure (interrupted=true)", new RequestTaskErrorMessage(1, interrupted).invoke());
    }
}
