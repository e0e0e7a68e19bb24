/*
 * Stand-in server: the users' wallets with their records, and paying. Balance pays orders from
 * the wallet. WeChat Pay, Alipay and PayPal get their payment orders here (payType 1: goods
 * orders, 2: a recharge of the wallet), but those services are not here: their confirmation never
 * comes, so those orders stay unpaid and no recharge is credited. The platform credits a wallet
 * through an admin path.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Request;

class Wallets {
    /** Wallet records: a spend from the wallet, and money into it (as WalletAdapter shows them). */
    private static final int SPEND = 1;
    private static final int RECHARGE = 2;
    /** What an outside payment is for (the payType that the screens send). */
    private static final int FOR_ORDERS = 1;
    private static final int FOR_RECHARGE = 2;
    /** The pay types that an order records (PayTypeDioag's numbers). */
    private static final int BY_BALANCE = 0;
    private final StubServer mServer;
    private final JsonObject mConfig;
    /** The balance of each user's wallet, by user id. */
    private final Map<Integer, BigDecimal> mBalances = new HashMap<>();
    /** The records of each user's wallet, newest first, by user id. */
    private final Map<Integer, List<JsonObject>> mRecords = new HashMap<>();
    /** The payment orders made with the outside services; none of them is ever confirmed here. */
    private final List<JsonObject> mPayments = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    /** The merchant's key that signs the Alipay order strings, made when first needed. */
    private KeyPair mAlipayKey;
    private int mLastPayment;

    Wallets(StubServer server) {
        mServer = server;
        mConfig = server.seedObject("payment");
        Commerce.userRoute(server, "/api/userWallet/queryWalletMoney", this::queryWalletMoney);
        Commerce.userRoute(server, "/api/walletDetail/queryWalletRecord", this::queryWalletRecord);
        Commerce.route(server, "/api/common/queryRechargeMoney", request -> StubServer.ok("ok", server.seed("rechargeMoney")));
        Commerce.userRoute(server, "/api/goodsOrder/balancePay", this::balancePay);
        Commerce.userRoute(server, "/api/h5/wxPay", this::wxPay);
        Commerce.userRoute(server, "/api/zfbRecharge/zfbPay", this::zfbPay);
        Commerce.userRoute(server, "/api/pay/paypalPay", this::paypalPay);
        Commerce.userRoute(server, "/api/pay/paypalSuccess", this::paypalSuccess);
        Commerce.route(server, "/api/admin/credit", this::credit);
    }

    private BigDecimal balance(int userId) {
        return mBalances.getOrDefault(userId, BigDecimal.ZERO);
    }

    private void record(int userId, int type, BigDecimal money) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("treadTime", System.currentTimeMillis());
        record.addProperty("money", Commerce.text(money));
        mRecords.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, record);
        mBalances.put(userId, type == SPEND ? balance(userId).subtract(money) : balance(userId).add(money));
    }

    private Object queryWalletMoney(Request request, JsonObject user) {
        return StubServer.ok("ok", Commerce.text(balance(Commerce.userId(user))));
    }

    private Object queryWalletRecord(Request request, JsonObject user) {
        return StubServer.ok("ok", Commerce.page(mRecords.getOrDefault(Commerce.userId(user), new ArrayList<>()), request));
    }

    /** Pays the user's unpaid orders (comma-separated numbers) from the wallet, for what the server says they cost. */
    private Object balancePay(Request request, JsonObject user) {
        String[] why = new String[1];
        List<JsonObject> orders = mServer.orders.unpaid(user, request.field("orderNo"), why);
        if (orders == null) {
            return StubServer.fail(0, why[0]);
        }
        BigDecimal total = Orders.total(orders);
        BigDecimal balance = balance(Commerce.userId(user));
        if (balance.compareTo(total) < 0) {
            return StubServer.fail(0, "Your balance (" + Commerce.text(balance) + ") is not enough to pay " + Commerce.text(total));
        }
        record(Commerce.userId(user), SPEND, total);
        String transactionNo = newPaymentNo("B");
        for (JsonObject order : orders) {
            mServer.orders.paid(order, BY_BALANCE, transactionNo);
        }
        return StubServer.ok("Paid from your balance", null);
    }

    // ---- outside payment services -----------------------------------------------------------

    private String newPaymentNo(String prefix) {
        return prefix + Commerce.serialNo(++mLastPayment);
    }

    private String nonce() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * A payment order of an outside service: for the user's unpaid orders (payType 1, their total)
     * or for a recharge (payType 2, the money asked for). Null with the reason in why[0] when
     * there is nothing to pay.
     */
    private JsonObject newPayment(Request request, JsonObject user, String service, String[] why) {
        JsonObject payment = new JsonObject();
        int payType = Commerce.number(request, "payType", 0);
        BigDecimal amount;
        if (payType == FOR_ORDERS) {
            List<JsonObject> orders = mServer.orders.unpaid(user, request.field("orderNo"), why);
            if (orders == null) {
                return null;
            }
            amount = Orders.total(orders);
            List<String> orderNos = new ArrayList<>();
            for (JsonObject order : orders) {
                orderNos.add(order.get("orderNo").getAsString());
            }
            payment.addProperty("orderNos", String.join(",", orderNos));
        } else if (payType == FOR_RECHARGE) {
            amount = Commerce.money(request.field("money"));
            if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
                why[0] = "Please enter the amount to recharge";
                return null;
            }
        } else {
            why[0] = "Unknown payment";
            return null;
        }
        payment.addProperty("paymentNo", newPaymentNo(service.substring(0, 1).toUpperCase()));
        payment.addProperty("service", service);
        payment.add("userId", user.get("userId"));
        payment.addProperty("payType", payType);
        payment.addProperty("amount", Commerce.text(amount));
        payment.addProperty("createdDate", System.currentTimeMillis());
        mPayments.add(payment);
        return payment;
    }

    private static String subject(JsonObject payment) {
        return payment.get("payType").getAsInt() == FOR_RECHARGE ? "Wallet recharge" : "Order " + payment.get("orderNos").getAsString();
    }

    /** WeChat Pay's prepay order for the app, signed as WeChat Pay asks (MD5 with the merchant's key). */
    private Object wxPay(Request request, JsonObject user) {
        String[] why = new String[1];
        JsonObject payment = newPayment(request, user, "wechat", why);
        if (payment == null) {
            return StubServer.fail(0, why[0]);
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", mConfig.get("wechatAppId").getAsString());
        fields.put("partnerid", mConfig.get("wechatPartnerId").getAsString());
        fields.put("prepayid", "wx" + nonce());
        fields.put("noncestr", nonce());
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        signed.append("key=").append(mConfig.get("wechatKey").getAsString());
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            data.addProperty(field.getKey(), field.getValue());
        }
        data.addProperty("sign", md5(signed.toString()).toUpperCase());
        data.add("orderNo", payment.get("paymentNo"));
        return StubServer.ok("ok", data);
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Alipay's order string for the app's SDK, signed with the merchant's RSA key (RSA2). */
    private Object zfbPay(Request request, JsonObject user) {
        String[] why = new String[1];
        JsonObject payment = newPayment(request, user, "alipay", why);
        if (payment == null) {
            return StubServer.fail(0, why[0]);
        }
        JsonObject content = new JsonObject();
        content.add("out_trade_no", payment.get("paymentNo"));
        content.add("total_amount", payment.get("amount"));
        content.addProperty("subject", subject(payment));
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        content.addProperty("timeout_express", "30m");
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", mConfig.get("alipayAppId").getAsString());
        fields.put("biz_content", content.toString());
        fields.put("charset", "utf-8");
        fields.put("format", "json");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fields.put("version", "1.0");
        StringBuilder signed = new StringBuilder();
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            order.append(field.getKey()).append('=').append(encode(field.getValue())).append('&');
        }
        try {
            if (mAlipayKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                mAlipayKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(mAlipayKey.getPrivate());
            signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
            order.append("sign=").append(encode(Base64.getEncoder().encodeToString(signature.sign())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("data", order.toString());
        data.add("dataorderNo", payment.get("paymentNo"));
        return StubServer.ok("ok", data);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PayPal's payment for the app, with the page where the buyer approves it. */
    private Object paypalPay(Request request, JsonObject user) {
        String[] why = new String[1];
        JsonObject payment = newPayment(request, user, "paypal", why);
        if (payment == null) {
            return StubServer.fail(0, why[0]);
        }
        payment.addProperty("currency", Commerce.empty(request.field("currency")) ? "USD" : request.field("currency").trim());
        JsonObject data = new JsonObject();
        data.add("orderNo", payment.get("paymentNo"));
        data.addProperty("approval_url", "https://www.sandbox.paypal.com/checkoutnow?token=" + payment.get("paymentNo").getAsString());
        data.add("merchantName", mConfig.get("merchantName"));
        return StubServer.ok("ok", data);
    }

    /**
     * The app says that PayPal took the payment of goods orders or of recharges (numbers,
     * comma-separated). Only PayPal's own confirmation would mark them paid or credit the wallet,
     * and it never reaches this stand-in: the payment stays unconfirmed.
     */
    private Object paypalSuccess(Request request, JsonObject user) {
        List<String> numbers = new ArrayList<>();
        for (String list : new String[]{request.field("goodsOrderNo"), request.field("chargeOrderNo")}) {
            for (String number : list == null ? new String[0] : list.split(",")) {
                if (!number.trim().isEmpty()) {
                    numbers.add(number.trim());
                }
            }
        }
        for (String number : numbers) {
            boolean known = false;
            for (JsonObject payment : mPayments) {
                known |= "paypal".equals(payment.get("service").getAsString()) && payment.get("userId").equals(user.get("userId"))
                        && (number.equals(payment.get("paymentNo").getAsString())
                        || payment.has("orderNos") && ("," + payment.get("orderNos").getAsString() + ",").contains("," + number + ","));
            }
            if (!known) {
                return StubServer.fail(0, "No PayPal payment of that number");
            }
        }
        return StubServer.fail(0, numbers.isEmpty() ? "No PayPal payment of that number" : "PayPal has not confirmed this payment");
    }

    /** The platform credits a user's wallet: admin path, ?userId=&money=. */
    private Object credit(Request request) {
        return credit(Commerce.number(request, "userId", -1), request.field("money"))
                ? StubServer.ok("ok", null) : StubServer.fail(0, "No such user or amount");
    }

    boolean credit(int userId, String money) {
        BigDecimal amount = Commerce.money(money);
        if (mServer.accounts.byId(userId) == null || amount == null || amount.signum() <= 0) {
            return false;
        }
        record(userId, RECHARGE, amount);
        return true;
    }
}
