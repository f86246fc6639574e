package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.protobuf.Message;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.net.RequestQueueProvider;
import com.polestar.core.base.net.proto.bean.NetProtobuf;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Server-to-server bids: the highest price (fen become yuan) wins and is told so, the others are told they lost. */
@RunWith(RobolectricTestRunner.class)
public class BidPriceTest {
    private ServerSocket server;
    /** The bid server's answers to GDT's bid (which names its position), to CSJ's, and to Kuaishou's. */
    private volatile Message gdt, csj, ks;
    private String savedBaseUrl;

    @Before
    public void startBidServer() throws Exception {
        // a local bid server on 127.0.0.1 answering in the envelope ProtobufNetRequest reads (a plain socket: the
        // request carries a header whose hidden name is empty, which stricter servers refuse)
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
                    int length = 0;
                    for (String line; !(line = readLine(in)).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    String request = new String(in.readNBytes(length), StandardCharsets.ISO_8859_1);
                    Message answer = request.contains("4021566610") ? gdt : request.contains("948011201") ? csj : ks;
                    byte[] body = NetProtobuf.Response.newBuilder().setCode(0).setData(answer.toByteString()).build().toByteArray();
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        savedBaseUrl = AdConfig.getParams().getBaseUrl();
        AdConfig.getParams().setBaseUrl("http://127.0.0.1:" + server.getLocalPort());
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    @After
    public void stopBidServer() throws IOException {
        AdConfig.getParams().setBaseUrl(savedBaseUrl);
        server.close();
    }

    private AdWorker load(String position) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] loaded = new boolean[1];
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position));
        worker.b(new AdListenerAdapter() {
            @Override public void onAdLoaded() { loaded[0] = true; }
        });
        worker.z();
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return worker;
    }

    @Test
    public void theHighestBidWinsAndTheOthersAreToldTheyLost() throws Exception {
        String notices = "http://127.0.0.1:" + server.getLocalPort();
        gdt = GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-token")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                        .setPrice(3550).setNurl(notices + "/win/gdt").setLurl(notices + "/loss/gdt")))
                .build();
        csj = CSJS2SBiddingBean.Resp.newBuilder().setAdm("csj-adm").setPrice(40)
                .addWinNoticeUrl(notices + "/win/csj").addLossNoticeUrl(notices + "/loss/csj").build();
        ks = KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse
                .newBuilder().setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(2870)
                        .setBidEcpm(2870).setWinNoticeUrl(notices + "/win/ks").setLossNoticeUrl(notices + "/loss/ks")))
                .build();
        // the notices are the GET requests the loaders put on the SDK's queue (the bids are POSTs)
        List<String> sent = new ArrayList<>();
        RequestQueue queue = RequestQueueProvider.getRequestQueue(AdConfig.getContext());
        RequestQueue.RequestEventListener record = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getMethod() == Request.Method.GET) sent.add(request.getUrl());
        };
        queue.addRequestEventListener(record);
        AdWorker worker = load("reward_bid");
        queue.removeRequestEventListener(record);

        // CSJ's 40 yuan beat GDT's 3550 fen and Kuaishou's 2870 fen
        assertEquals(RewardVideoLoader.class, worker.L().getClass());
        assertEquals(40.0, worker.S().d(), 0.001);
        // its win notice goes out as it came; GDT and Kuaishou send their loss notices (their prices go in at
        // placeholders whose names are hidden, so those two urls do not come out whole)
        assertTrue(sent.contains(notices + "/win/csj"));
        assertEquals(3, sent.size());
    }
}
