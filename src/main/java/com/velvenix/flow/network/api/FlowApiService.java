package com.velvenix.flow.network.api;

import a.b.o;
import a.b_2;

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
    @o(a = "api/getFlowPageList")
    b_2<RequestResult<List<FlowFirstPageData>>> getFlowPageList();

    @o(a = "api/getFlowGoodsList")
    b_2<RequestResult<List<FlowGoodsData>>> getFlowGoodsList(@a.b.a_2 RequestBody flowType);

    @o(a = "api/createOrder")
    b_2<PageRequestResult<PayInfoData>> createOrder(@a.b.a_2 RequestBody flowType);

    @o(a = "api/getActivityList")
    b_2<PageRequestResult<List<ActivityData>>> getActivityList(@a.b.a_2 RequestBody param);

    @o(a = "api/getstartad")
    b_2<RequestResult<StartAdData>> getStartAd(@a.b.a_2 RequestBody param);

    @o(a = "api/getGiftRecordList")
    b_2<PageRequestResult<List<GiftRecordListData>>> getGiftRecordList(@a.b.a_2 RequestBody param);

    @o(a = "api/getFeeGoodsList")
    b_2<RequestResult<List<FlowGoodsData>>> getFeeGoodsList();

    @o(a = "api/shareLogBack")
    b_2<RequestResult> shareLogBack(@a.b.a_2 RequestBody param);

    @o(a = "api/getValidationCode")
    b_2<RequestResult> getValidationCode(@a.b.a_2 RequestBody param);

    @o(a = "api/feedback")
    b_2<RequestResult> feedback(@a.b.a_2 RequestBody param);

    @o(a = "api/userLogin")
    b_2<RequestResult<UserInfoData>> userLogin(@a.b.a_2 RequestBody param);

    @o(a = "api/checkToken")
    b_2<RequestResult> checkToken();

    @o(a = "api/getRecordList")
    b_2<PageRequestResult<List<RecordListData>>> getRecordList(@a.b.a_2 RequestBody param);

    @o(a = "api/getFlowGiftList")
    b_2<RequestResult<List<FlowGiftData>>> getFlowGiftList();

    @o(a = "api/getMyPageBanner")
    b_2<RequestResult<List<PageBannerData>>> getMyPageBanner();

    @o(a = "api/getMyFlowInfo")
    b_2<PageRequestResult<MyFlowInfoData>> getMyFlowInfo();

    @o(a = "api/getShareInfo")
    b_2<RequestResult<ShareData>> getShareInfo();

    @o(a = "api/getCityByIp")
    b_2<RequestResult<IPLoctionData>> getCityByIp();
}
