/*
 * Declares the backend endpoints as Retrofit calls, each a POST to a path resolved against the
 * base URL, which ends in /flow_v3_service/. Methods with a @Body parameter send the JSON that
 * FlowRepository builds; the others post an empty body. Replies come wrapped either in
 * RequestResult, read through its success flag, code and message, or in PageRequestResult for
 * paged responses.
 */
package com.velvenix.flow.network.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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

import java.util.List;

import okhttp3.RequestBody;

public interface FlowApiService {
    @POST("api/getFlowPageList")
    Call<RequestResult<List<FlowFirstPageData>>> getFlowPageList();

    @POST("api/getFlowGoodsList")
    Call<RequestResult<List<FlowGoodsData>>> getFlowGoodsList(@Body RequestBody flowType);

    /**
     * Unlike the other paged endpoints, this reply wraps a single PayInfoData instead of a list.
     */
    @POST("api/createOrder")
    Call<PageRequestResult<PayInfoData>> createOrder(@Body RequestBody flowType);

    @POST("api/getActivityList")
    Call<PageRequestResult<List<ActivityData>>> getActivityList(@Body RequestBody param);

    /**
     * The path is all lower case, unlike the others, and Retrofit sends it exactly as written.
     */
    @POST("api/getstartad")
    Call<RequestResult<StartAdData>> getStartAd(@Body RequestBody param);

    @POST("api/getGiftRecordList")
    Call<PageRequestResult<List<GiftRecordListData>>> getGiftRecordList(@Body RequestBody param);

    @POST("api/getFeeGoodsList")
    Call<RequestResult<List<FlowGoodsData>>> getFeeGoodsList();

    /**
     * Raw RequestResult: the callers of these endpoints only need the status fields.
     */
    @POST("api/shareLogBack")
    Call<RequestResult> shareLogBack(@Body RequestBody param);

    @POST("api/getValidationCode")
    Call<RequestResult> getValidationCode(@Body RequestBody param);

    @POST("api/feedback")
    Call<RequestResult> feedback(@Body RequestBody param);

    @POST("api/userLogin")
    Call<RequestResult<UserInfoData>> userLogin(@Body RequestBody param);

    /**
     * No body, so the request carries only the headers the client adds.
     */
    @POST("api/checkToken")
    Call<RequestResult> checkToken();

    @POST("api/getRecordList")
    Call<PageRequestResult<List<RecordListData>>> getRecordList(@Body RequestBody param);

    @POST("api/getFlowGiftList")
    Call<RequestResult<List<FlowGiftData>>> getFlowGiftList();

    @POST("api/getMyPageBanner")
    Call<RequestResult<List<PageBannerData>>> getMyPageBanner();

    /**
     * The reply type is PageRequestResult even though it carries one MyFlowInfoData instead of a
     * list.
     */
    @POST("api/getMyFlowInfo")
    Call<PageRequestResult<MyFlowInfoData>> getMyFlowInfo();

    @POST("api/getShareInfo")
    Call<RequestResult<ShareData>> getShareInfo();

    @POST("api/getCityByIp")
    Call<RequestResult<IPLoctionData>> getCityByIp();
}
