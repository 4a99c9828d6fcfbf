/*
 * Turns app requests into calls on one shared FlowApiService and sends every reply to a caller
 * callback. Each public method packs its arguments into a map, serializes it with Gson as a JSON
 * body typed with contentType, enqueues the call, and hands the reply to one of three adapters.
 * ResultCallback unwraps the data, PageResultCallback passes the whole paged result through, and
 * SimpleResultCallback reports only success or failure. All three call ErrorHandler after
 * reporting a server-side failure, so an error code can change app state such as the login token.
 */
package com.velvenix.flow.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.velvenix.flow.network.api.FlowApiService;
import com.velvenix.flow.po.response.ActivityData;
import com.velvenix.flow.po.response.FlowFirstPageData;
import com.velvenix.flow.po.response.FlowGiftData;
import com.velvenix.flow.po.response.FlowGoodsData;
import com.velvenix.flow.po.response.GiftRecordListData;
import com.velvenix.flow.po.response.IPLoctionData;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PageBannerData;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.po.response.RecordListData;
import com.velvenix.flow.po.response.RequestResult;
import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.po.response.StartAdData;
import com.velvenix.flow.po.response.UserInfoData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FlowRepository {

    /**
     * Built once in the constructor and used by every request method except getMyFlowInfo.
     */
    private FlowApiService api;

    /**
     * Created eagerly when the class loads, so the service and its base URL are fixed from then
     * on; getInstance only returns this object.
     */
    private static FlowRepository INSTANCE = new FlowRepository();

    public static FlowRepository getInstance() {
        return INSTANCE;
    }

    private FlowRepository() {
        api = new RetrofitClient().create(FlowApiService.class);
    }

    /**
     * Three outcomes: onSuccess with the unwrapped payload, onFailure with a server code and
     * message (code 100 for a missing data field), and onError for transport failures or a missing
     * body.
     */
    public interface DataCallback<T> {
        void onSuccess(T data);

        void onFailure(int errCode, String errMsg);

        void onError(String errMsg);
    }

    /**
     * Same outcomes as DataCallback without a payload, for endpoints whose reply only signals
     * success.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFailure(int errCode, String errMsg);

        void onError(String errMsg);
    }

    /**
     * 首页
     *
     * @param callback
     */
    public void getFlowFirstPage(DataCallback<List<FlowFirstPageData>> callback) {
        // Posted with no body; the list comes back inside RequestResult and ResultCallback unwraps
        // it.
        api.getFlowPageList().enqueue(new ResultCallback<List<FlowFirstPageData>>(callback));
    }

    /**
     * 流量商品列表
     *
     * @param callback
     * @param type
     */
    public void getFlowGoods(DataCallback<List<FlowGoodsData>> callback, int type) {
        // Builds one JSON object, so type 2 is sent as {"flowType":2}.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("flowType", type);
        // contentType is declared further down, but as an instance field it is set before the
        // constructor body runs, so it is ready when any method uses it.
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.getFlowGoodsList(body).enqueue(new ResultCallback<List<FlowGoodsData>>(callback));
    }

    /**
     * 创建订单
     *
     * @param callback
     * @param type
     * @param payType
     * @param goodsPriceId
     * @param money
     */
    public void createOrder(DataCallback<PayInfoData> callback, int type, int payType, String goodsPriceId, int money) {
        // goodsPriceId stays a JSON string while type, payType and money go out as numbers, so
        // money 30 is sent as 30, not "30".
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("payType", payType);
        map.put("goodsPriceId", goodsPriceId);
        map.put("money", money);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.createOrder(body).enqueue(new ResultCallback(callback));
    }

    /**
     * 活动列表
     *
     * @param type
     * @param stamp
     * @param pageSize
     */
    public void getActivityList(DataCallback<PageRequestResult<List<ActivityData>>> callback, int type, String stamp, int pageSize) {
        // stamp and pageSize are sent as given; the caller gets the whole PageRequestResult rather
        // than only the list, so it keeps whatever paging fields that type carries.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("stamp", stamp);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.getActivityList(body).enqueue(new PageResultCallback<List<ActivityData>>(callback));
    }

    /**
     * 启动广告
     *
     * @param version
     */
    public void getStartAd(DataCallback<StartAdData> callback, String version) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        // Goes through ResultCallback, so a successful reply with no StartAdData reaches the
        // caller as onFailure(100, ...) and not as onSuccess(null).
        api.getStartAd(body).enqueue(new ResultCallback<StartAdData>(callback));
    }

    /**
     * 礼物记录
     *
     * @param callback
     * @param stamp
     * @param pageSize
     */
    public void getGiftRecords(DataCallback<PageRequestResult<List<GiftRecordListData>>> callback, String stamp, int pageSize) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("stamp", stamp);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.getGiftRecordList(body).enqueue(new PageResultCallback<List<GiftRecordListData>>(callback));
    }

    /**
     * 用户登录
     *
     * @param callback
     * @param mobile
     * @param validationCode
     */
    public void login(DataCallback<UserInfoData> callback, String mobile, String validationCode) {
        // This method does not store the returned UserInfoData; it only hands it to callback.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validationCode", validationCode);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.userLogin(body).enqueue(new FlowRepository.ResultCallback<UserInfoData>(callback));
    }

    /**
     * 验证登录信息是否有效
     *
     * @param callback
     */
    public void checkToken(ActionCallback callback) {
        // The request has no body, so the only data sent is the header-encrypt-code header added
        // by RetrofitClient. A failure code still passes through ErrorHandler, so 1001 here blanks
        // the stored token.
        api.checkToken().enqueue(new SimpleResultCallback(callback));
    }

    /**
     * 发送验证码
     *
     * @param callback
     * @param mobile
     */
    public void sendValidationCode(ActionCallback callback, String mobile) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.getValidationCode(body).enqueue(new FlowRepository.SimpleResultCallback(callback));
    }

    /**
     * 分享记录
     *
     * @param shareCode
     * @param shareType
     * @param shareUrl
     */
    public void shareLogBack(ActionCallback callback, String shareCode, int shareType, String shareUrl) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("shareCode", shareCode);
        map.put("shareType", shareType);
        map.put("shareUrl", shareUrl);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.shareLogBack(body).enqueue(new SimpleResultCallback(callback));
    }

    /**
     * 意见反馈
     *
     * @param callback
     * @param content
     * @param phone
     */
    public void feedback(ActionCallback callback, String content, String phone, String linker) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("phone", phone);
        map.put("linker", linker);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.feedback(body).enqueue(new FlowRepository.SimpleResultCallback(callback));
    }

    /**
     * 流量商品
     *
     * @param callback
     */
    public void getFeeGoodsList(DataCallback<List<FlowGoodsData>> callback) {
        // Same shape as getFlowFirstPage: an empty POST with the list unwrapped from
        // RequestResult.
        api.getFeeGoodsList().enqueue(new FlowRepository.ResultCallback<List<FlowGoodsData>>(callback));
    }

    /**
     * 记录
     *
     * @param callback
     * @param type
     * @param stamp
     * @param pageSize
     */
    public void getRecordList(DataCallback<PageRequestResult<List<RecordListData>>> callback, int type, String stamp, int pageSize) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("stamp", stamp);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse(contentType), gson.toJson(map));
        api.getRecordList(body).enqueue(new FlowRepository.PageResultCallback<List<RecordListData>>(callback));
    }

    /**
     * 礼品流量商品
     *
     * @param callback
     */
    public void getFlowGifts(DataCallback<List<FlowGiftData>> callback) {
        api.getFlowGiftList().enqueue(new FlowRepository.ResultCallback<List<FlowGiftData>>(callback));
    }

    /**
     * 我的页面banner
     *
     * @param callback
     */
    public void getMyPageBanners(DataCallback<List<PageBannerData>> callback) {
        api.getMyPageBanner().enqueue(new FlowRepository.ResultCallback<List<PageBannerData>>(callback));
    }

    /**
     * 我的流量信息
     *
     * @param callback
     */
    public void getMyFlowInfo(DataCallback<MyFlowInfoData> callback) {
        // Builds a separate service with its own OkHttpClient on every call instead of using api.
        // The base URL and header interceptor come out the same because RetrofitClient sets them
        // up the same way each time.
        FlowApiService apiService = new RetrofitClient().create(FlowApiService.class);
        apiService.getMyFlowInfo().enqueue(new FlowRepository.ResultCallback(callback));
    }

    /**
     * 获取分享信息
     *
     * @param callback
     */
    public void getShareInfo(DataCallback<ShareData> callback){
        api.getShareInfo().enqueue(new FlowRepository.ResultCallback<ShareData>(callback));
    }

    /**
     * 通过ip获取城市
     *
     * @param callback
     */
    public void getCityByIp(DataCallback<IPLoctionData> callback){
        api.getCityByIp().enqueue(new FlowRepository.ResultCallback<IPLoctionData>(callback));
    }

    /**
     * Adapter for replies wrapped in RequestResult<T>. As an inner class, each instance holds a
     * reference to the repository.
     */
    public class ResultCallback<T> implements Callback<RequestResult<T>> {
        private DataCallback<T> callback;

        public ResultCallback(DataCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RequestResult<T>> call, Response<RequestResult<T>> response) {
            // Retrofit gives a null body for a non-2xx status or an empty reply, and both become
            // onError.
            RequestResult<T> result = response.body();
            // When callback is null the method returns without doing anything else, ErrorHandler
            // included, so a failure code that arrives with no listener does not clear the token.
            if (result == null || callback == null) {
                if (null != callback)
                    callback.onError("服务器异常");
                return;
            } else {
                if (result.isSuccess()) {
                    // A success with no data becomes onFailure with code 100 and the 暂无数据~
                    // message, so callers never get onSuccess(null).
                    if (result.getData() == null) {
                        callback.onFailure(100, "暂无数据~");
                    } else callback.onSuccess(result.getData());
                } else {
                    // The caller is told first and ErrorHandler runs after, so for code 1001 the
                    // caller's onFailure still sees the old token in the user info.
                    callback.onFailure(result.getCode(), result.getCodemsg());
                    ErrorHandler.handleError(result.getCode(), result.getCodemsg());
                }
            }
        }

        @Override
        public void onFailure(Call<RequestResult<T>> call, Throwable throwable) {
            if (callback != null) {
                // getMessage() can be null, so onError may receive null; when callback is null
                // nothing is reported or printed.
                callback.onError(throwable.getMessage());
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Adapter for paged replies. Unlike ResultCallback it never checks getData, so a successful
     * page with no items still arrives through onSuccess.
     */
    public class PageResultCallback<T> implements Callback<PageRequestResult<T>> {
        private DataCallback<PageRequestResult<T>> callback;

        public PageResultCallback(DataCallback<PageRequestResult<T>> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<PageRequestResult<T>> call, Response<PageRequestResult<T>> response) {
            PageRequestResult<T> result = response.body();
            if (result == null || callback == null) {
                if (null != callback)
                    callback.onError("服务器异常");
                return;
            } else {
                if (result.isSuccess()) {
                    // The whole result goes to the caller, which reads both the payload and the
                    // paging fields from it.
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result.getCode(), result.getCodemsg());
                    ErrorHandler.handleError(result.getCode(), result.getCodemsg());
                }
            }
        }

        @Override
        public void onFailure(Call<PageRequestResult<T>> call, Throwable throwable) {
            if (callback != null) {
                callback.onError(throwable.getMessage());
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Media type for every JSON request body built above; MediaType.parse runs again on each
     * request.
     */
    private String contentType = "application/json; charset=utf-8";

    /**
     * Uses the raw RequestResult type because only isSuccess, getCode and getCodemsg are read and
     * the payload is ignored.
     */
    public class SimpleResultCallback implements Callback<RequestResult> {
        private ActionCallback listener;

        public SimpleResultCallback(ActionCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<RequestResult> call, Response<RequestResult> response) {
            RequestResult result = response.body();
            if (result == null || listener == null) {
                // A missing body is reported with an empty message, not the 服务器异常 text the other
                // two adapters use.
                if (null != listener)
                    listener.onError("");
                return;
            } else {
                if (result.isSuccess()) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(result.getCode(), result.getCodemsg());
                    // As in the other adapters, ErrorHandler runs only after the listener has been
                    // told.
                    ErrorHandler.handleError(result.getCode(), result.getCodemsg());
                }
            }
        }

        @Override
        public void onFailure(Call<RequestResult> call, Throwable throwable) {
            if (null != listener) {
                listener.onError(throwable.getMessage());
                throwable.printStackTrace();
            }
        }
    }
}
