package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.Call;
import com.calteno.open.uninet.api.rpc.IRpcAdapter;
import com.calteno.open.uninet.api.rpc.RpcClient;
import com.calteno.open.uninet.api.rpc.RpcClientHelper;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sign-in picks one-key sign-in on the SIM card Robolectric reports; the SDK's stand-in finds no carrier gateway. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    @Test
    public void oneKeySignInWithNoCarrierGatewayOpensThePhoneSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> switched = new ArrayList<>();
        AccountConfig config = new AccountConfig();
        config.setSwitchLoginMethodHandler(method -> switched.add(method));
        AccountFacade.init(app, config);

        AccountFacade.login(app).subscribe(sid -> { }, error -> { });

        assertEquals(List.of("phone"), switched);
    }

    /** The sign-in page's verify-code login, refused by the program's server (on this machine), reports the server's code. */
    @Test
    public void aSignInTheServerRefusesReportsItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        AppContextHolder.init(app);
        Uninet.newBuilder().setApplication(app)
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        // The RPC transport (MtopAdapter) runs in the protection runtime that is not rebuilt: requests go to this machine.
        IRpcAdapter served = new IRpcAdapter() {
            @Override
            public Call callRpc(RpcRequest request, RpcResponseCallback callback) {
                throw new UnsupportedOperationException();
            }

            @Override
            public RpcResponse callRpc(RpcRequest request) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + request.getApiName()).openConnection();
                    int status = connection.getResponseCode();
                    return new RpcResponse(true, new CommonCallback.Response(request.getApiName(), status == 200 ? 0 : status, "refused", null, "r1"), null);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void init(RpcConfig config) {
            }
        };
        for (String name : new String[]{"mSecuredClient", "mCommonClient"}) {
            Field field = RpcClientHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(RpcClientHelper.getInstance(), new RpcClient(served));
        }
        FlutterBoost.instance().setup(app, null, null, new FlutterBoostConfig.Builder().build());
        // The subscriber is one object for all tests of this run: other tests may have registered it.
        EventBus.getDefault().unregister(AccountEventSubscriber.getInstance());
        AccountEventSubscriber.getInstance().initialize();

        FlutterPluginChannelTest.Answers answers = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "app/login_method",
                "doVerifyCodeAction", Map.of("phone", "13800000000", "verifyCode", "1234"));
        for (int i = 0; i < 200 && answers.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        EventBus.getDefault().unregister(AccountEventSubscriber.getInstance());

        assertEquals(List.of(Map.of("result", false, "msg", "refused", "code", 401)), answers.replies);
        assertFalse(AccountFacade.isLogined());
    }
}
