/*
 * Describes the request that starts an incentive video. BaseApi sends num and type as query fields
 * and parses the reply, whose data holds the st string.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

/**
 * 开始激励视频
 */
public class StartIncentiveVideoApi extends BaseApi<StartIncentiveVideoApi.Params, StartIncentiveVideoApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.rewardapp.example/common/sIncentiveVideo";
    }


    @Keep
    public static class Params extends BaseApi.Params{
        public int num;         // 视频数量，激励视频传1
        public int type;        // 视频类型，1开屏视频，2激励视频
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public String st;       // 字符串常量
    }

}
