package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The bid server's answer to a {@link BidRequest2}: the bid id, a result code, and the seats with their bids
 * (price, win and loss notice URLs).
 */
public class BidResponse {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "seatbid")
    public List<Seat> seats;

    public static class Seat {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
