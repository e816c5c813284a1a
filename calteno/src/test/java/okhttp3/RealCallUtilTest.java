package okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class RealCallUtilTest {

    @Test
    public void aCallStillWaitingInTheDispatcherQueueIsRemovedButOneUnderWayIsNot() throws Exception {
        // A server on this machine that accepts and never answers, so the first call stays under way.
        try (ServerSocket server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            Thread acceptor = new Thread(() -> {
                try {
                    Socket held = server.accept();
                    held.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            acceptor.start();
            OkHttpClient client = new OkHttpClient();
            client.dispatcher().setMaxRequests(1);
            Callback ignore = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            };
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/").build();
            Call first = client.newCall(request);
            Call second = client.newCall(request);
            first.enqueue(ignore);
            second.enqueue(ignore);
            long deadline = System.currentTimeMillis() + 5000;
            while (!RealCallUtil.isRequesting(first) && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }

            assertTrue(RealCallUtil.isRequesting(first));
            assertFalse(RealCallUtil.removeFromQueueIfNotRequesting(client, first));
            assertTrue(RealCallUtil.removeFromQueueIfNotRequesting(client, second));
            assertEquals(0, client.dispatcher().queuedCallsCount());
            first.cancel();
        }
    }
}
