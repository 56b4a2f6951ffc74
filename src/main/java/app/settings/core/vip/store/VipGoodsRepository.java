/*
 * Runs a singleton client for a membership backend: it posts requests through HttpClient.post and
 * turns the JSON replies into goods groups, orders, coupons, membership info and stat records.
 * Most network methods build a string map of request fields, sign it with sign, and post those
 * fields with the signature. Each reply goes to one of the parse methods through the static access
 * helpers called inside the response lambdas. Three parsers return a value only when Signer.verify
 * accepts the signature carried in the reply, so a failed check gives null rather than an
 * exception. Goods groups are cached in the static cachedGroups list, which loadGroups reads first
 * and setCachedGroups replaces.
 */
package app.settings.core.vip.store;

import android.content.Context;
import android.os.Build;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.GoodsExtra;
import com.filter.camera.lite.utils.VipGoods;
import com.filter.camera.lite.utils.VipGoodsGroup;
import com.filter.camera.lite.utils.VipOrder;
import com.photo.edit.free.CameraApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import app.settings.core.account.UserSession;
import lib.text.codec.strings.StringDecoder;
import app.settings.core.vip.config.ApiConfig;
import app.settings.core.vip.net.HttpClient;
import app.settings.core.vip.net.PageResult;
import base.common.util.AppContext;
import base.common.util.net.NetworkState;
import base.common.util.pkg.PackageUtils;
import base.device.info.DeviceIds;
import base.net.util.RemoteConfig;
import cache.SettingCache;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import member.state.MemberState;

public final class VipGoodsRepository {
    /**
     * Static, so every reference to the repository shares one count; it is only read and written
     * through getPendingCount and setPendingCount.
     */
    public static int pendingCount;
    /**
     * createOrder compares payType against this value when it picks the request path.
     */
    public static final String SPECIAL_PAY_TYPE = StringDecoder.decode("");
    /**
     * Assigned in the static block and used as the fallback when remote config has no platform
     * value.
     */
    public static final String DEFAULT_PLATFORM;
    /**
     * The request lambdas call the parse methods through this instance rather than through the
     * receiver of the enclosing call.
     */
    public static final VipGoodsRepository INSTANCE;
    /**
     * Mutable shared cache: loadGroups returns this exact list object whenever it is non-empty, so
     * callers share it and see any change made to it.
     */
    public static List<VipGoodsGroup> cachedGroups;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        DEFAULT_PLATFORM = StringDecoder.decode("");
        INSTANCE = new VipGoodsRepository();
        // Starts empty, so the first loadGroups call always goes to the network unless
        // setCachedGroups has stored a non-empty list first.
        cachedGroups = new ArrayList<>();
    }

    /**
     * This and the following access helpers are static forwarders that let the HttpClient response
     * lambdas reach the parse methods; every caller here passes INSTANCE.
     */
    public static final PageResult accessParseOrderResult(VipGoodsRepository repository, Object o) {
        return repository.parseOrderResult(o);
    }

    public static final String accessPlatformCacheKey(VipGoodsRepository repository) {
        return repository.platformCacheKey();
    }

    public static final VipInfo accessParseVipInfo(VipGoodsRepository repository, Object o) {
        return repository.parseVipInfo(o);
    }

    public static final CouponInfo accessParseCoupon(VipGoodsRepository repository, Object o) {
        return repository.parseCoupon(o);
    }

    public static final List accessParseGroupArray(VipGoodsRepository repository, Object o) {
        return repository.parseGroupArray(o);
    }

    public static final StatInfo accessParseStat(VipGoodsRepository repository, Object o) {
        return repository.parseStat(o);
    }

    public static final String accessParseOrderId(VipGoodsRepository repository, Object o) {
        return repository.parseOrderId(o);
    }

    /**
     * A null array yields Kotlin's empty list, and entries that are not JSON objects are skipped,
     * so an array of [object, 5, object] gives two orders.
     */
    public final List<VipOrder> parseOrders(JSONArray array) {
        if (array == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<VipOrder> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(parseOrder(object));
            }
        }
        return list;
    }

    /**
     * Missing scalar fields fall back to optString's empty text and optInt's zero, and a missing
     * goods array becomes an empty list through parseGoodsList.
     */
    public final VipGoodsGroup parseGroup(JSONObject object) {
        String groupId = object.optString(StringDecoder.decode(""));
        String groupName = object.optString(StringDecoder.decode(""));
        List<VipGoods> goods = parseGoodsList(object.optJSONArray(StringDecoder.decode("")));
        int days = object.optInt(StringDecoder.decode(""));
        return new VipGoodsGroup(groupId, groupName, goods, days);
    }

    /**
     * Non-JSONObject input returns null. Otherwise the timestamp and order id are put in a map,
     * signed with sign, and checked by Signer.verify against a decoded string and the signature
     * from the reply. The id is returned only when that check passes. A verified reply without the
     * id field gives an empty string, because optString returns "" for a missing key.
     */
    public final String parseOrderId(Object o) {
        String result = null;
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            // The timestamp is signed as its decimal text, so a reply value of 1000 enters the map
            // as "1000".
            long timestamp = object.optLong(StringDecoder.decode(""));
            String signature = object.optString(StringDecoder.decode(""));
            String orderId = object.optString(StringDecoder.decode(""));
            if (Signer.verify(sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                            u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(timestamp)),
                                    TuplesKt.to(StringDecoder.decode(""), orderId.toString())))),
                    StringDecoder.decode(""),
                    signature)) {
                result = orderId;
            }
        }
        return result;
    }

    /**
     * Unlike the order and membership parsers, this one checks no signature: any JSONObject
     * becomes a coupon, with missing fields read as "", false or 0.
     */
    public final CouponInfo parseCoupon(Object o) {
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            String code = object.optString(StringDecoder.decode(""));
            boolean bindWx = object.optBoolean(StringDecoder.decode(""));
            long priceRaw = object.optLong(StringDecoder.decode(""));
            String discount = object.optString(StringDecoder.decode(""));
            return new CouponInfo(code, bindWx, priceRaw, discount);
        }
        return null;
    }

    /**
     * loadGroups sends this value as a request field and parseGroupArray uses it to filter the
     * reply, so both read the same remote setting.
     */
    public final String platformCacheKey() {
        return RemoteConfig.INSTANCE.getString(StringDecoder.decode(""), DEFAULT_PLATFORM);
    }

    /**
     * The nested string arrays go through parseStrings, so absent arrays become empty lists. The
     * extra object goes straight to parseExtra, which calls optString on it, so each goods object
     * must carry that nested object or parsing throws NullPointerException.
     */
    public final VipGoods parseGoods(JSONObject object) {
        List<String> unlocks = parseStrings(object.optJSONArray(StringDecoder.decode("")));
        List<String> effects = parseStrings(object.optJSONArray(StringDecoder.decode("")));
        GoodsExtra extra = parseExtra(object.optJSONObject(StringDecoder.decode("")));
        // Eight scalar values are passed by position: six strings, an int, then one more string.
        // Because most of them are strings, reordering these reads would silently shift fields
        // inside VipGoods.
        return new VipGoods(object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optInt(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                unlocks, effects, extra);
    }

    /**
     * Non-JSONObject input or a failed Signer.verify check gives null and writes nothing. The
     * signed map covers timestamp, days and expiry time, each as decimal text.
     */
    public final VipInfo parseVipInfo(Object o) {
        VipInfo vipInfo = null;
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            long timestamp = object.optLong(StringDecoder.decode(""));
            String signature = object.optString(StringDecoder.decode(""));
            int days = object.optInt(StringDecoder.decode(""));
            long expireTime = object.optLong(StringDecoder.decode(""));
            if (Signer.verify(sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                            u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(timestamp)),
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(days)),
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(expireTime))))),
                    StringDecoder.decode(""),
                    signature)) {
                // The days and expiry time are stored in shared preferences only after
                // verification and before the VipInfo is built, so the stored copy changes only on
                // a verified reply.
                CommonSharedPrefs.putInt(StringDecoder.decode(""),
                        AppContext.getContext(),
                        StringDecoder.decode(""),
                        days);
                CommonSharedPrefs.putLong(StringDecoder.decode(""),
                        AppContext.getContext(),
                        StringDecoder.decode(""),
                        expireTime);
                vipInfo = new VipInfo(days, expireTime);
            }
        }
        return vipInfo;
    }

    /**
     * The platform is read once before the loop, and a group is kept only when the helper call
     * with that platform and the group's string field returns true. A non-array reply yields an
     * empty list, never null. The object null check comes first, so the second optJSONObject call
     * only runs on entries that are objects.
     */
    public final List<VipGoodsGroup> parseGroupArray(Object o) {
        ArrayList<VipGoodsGroup> list = new ArrayList<>();
        String platform = platformCacheKey();
        if (o instanceof JSONArray) {
            JSONArray array = (JSONArray) o;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null && u438u438u438u443u427u41b.u443u443.u427u443u438u427u427u41b_2.ууЧЛЧи(platform,
                        array.optJSONObject(i).optString(StringDecoder.decode("")),
                        false, 2, null)) {
                    list.add(parseGroup(object));
                }
            }
        }
        return list;
    }

    /**
     * Nine fields are read by position: two strings, an int, three longs and three strings, with
     * missing keys read as "", 0 or 0L.
     */
    public final VipOrder parseOrder(JSONObject object) {
        return new VipOrder(object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optInt(StringDecoder.decode("")),
                object.optLong(StringDecoder.decode("")),
                object.optLong(StringDecoder.decode("")),
                object.optLong(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")),
                object.optString(StringDecoder.decode("")));
    }

    /**
     * When the cache holds groups it is returned without any request. Otherwise the groups are
     * fetched and returned but not stored, so the cache only fills when a caller passes the result
     * to setCachedGroups.
     */
    public final List<VipGoodsGroup> loadGroups() {
        try {
            if (!cachedGroups.isEmpty()) {
                return cachedGroups;
            }
            return HttpClient.post(Intrinsics.stringPlus(ApiConfig.getBaseUrl(), StringDecoder.decode("")),
                    params -> {
                        params.put(StringDecoder.decode(""), accessPlatformCacheKey(INSTANCE));
                    },
                    response -> accessParseGroupArray(INSTANCE, response));
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves this method as the original throwable,
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as parseOrders: a null array gives Kotlin's empty list, and entries that are not
     * objects are dropped.
     */
    public final List<VipGoods> parseGoodsList(JSONArray array) {
        if (array == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<VipGoods> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(parseGoods(object));
            }
        }
        return list;
    }

    /**
     * A null array gives a new mutable empty list. optString converts each non-string entry to
     * text, so a numeric entry 3 becomes "3" and keeps its place.
     */
    public final List<String> parseStrings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String value = array.optString(i);
                if (value != null) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /**
     * Any JSONObject is accepted without a signature check; the six values are read as four longs
     * and an int in mixed order, plus a string.
     */
    public final StatInfo parseStat(Object o) {
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            long unlockEnd = object.optLong(StringDecoder.decode(""));
            long vipEnd = object.optLong(StringDecoder.decode(""));
            long remoteEnd = object.optLong(StringDecoder.decode(""));
            int groupId = object.optInt(StringDecoder.decode(""));
            long groupTime = object.optLong(StringDecoder.decode(""));
            String appId = object.optString(StringDecoder.decode(""));
            return new StatInfo(unlockEnd, vipEnd, remoteEnd, groupId, groupTime, appId);
        }
        return null;
    }

    /**
     * The object must be non-null, because optString is called on it directly. Two fields use
     * optString with a decoded fallback instead of the empty default.
     */
    public final GoodsExtra parseExtra(JSONObject object) {
        String lockText = object.optString(StringDecoder.decode(""));
        String lockNormalBg = object.optString(StringDecoder.decode(""));
        String lockNormalText = object.optString(StringDecoder.decode(""));
        String lockNormalEffect = object.optString(StringDecoder.decode(""));
        String lockPromoBg = object.optString(StringDecoder.decode(""));
        String lockPromoText = object.optString(StringDecoder.decode(""));
        String lockPromoStroke = object.optString(StringDecoder.decode(""));
        String lockPromoIcon = object.optString(StringDecoder.decode(""));
        String lockPromoEffect = object.optString(StringDecoder.decode(""));
        String lockPromoBadge = object.optString(StringDecoder.decode(""),
                StringDecoder.decode(""));
        String lockPromoBadgeText = object.optString(StringDecoder.decode(""),
                StringDecoder.decode(""));
        String lockPromoOriginal = object.optString(StringDecoder.decode(""));
        String lockFreeBadge = object.optString(StringDecoder.decode(""));
        // The promo icon is passed fifth, ahead of the promo background, text and stroke, which
        // differs from the order the fields are read. Any change here must follow the GoodsExtra
        // constructor's parameter order.
        return new GoodsExtra(lockText, lockNormalBg, lockNormalText, lockNormalEffect, lockPromoIcon, lockPromoBg,
                lockPromoText, lockPromoStroke, lockPromoEffect, lockPromoBadge, lockPromoBadgeText, lockPromoOriginal,
                lockFreeBadge);
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    /**
     * Whatever list is stored here is what loadGroups serves when it is non-empty; storing an
     * empty list makes the next loadGroups call fetch again.
     */
    public final void setCachedGroups(List<VipGoodsGroup> groups) {
        cachedGroups = groups;
    }

    /**
     * Non-JSONObject input or a failed check gives null. The signed map holds the timestamp and
     * hasMore as text, so timestamp 1000 with no further pages signs "1000" and "false". The items
     * come from the reply's order array, which becomes an empty list when absent.
     */
    public final PageResult<VipOrder> parseOrderResult(Object o) {
        PageResult<VipOrder> result = null;
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            long timestamp = object.optLong(StringDecoder.decode(""));
            boolean hasMore = object.optBoolean(StringDecoder.decode(""));
            String signature = object.optString(StringDecoder.decode(""));
            if (Signer.verify(sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                            u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(timestamp)),
                                    TuplesKt.to(StringDecoder.decode(""), String.valueOf(hasMore))))),
                    StringDecoder.decode(""),
                    signature)) {
                result = new PageResult<>();
                result.setHasMore(hasMore);
                result.setItems(INSTANCE.parseOrders(object.optJSONArray(StringDecoder.decode(""))));
            }
        }
        return result;
    }

    /**
     * Signs the current time, a nonce and the session token, then posts the order with its
     * channel, platform, quality, api and source. The reply becomes a CouponInfo with no signature
     * check, and a non-object reply gives null.
     */
    public final CouponInfo submitOrder(VipOrder order, String channel, String platform, String quality, int api,
            String source) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String nonce = StringDecoder.decode("");
            String token = UserSession.INSTANCE.getToken();
            // With no session the token becomes "", and that empty value is both signed and
            // appended to the URL.
            if (token == null) {
                token = "";
            }
            String signature = sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                    u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                            TuplesKt.to(StringDecoder.decode(""), String.valueOf(currentTimeMillis)),
                            TuplesKt.to(StringDecoder.decode(""), nonce),
                            TuplesKt.to(StringDecoder.decode(""), token))));
            // The token is appended to the URL as-is after the decoded path.
            return HttpClient.post(ApiConfig.getBaseUrl()
                    + StringDecoder.decode("")
                    + token,
                    params -> {
                        // The same currentTimeMillis value feeds both the signature and this
                        // field, so they agree; here it is sent as a long, while the signed map
                        // holds its decimal text.
                        params.put(StringDecoder.decode(""), currentTimeMillis);
                        params.put(StringDecoder.decode(""), signature);
                        params.put(StringDecoder.decode(""), nonce);
                        params.put(StringDecoder.decode(""), order);
                        params.put(StringDecoder.decode(""), channel);
                        params.put(StringDecoder.decode(""), platform);
                        params.put(StringDecoder.decode(""), quality);
                        params.put(StringDecoder.decode(""), api);
                        params.put(StringDecoder.decode(""), source);
                    },
                    response -> accessParseCoupon(INSTANCE, response));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a five-entry map of nonce, token, pay type, goods id and time, adds a renewal entry
     * when autoRenew is set, and signs it. A device info object is then built and the request
     * posted to one of three paths. contractId is only read when autoRenew is true, so it may be
     * null otherwise.
     */
    public final String createOrder(String goodsId, String payType, boolean autoRenew, String contractId, int scene) {
        try {
            String nonce = StringDecoder.decode("");
            String savedToken = UserSession.INSTANCE.getToken();
            String token = savedToken == null ? "" : savedToken;
            Pair[] pairs = new Pair[5];
            pairs[0] = TuplesKt.to(StringDecoder.decode(""), nonce);
            pairs[1] = TuplesKt.to(StringDecoder.decode(""), token);
            pairs[2] = TuplesKt.to(StringDecoder.decode(""), payType);
            pairs[3] = TuplesKt.to(StringDecoder.decode(""), goodsId);
            // This timestamp exists only inside the map and is taken at build time; no separate
            // time field is posted.
            pairs[4] = TuplesKt.to(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
            Map<String, String> map = u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.иуу(pairs);
            // With autoRenew true, a non-empty contractId such as "c1" is stored under its key,
            // and an empty contractId stores goodsId under a different key instead.
            if (autoRenew) {
                if (contractId.length() > 0) {
                    map.put(StringDecoder.decode(""), contractId);
                } else {
                    map.put(StringDecoder.decode(""), goodsId);
                }
            }
            u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(map);
            // The device object carries the two device ids, each "" when unavailable, a fixed int
            // 5, two decoded strings and the device model; it is posted but not signed.
            JSONObject object = new JSONObject();
            String primaryIdKey = StringDecoder.decode("");
            String primaryId = DeviceIds.getPrimaryId(AppContext.getContext());
            object.put(primaryIdKey, primaryId == null ? "" : primaryId);
            String secondaryIdKey = StringDecoder.decode("");
            String secondaryId = DeviceIds.getSecondaryId(AppContext.getContext());
            object.put(secondaryIdKey, secondaryId != null ? secondaryId : "");
            object.put(StringDecoder.decode(""), 5);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), Build.MODEL);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Signing happens after the renewal entry is added, so the signature covers it.
            String signature = sign(map);
            // the endpoint depends on the pay type and on whether a renewal contract is given
            String path = Intrinsics.areEqual(payType, SPECIAL_PAY_TYPE) && autoRenew && contractId.length() == 0
                    ? StringDecoder.decode("")
                    : autoRenew
                    ? StringDecoder.decode("")
                    : StringDecoder.decode("");
            return HttpClient.post(Intrinsics.stringPlus(ApiConfig.getBaseUrl(), path),
                    params -> {
                        params.put(StringDecoder.decode(""), nonce);
                        params.put(StringDecoder.decode(""), signature);
                        params.put(StringDecoder.decode(""), token);
                        params.put(StringDecoder.decode(""), payType);
                        params.put(StringDecoder.decode(""), goodsId);
                        params.put(StringDecoder.decode(""), object);
                        params.put(StringDecoder.decode(""), scene);
                        // putAll runs last, so any map entry whose key matches an earlier field
                        // replaces that field's value.
                        params.putAll(map);
                    },
                    response -> accessParseOrderId(INSTANCE, response));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null with no request unless the user is logged in and MemberState already reports
     * membership. Otherwise it signs a nonce and the time, appends the token to the URL, and
     * leaves verification and the preference writes to parseVipInfo.
     */
    public final VipInfo fetchVipInfo() {
        try {
            if (!UserSession.INSTANCE.isLoggedIn()) {
                return null;
            }
            if (!MemberState.INSTANCE.isVip(AppContext.getContext())) {
                return null;
            }
            String nonce = StringDecoder.decode("");
            long currentTimeMillis = System.currentTimeMillis();
            String savedToken = UserSession.INSTANCE.getToken();
            String token = savedToken == null ? "" : savedToken;
            String signature = sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                    u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                            TuplesKt.to(StringDecoder.decode(""), nonce),
                            TuplesKt.to(StringDecoder.decode(""), String.valueOf(currentTimeMillis)))));
            return HttpClient.post(ApiConfig.getBaseUrl()
                    + StringDecoder.decode("")
                    + token,
                    params -> {
                        params.put(StringDecoder.decode(""), currentTimeMillis);
                        params.put(StringDecoder.decode(""), signature);
                        params.put(StringDecoder.decode(""), nonce);
                    },
                    response -> accessParseVipInfo(INSTANCE, response));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<VipGoodsGroup> getCachedGroups() {
        return cachedGroups;
    }

    /**
     * Signs six values, the nonce, time, channel, token, offset and limit, as text, so offset 20
     * and limit 10 enter the map as "20" and "10". The same values are posted with their numeric
     * types, and the result is null when the reply fails verification.
     */
    public final PageResult<VipOrder> fetchOrders(int offset, int limit) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String nonce = StringDecoder.decode("");
            String channel = StringDecoder.decode("");
            String savedToken = UserSession.INSTANCE.getToken();
            String token = savedToken == null ? "" : savedToken;
            String signature = sign(u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(
                    u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.уууЛууЧуу(
                            TuplesKt.to(StringDecoder.decode(""), nonce),
                            TuplesKt.to(StringDecoder.decode(""), String.valueOf(currentTimeMillis)),
                            TuplesKt.to(StringDecoder.decode(""), channel),
                            TuplesKt.to(StringDecoder.decode(""), token),
                            TuplesKt.to(StringDecoder.decode(""), String.valueOf(offset)),
                            TuplesKt.to(StringDecoder.decode(""), String.valueOf(limit)))));
            return HttpClient.post(Intrinsics.stringPlus(ApiConfig.getBaseUrl(), StringDecoder.decode("")),
                    params -> {
                        params.put(StringDecoder.decode(""), nonce);
                        params.put(StringDecoder.decode(""), currentTimeMillis);
                        params.put(StringDecoder.decode(""), signature);
                        params.put(StringDecoder.decode(""), channel);
                        params.put(StringDecoder.decode(""), token);
                        params.put(StringDecoder.decode(""), offset);
                        params.put(StringDecoder.decode(""), limit);
                    },
                    response -> accessParseOrderResult(INSTANCE, response));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any Exception from Signer.sign is swallowed here, and callers pass the resulting null on as
     * a request field or to Signer.verify.
     */
    public final String sign(Map<String, String> map) {
        String signature = null;
        try {
            signature = Signer.sign(map, StringDecoder.decode(""));
        } catch (Exception e) {
            // a failed signature is reported as null
        }
        return signature;
    }

    /**
     * Returns null with no request when the network is unavailable. Otherwise it sets the start
     * flag, builds a ten-entry map of device, app and time zone details, and signs it. The entries
     * are copied into a JSON object and posted with the signature, a nonce and the token; the
     * reply is parsed as a StatInfo.
     */
    public final StatInfo reportStat() {
        try {
            if (!NetworkState.isAvailable(AppContext.getContext())) {
                return null;
            }
            // The flag is set before any request is built, so it stays set even when signing or
            // posting later fails.
            SettingCache.INSTANCE.setStartApp(true);
            Context context = CameraApp.Companion.getContext();
            String packageName = context.getPackageName();
            Pair[] pairs = new Pair[10];
            String primaryIdKey = StringDecoder.decode("");
            String primaryId = DeviceIds.getPrimaryId(context);
            // A device id that returns null is replaced with "", so each map value is a string.
            pairs[0] = TuplesKt.to(primaryIdKey,
                    primaryId != null ? DeviceIds.getPrimaryId(context) : "");
            pairs[1] = TuplesKt.to(StringDecoder.decode(""), StringDecoder.decode(""));
            pairs[2] = TuplesKt.to(StringDecoder.decode(""),
                    DeviceIds.getSecondaryId(context) != null
                    ? DeviceIds.getSecondaryId(context) : "");
            // The version code of the running package is sent as decimal text.
            pairs[3] = TuplesKt.to(StringDecoder.decode(""),
                    String.valueOf(PackageUtils.getVersionCode(context, packageName)));
            pairs[4] = TuplesKt.to(StringDecoder.decode(""), StringDecoder.decode(""));
            pairs[5] = TuplesKt.to(StringDecoder.decode(""), Build.MODEL);
            pairs[6] = TuplesKt.to(StringDecoder.decode(""),
                    ChannelInfo.getChannel() != null ? ChannelInfo.getChannel() : "");
            pairs[7] = TuplesKt.to(StringDecoder.decode(""), packageName);
            pairs[8] = TuplesKt.to(StringDecoder.decode(""),
                    String.valueOf(TimeZone.getDefault().getRawOffset()));
            pairs[9] = TuplesKt.to(StringDecoder.decode(""), "");
            Map<String, String> map = u438u438u438u443u427u41b.u427u443u443u438u443.u443u443_2.иуу(pairs);
            u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u443u427_2.ууууЧи(map);
            String signature = sign(map);
            JSONObject object = new JSONObject();
            // The posted object holds exactly the entries that were signed; the signature itself
            // travels as a separate field.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            String path = StringDecoder.decode("");
            String nonce = StringDecoder.decode("");
            String savedToken = UserSession.INSTANCE.getToken();
            String token = savedToken != null ? savedToken : "";
            return HttpClient.post(Intrinsics.stringPlus(ApiConfig.getBaseUrl(), path),
                    params -> {
                        params.put(StringDecoder.decode(""), signature);
                        params.put(StringDecoder.decode(""), nonce);
                        params.put(StringDecoder.decode(""), token);
                        params.put(StringDecoder.decode(""), object);
                    },
                    response -> accessParseStat(INSTANCE, response));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the shared static field, so the new count is seen through every reference to the
     * repository.
     */
    public final void setPendingCount(int count) {
        VipGoodsRepository.pendingCount = count;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) so their
        // method needs no return value after the catch.
        throw (T) thrown;
    }
}
